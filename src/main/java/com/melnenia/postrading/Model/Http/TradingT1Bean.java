/*
 * Response fields plus an order object with a trade_no and a nested amount text, read via
 * getOrder().getAmount().getAmount(), each step possibly null.
 */
package com.melnenia.postrading.Model.Http;

public class TradingT1Bean extends HttpBean {
    private OrderBean order;

    public OrderBean getOrder() {
        return order;
    }

    public static class OrderBean {
        private AmountBean amount;
        private String trade_no;

        public AmountBean getAmount() {
            return amount;
        }

        public String getTrade_no() {
            return trade_no;
        }

        public static class AmountBean {
            private String amount;

            public String getAmount() {
                return amount;
            }
        }
    }
}
