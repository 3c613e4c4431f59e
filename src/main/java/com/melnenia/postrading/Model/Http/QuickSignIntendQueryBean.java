/*
 * Extends HttpBean with one can_sign String, left unparsed, so callers interpret it.
 */
package com.melnenia.postrading.Model.Http;

public class QuickSignIntendQueryBean extends HttpBean {

    private String can_sign;

    public String getCan_sign() {
        return can_sign;
    }

    public void setCan_sign(String can_sign) {
        this.can_sign = can_sign;
    }
}
