/*
 * Response fields plus a list of notices, each holding type, title and content text.
 */
package com.melnenia.postrading.Model.Http;

import java.util.List;

public class NoticeGetBean extends HttpBean {
    private List<NoticesBean> notices;

    /**
     * Null when the reply has no notices key.
     */
    public List<NoticesBean> getNotices() {
        return notices;
    }

    public static class NoticesBean {
        private String type;
        private String title;
        /**
         * HTML text.
         */
        private String content;

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
