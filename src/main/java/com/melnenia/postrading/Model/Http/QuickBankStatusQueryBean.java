/*
 * Response fields plus a model object with a status text and an amount_limit object holding a
 * single amount text.
 */
package com.melnenia.postrading.Model.Http;

public class QuickBankStatusQueryBean extends HttpBean {
    private ModelBean model;

    public ModelBean getModel() {
        return model;
    }

    public static class ModelBean {
        private AmountLimitBean amount_limit;
        /**
         * "CLOSE" when the bank is closed.
         */
        private String status;

        public AmountLimitBean getAmount_limit() {
            return amount_limit;
        }

        public String getStatus() {
            return status;
        }

        public static class AmountLimitBean {
            /**
             * Decimal text.
             */
            private String amount;

            /**
             * Being text, it carries no number type, so parse it before comparing or adding.
             */
            public String getAmount() {
                return amount;
            }
        }
    }
}
