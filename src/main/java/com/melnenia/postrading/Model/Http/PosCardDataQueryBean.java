/*
 * Extends HttpBean with a list of ModelListBean records, each a flat set of ten Strings: Bluetooth
 * MAC and name, gmt_create, gmt_modified, member_no, qdcrm_user_id, term_id, term_mac, term_pos_no
 * and uuid. No field is parsed or validated, so timestamps and identifiers stay in whatever text
 * form they were given.
 */
package com.melnenia.postrading.Model.Http;

import java.util.List;

public class PosCardDataQueryBean extends HttpBean {

    /**
     * Null until set and possibly empty; a loop over getModel_list() must check for null first.
     */
    private List<ModelListBean> model_list;

    public List<ModelListBean> getModel_list() {
        return model_list;
    }

    public void setModel_list(List<ModelListBean> model_list) {
        this.model_list = model_list;
    }

    /**
     * Static nested, so records can be created without a PosCardDataQueryBean instance. No equals
     * or hashCode is defined, so two records with identical fields are still distinct in a HashSet
     * or under contains().
     */
    public static class ModelListBean {
        private String blue_tooth_mac;
        private String blue_tooth_name;
        /**
         * gmt_create and gmt_modified are Strings, so sorting by them compares text, not time;
         * that matches chronological order only if both values share one fixed-width format.
         */
        private String gmt_create;
        private String gmt_modified;
        private String member_no;
        private String qdcrm_user_id;
        private String term_id;
        private String term_mac;
        private String term_pos_no;
        private String uuid;

        public String getBlue_tooth_mac() {
            return blue_tooth_mac;
        }

        public void setBlue_tooth_mac(String blue_tooth_mac) {
            this.blue_tooth_mac = blue_tooth_mac;
        }

        public String getBlue_tooth_name() {
            return blue_tooth_name;
        }

        public void setBlue_tooth_name(String blue_tooth_name) {
            this.blue_tooth_name = blue_tooth_name;
        }

        public String getGmt_create() {
            return gmt_create;
        }

        public void setGmt_create(String gmt_create) {
            this.gmt_create = gmt_create;
        }

        public String getGmt_modified() {
            return gmt_modified;
        }

        public void setGmt_modified(String gmt_modified) {
            this.gmt_modified = gmt_modified;
        }

        public String getMember_no() {
            return member_no;
        }

        public void setMember_no(String member_no) {
            this.member_no = member_no;
        }

        public String getQdcrm_user_id() {
            return qdcrm_user_id;
        }

        public void setQdcrm_user_id(String qdcrm_user_id) {
            this.qdcrm_user_id = qdcrm_user_id;
        }

        public String getTerm_id() {
            return term_id;
        }

        public void setTerm_id(String term_id) {
            this.term_id = term_id;
        }

        public String getTerm_mac() {
            return term_mac;
        }

        public void setTerm_mac(String term_mac) {
            this.term_mac = term_mac;
        }

        public String getTerm_pos_no() {
            return term_pos_no;
        }

        public void setTerm_pos_no(String term_pos_no) {
            this.term_pos_no = term_pos_no;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }
    }
}
