/*
 * Credit card list reply on top of the HttpBean fields; each card carries an id, a card number,
 * and its bank name and code, all as text.
 */
package com.melnenia.postrading.Model.Http;

import java.util.List;

public class CreditCardQueryBean extends HttpBean {
    private List<CardsBean> cards;

    public List<CardsBean> getCards() {
        return cards;
    }

    public static class CardsBean {
        private String card_id;
        private String card_no;
        private String bank_name;
        private String bank_code;

        public String getCard_id() {
            return card_id;
        }

        public String getCard_no() {
            return card_no;
        }

        public String getBank_name() {
            return bank_name;
        }

        public String getBank_code() {
            return bank_code;
        }
    }
}
