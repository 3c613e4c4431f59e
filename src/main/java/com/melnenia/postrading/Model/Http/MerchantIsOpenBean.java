/*
 * Response fields plus one open value, kept as text.
 */
package com.melnenia.postrading.Model.Http;

public class MerchantIsOpenBean extends HttpBean {
    private String open;

    public String getOpen() {
        return open;
    }
}
