/*
 * Extends HttpBean with one nested TerminalBean that carries merchant_no, term_id and term_mac as
 * plain Strings.
 */
package com.melnenia.postrading.Model.Http;

public class PosCardBindBean extends HttpBean {
    /**
     * Null until set, so getTerminal().getTerm_id() throws NullPointerException when no terminal
     * was stored.
     */
    private TerminalBean terminal;

    public TerminalBean getTerminal() {
        return terminal;
    }

    public void setTerminal(TerminalBean terminal) {
        this.terminal = terminal;
    }

    /**
     * Static nested, so it can be created without an enclosing PosCardBindBean; its three fields
     * are independent and unchecked.
     */
    public static class TerminalBean {
        private String merchant_no;
        private String term_id;
        private String term_mac;

        public String getMerchant_no() {
            return merchant_no;
        }

        public void setMerchant_no(String merchant_no) {
            this.merchant_no = merchant_no;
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
    }
}
