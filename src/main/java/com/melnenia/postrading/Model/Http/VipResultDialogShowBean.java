/*
 * Envelope reply whose data carries a show flag, a picture address and a link.
 */
package com.melnenia.postrading.Model.Http;

public class VipResultDialogShowBean extends HttpMelneNiaBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private boolean isShow;
        private String picUrl;
        private String link;

        /**
         * Reads false when missing; the getter name isIsShow comes from the field name isShow.
         */
        public boolean isIsShow() {
            return isShow;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getLink() {
            return link;
        }
    }
}
