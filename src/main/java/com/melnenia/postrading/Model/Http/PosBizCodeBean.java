/*
 * Describes a biz model as a tree. The top bean extends HttpBean with one BizModelBean, which
 * holds a biz code, a biz name and a list of BizBean entries. Each BizBean groups six small value
 * objects (caps, every_day, fixed, limits, only_card and percent), and each of those pairs an
 * amount-like String with a cent String. No value is parsed or checked here; every number arrives
 * and leaves as text. Reading a leaf means walking getBiz_model, then getBiz, then an index, then
 * a group getter, and any step can return null.
 */
package com.melnenia.postrading.Model.Http;

import java.util.List;

public class PosBizCodeBean extends HttpBean {

    /**
     * Null until set; every path into the tree starts here.
     */
    private BizModelBean biz_model;

    public BizModelBean getBiz_model() {
        return biz_model;
    }

    public void setBiz_model(BizModelBean biz_model) {
        this.biz_model = biz_model;
    }

    /**
     * All nested classes are static, so each can be created directly, for example new
     * PosBizCodeBean.BizModelBean(), without an enclosing instance.
     */
    public static class BizModelBean {
        private String biz_code;
        private String biz_name;
        /**
         * May be null or empty. A caller reading getBiz().get(0) gets a NullPointerException in
         * the first case and an IndexOutOfBoundsException in the second.
         */
        private List<BizBean> biz;

        public String getBiz_code() {
            return biz_code;
        }

        public void setBiz_code(String biz_code) {
            this.biz_code = biz_code;
        }

        public String getBiz_name() {
            return biz_name;
        }

        public void setBiz_name(String biz_name) {
            this.biz_name = biz_name;
        }

        public List<BizBean> getBiz() {
            return biz;
        }

        public void setBiz(List<BizBean> biz) {
            this.biz = biz;
        }

        /**
         * One entry of the biz list. Any of its six groups may be null on its own, so a BizBean
         * with only fixed set returns null from getCaps, getEvery_day, getLimits, getOnly_card and
         * getPercent.
         */
        public static class BizBean {
            private CapsBean caps;
            private EveryDayBean every_day;
            private FixedBean fixed;
            private LimitsBean limits;
            private OnlyCardBean only_card;
            private PercentBean percent;

            public CapsBean getCaps() {
                return caps;
            }

            public void setCaps(CapsBean caps) {
                this.caps = caps;
            }

            public EveryDayBean getEvery_day() {
                return every_day;
            }

            public void setEvery_day(EveryDayBean every_day) {
                this.every_day = every_day;
            }

            public FixedBean getFixed() {
                return fixed;
            }

            public void setFixed(FixedBean fixed) {
                this.fixed = fixed;
            }

            public LimitsBean getLimits() {
                return limits;
            }

            public void setLimits(LimitsBean limits) {
                this.limits = limits;
            }

            public OnlyCardBean getOnly_card() {
                return only_card;
            }

            public void setOnly_card(OnlyCardBean only_card) {
                this.only_card = only_card;
            }

            public PercentBean getPercent() {
                return percent;
            }

            public void setPercent(PercentBean percent) {
                this.percent = percent;
            }

            /**
             * The first field here is named caps_acount rather than following the _amount suffix
             * used by the other groups, and its accessors repeat that spelling.
             */
            public static class CapsBean {
                private String caps_acount;
                /**
                 * Kept as a String like every other value here, so a caller that needs arithmetic
                 * must parse it and handle null or non-numeric text itself.
                 */
                private String caps_cent;

                public String getCaps_acount() {
                    return caps_acount;
                }

                public void setCaps_acount(String caps_acount) {
                    this.caps_acount = caps_acount;
                }

                public String getCaps_cent() {
                    return caps_cent;
                }

                public void setCaps_cent(String caps_cent) {
                    this.caps_cent = caps_cent;
                }
            }

            public static class EveryDayBean {
                private String every_day_amount;
                private String every_day_cent;

                public String getEvery_day_amount() {
                    return every_day_amount;
                }

                public void setEvery_day_amount(String every_day_amount) {
                    this.every_day_amount = every_day_amount;
                }

                public String getEvery_day_cent() {
                    return every_day_cent;
                }

                public void setEvery_day_cent(String every_day_cent) {
                    this.every_day_cent = every_day_cent;
                }
            }

            /**
             * Same two-String shape as the other groups: fixed_amount and fixed_cent, each null
             * until set.
             */
            public static class FixedBean {
                private String fixed_amount;
                private String fixed_cent;

                public String getFixed_amount() {
                    return fixed_amount;
                }

                public void setFixed_amount(String fixed_amount) {
                    this.fixed_amount = fixed_amount;
                }

                public String getFixed_cent() {
                    return fixed_cent;
                }

                public void setFixed_cent(String fixed_cent) {
                    this.fixed_cent = fixed_cent;
                }
            }

            /**
             * limits_amount and limits_cent are independent fields; nothing here keeps them
             * consistent with each other or with the other groups.
             */
            public static class LimitsBean {
                private String limits_amount;
                private String limits_cent;

                public String getLimits_amount() {
                    return limits_amount;
                }

                public void setLimits_amount(String limits_amount) {
                    this.limits_amount = limits_amount;
                }

                public String getLimits_cent() {
                    return limits_cent;
                }

                public void setLimits_cent(String limits_cent) {
                    this.limits_cent = limits_cent;
                }
            }

            public static class OnlyCardBean {
                private String only_card_amount;
                private String only_card_cent;

                public String getOnly_card_amount() {
                    return only_card_amount;
                }

                public void setOnly_card_amount(String only_card_amount) {
                    this.only_card_amount = only_card_amount;
                }

                public String getOnly_card_cent() {
                    return only_card_cent;
                }

                public void setOnly_card_cent(String only_card_cent) {
                    this.only_card_cent = only_card_cent;
                }
            }

            /**
             * The cent field here is spelled perchent_cent, and getPerchent_cent and
             * setPerchent_cent follow that spelling, so the bean property name is perchent_cent,
             * not percent_cent.
             */
            public static class PercentBean {
                private String percent_amount;
                private String perchent_cent;

                public String getPercent_amount() {
                    return percent_amount;
                }

                public void setPercent_amount(String percent_amount) {
                    this.percent_amount = percent_amount;
                }

                public String getPerchent_cent() {
                    return perchent_cent;
                }

                public void setPerchent_cent(String perchent_cent) {
                    this.perchent_cent = perchent_cent;
                }
            }
        }
    }
}
