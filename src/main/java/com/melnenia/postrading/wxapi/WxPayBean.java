/*
 * Gson target for the payment parameters that arrive as JSON. The fields are read only through
 * getters, and any key absent from the JSON leaves its field null.
 */
package com.melnenia.postrading.wxapi;

import com.google.gson.annotations.SerializedName;

/**
 * 微信支付参数（H5 goPay 传入的 JSON）
 */
public class WxPayBean {

    private String appId;
    private String partnerId;
    private String prepayId;
    private String nonceStr;
    private String timeStamp;
    /**
     * The JSON key package is a Java keyword, so it is mapped onto packageX.
     */
    @SerializedName("package")
    private String packageX;
    private String sign;

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getSign() {
        return sign;
    }
}
