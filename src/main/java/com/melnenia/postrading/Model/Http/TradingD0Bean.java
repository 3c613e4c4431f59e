/*
 * Response fields plus a withdraw_order object holding a trade_no and an amount wrapped one level
 * deeper, read via getWithdraw_order().getAmount().getAmount(), each step possibly null.
 */
package com.melnenia.postrading.Model.Http;

public class TradingD0Bean extends HttpBean {
    private WithdrawOrderBean withdraw_order;

    public WithdrawOrderBean getWithdraw_order() {
        return withdraw_order;
    }

    public static class WithdrawOrderBean {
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
