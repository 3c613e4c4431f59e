/*
 * One page of bill orders on top of the HttpBean fields: the paginator tells which page came back,
 * and each order carries a business name, a creation time, a nested amount and a status message.
 */
package com.melnenia.postrading.Model.Http;

import java.util.List;

public class BillsBean extends HttpBean {
    private PaginatorBean paginator;
    private List<OrdersBean> orders;

    public PaginatorBean getPaginator() {
        return paginator;
    }

    public List<OrdersBean> getOrders() {
        return orders;
    }

    public static class PaginatorBean {
        /**
         * Text, compared with the requested page number.
         */
        private String page;

        public String getPage() {
            return page;
        }
    }

    public static class OrdersBean {
        private String biz_name;
        private String gmt_create;
        /**
         * The amount is a nested object, so reading the figure takes getAmount().getAmount(), and
         * the outer call can return null.
         */
        private AmountBean amount;
        private String status_msg;

        public String getBiz_name() {
            return biz_name;
        }

        public String getGmt_create() {
            return gmt_create;
        }

        public AmountBean getAmount() {
            return amount;
        }

        public String getStatus_msg() {
            return status_msg;
        }

        public static class AmountBean {
            private String amount;

            public String getAmount() {
                return amount;
            }
        }
    }
}
