/*
 * Envelope reply whose data holds a userLevel, two rate-info texts, a yzFlag and a list of rate
 * entries. Each entry ties a numeric bizType and gradeId to display names, a rate and a single
 * fee.
 */
package com.melnenia.postrading.Model.Http;

import java.util.List;

public class TradeRateBean extends HttpMelneNiaBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String userLevel;
        private String XWKRateInfo;
        private String SFRateInfo;
        private String yzFlag;
        private List<RateListBean> rateList;

        public String getUserLevel() {
            return userLevel;
        }

        public String getXWKRateInfo() {
            return XWKRateInfo;
        }

        public String getSFRateInfo() {
            return SFRateInfo;
        }

        public String getYzFlag() {
            return yzFlag;
        }

        /**
         * Null when absent.
         */
        public List<RateListBean> getRateList() {
            return rateList;
        }

        public static class RateListBean {
            private int bizType;
            private int gradeId;
            private String gradeName;
            private String bizTypeText;
            /**
             * Rate in percent and single fee in cents; numbers or text, kept as their text for BigDecimal.
             */
            private String rate;
            /**
             * For example "300" here is 3.00 in whole units, and a rate of "0.6" on an amount of
             * 1000.00 comes to 6.00.
             */
            private String singleFee;

            /**
             * Reads 0 when missing, as does gradeId.
             */
            public int getBizType() {
                return bizType;
            }

            public int getGradeId() {
                return gradeId;
            }

            public String getGradeName() {
                return gradeName;
            }

            public String getBizTypeText() {
                return bizTypeText;
            }

            public String getRate() {
                return rate;
            }

            public String getSingleFee() {
                return singleFee;
            }
        }
    }
}
