/*
 * Extends HttpBean with two Strings, zixuan_biz_code and fee_increase. Both are null until set and
 * never parsed here, so callers convert fee_increase to a number themselves.
 */
package com.melnenia.postrading.Model.Http;

public class PosModelMerchntsQueryBean extends HttpBean {

    private String zixuan_biz_code;
    private String fee_increase;

    public String getFee_increase() {
        return fee_increase;
    }

    public void setFee_increase(String fee_increase) {
        this.fee_increase = fee_increase;
    }

    public String getZixuan_biz_code() {
        return zixuan_biz_code;
    }

    public void setZixuan_biz_code(String zixuan_biz_code) {
        this.zixuan_biz_code = zixuan_biz_code;
    }
}
