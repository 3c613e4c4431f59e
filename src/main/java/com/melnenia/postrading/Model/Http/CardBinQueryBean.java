/*
 * Card-number lookup reply on top of the HttpBean fields: one card model holding the card type,
 * bank name and bank code, all as text; getCard_model returns null when nothing filled it.
 */
package com.melnenia.postrading.Model.Http;

public class CardBinQueryBean extends HttpBean {
    private CardModelBean card_model;

    public CardModelBean getCard_model() {
        return card_model;
    }

    public static class CardModelBean {
        /**
         * "DC" debit card, "CC" credit card.
         */
        private String card_type;
        private String bank_name;
        private String bank_code;

        public String getCard_type() {
            return card_type;
        }

        public String getBank_name() {
            return bank_name;
        }

        public String getBank_code() {
            return bank_code;
        }
    }
}
