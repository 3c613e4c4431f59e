/*
 * Envelope reply whose data holds an int trade flag and a tips text.
 */
package com.melnenia.postrading.Model.Http;

public class IsEnableDealBean extends HttpMelneNiaBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * 1 allows the trade.
         */
        private int isAllowTrade;
        private String tips;

        /**
         * Reads 0 when the key is missing.
         */
        public int getIsAllowTrade() {
            return isAllowTrade;
        }

        public String getTips() {
            return tips;
        }
    }
}
