/*
 * Response fields plus two objects: member, with name, sex code, people_id and bank and card
 * fields, and authenticate, with a verification status code and its message.
 */
package com.melnenia.postrading.Model.Http;

/**
 * Also stored as JSON under "userInfo" and read back by PosTradingApplication.userInfo().
 */
public class UserInfoBean extends HttpBean {
    /**
     * Either object is null when the reply or the stored JSON lacks it, so check before reading.
     */
    private MemberBean member;
    private AuthenticateBean authenticate;

    public MemberBean getMember() {
        return member;
    }

    public AuthenticateBean getAuthenticate() {
        return authenticate;
    }

    public static class MemberBean {
        private String name;
        /**
         * "2" is female.
         */
        private String sex;
        private String people_id;
        private String bank_name;
        private String bank_branch_code;
        private String card_no;
        private String card_holder;

        public String getName() {
            return name;
        }

        public String getSex() {
            return sex;
        }

        public String getPeople_id() {
            return people_id;
        }

        public String getBank_name() {
            return bank_name;
        }

        public String getBank_branch_code() {
            return bank_branch_code;
        }

        public String getCard_no() {
            return card_no;
        }

        public String getCard_holder() {
            return card_holder;
        }
    }

    public static class AuthenticateBean {
        /**
         * "1" not verified, "2" auditing, "3" failed, "4" verified.
         */
        private String status;
        /**
         * Message text that goes with status.
         */
        private String status_msg;

        /**
         * A text code, not a number: compare with equals, for example "4".equals(getStatus()),
         * never with ==.
         */
        public String getStatus() {
            return status;
        }

        public String getStatus_msg() {
            return status_msg;
        }
    }
}
