/*
 * Response fields plus a list of entries, each describing one bank card: bank code and name,
 * account number, a status text, a biz_protocol_id and an id card number.
 */
package com.melnenia.postrading.Model.Http;

import java.util.List;

public class QuickCreditQueryBean extends HttpBean {
    private List<ModelListBean> model_list;

    /**
     * Null when the reply has no model_list; an empty list means the key came with no entries.
     */
    public List<ModelListBean> getModel_list() {
        return model_list;
    }

    public static class ModelListBean {
        private String bank_code;
        private String bank_name;
        private String account_no;
        /**
         * "SUCCESS", "FAIL" or "START".
         */
        private String status;
        private String biz_protocol_id;
        private String id_card_no;

        public String getBank_code() {
            return bank_code;
        }

        public String getBank_name() {
            return bank_name;
        }

        public String getAccount_no() {
            return account_no;
        }

        public String getStatus() {
            return status;
        }

        public String getBiz_protocol_id() {
            return biz_protocol_id;
        }

        public String getId_card_no() {
            return id_card_no;
        }
    }
}
