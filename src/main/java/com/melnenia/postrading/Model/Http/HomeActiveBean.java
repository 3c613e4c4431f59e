/*
 * Holds a REST reply whose data object carries an int popup flag and two address texts, read only
 * through getters.
 */
package com.melnenia.postrading.Model.Http;

public class HomeActiveBean extends HttpMelneNiaBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * 1 shows the popup.
         */
        private int showRules;
        private String url;
        private String link;

        /**
         * Stays 0 when the key is missing, so no popup shows.
         */
        public int getShowRules() {
            return showRules;
        }

        public String getUrl() {
            return url;
        }

        public String getLink() {
            return link;
        }
    }
}
