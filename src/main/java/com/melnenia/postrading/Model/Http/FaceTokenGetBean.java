/*
 * Response data that adds one biz_token string to whatever HttpBean holds.
 */
package com.melnenia.postrading.Model.Http;

public class FaceTokenGetBean extends HttpBean {
    private String biz_token;

    public String getBiz_token() {
        return biz_token;
    }

    public void setBiz_token(String biz_token) {
        this.biz_token = biz_token;
    }
}
