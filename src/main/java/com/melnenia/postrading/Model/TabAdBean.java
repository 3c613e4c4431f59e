/*
 * Reply with a data object holding link and url texts, without the statusCode envelope that other
 * replies extend.
 */
package com.melnenia.postrading.Model;

public class TabAdBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String link;
        private String url;

        public String getLink() {
            return link;
        }

        public String getUrl() {
            return url;
        }
    }
}
