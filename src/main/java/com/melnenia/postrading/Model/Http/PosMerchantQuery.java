/*
 * Response fields plus one nested object holding seven text identifiers: two merchant ids,
 * terminal number and serial, acq_no, batch_no and card_org. Its terminal, acq, batch, serial and
 * card_org values line up with same-named fields of SignOrderShowBean.
 */
package com.melnenia.postrading.Model.Http;

public class PosMerchantQuery extends HttpBean {
    private PosAcqModelBean pos_acq_model;

    /**
     * Null when the key is absent.
     */
    public PosAcqModelBean getPos_acq_model() {
        return pos_acq_model;
    }

    public static class PosAcqModelBean {
        private String merchant_id;
        private String quick_merchant_id;
        private String terminal_no;
        private String acq_no;
        private String batch_no;
        private String terminal_sn;
        private String card_org;

        public String getMerchant_id() {
            return merchant_id;
        }

        public String getQuick_merchant_id() {
            return quick_merchant_id;
        }

        public String getTerminal_no() {
            return terminal_no;
        }

        public String getAcq_no() {
            return acq_no;
        }

        public String getBatch_no() {
            return batch_no;
        }

        public String getTerminal_sn() {
            return terminal_sn;
        }

        public String getCard_org() {
            return card_org;
        }
    }
}
