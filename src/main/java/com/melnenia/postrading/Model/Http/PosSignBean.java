/*
 * Extends HttpBean with four Strings in two pairs: tmk_pin with tmk_pin_check_value, and tmk_tarck
 * with tmk_tarck_check_value.
 */
package com.melnenia.postrading.Model.Http;

public class PosSignBean extends HttpBean {

    /**
     * Each check value is stored beside its partner but never compared with it here; any check of
     * a pair has to happen in the caller.
     */
    private String tmk_pin_check_value;
    private String tmk_pin;
    private String tmk_tarck;
    private String tmk_tarck_check_value;

    public String getTmk_pin_check_value() {
        return tmk_pin_check_value;
    }

    public void setTmk_pin_check_value(String tmk_pin_check_value) {
        this.tmk_pin_check_value = tmk_pin_check_value;
    }

    public String getTmk_pin() {
        return tmk_pin;
    }

    public void setTmk_pin(String tmk_pin) {
        this.tmk_pin = tmk_pin;
    }

    public String getTmk_tarck() {
        return tmk_tarck;
    }

    public void setTmk_tarck(String tmk_tarck) {
        this.tmk_tarck = tmk_tarck;
    }

    public String getTmk_tarck_check_value() {
        return tmk_tarck_check_value;
    }

    public void setTmk_tarck_check_value(String tmk_tarck_check_value) {
        this.tmk_tarck_check_value = tmk_tarck_check_value;
    }
}
