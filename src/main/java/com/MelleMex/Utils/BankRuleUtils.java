package com.MelleMex.Utils;

/**
 * 描述：银行卡规则<br/>
 */
public class BankRuleUtils {

    /**
     * 信用卡有效期<br/>
     * Month then year as on the card: "MMYY" or "MM/YY", month 01-12, e.g. "0528" or "05/28".
     */
    public static boolean isValidityDate(String date) {
        if (date == null || !date.matches("\\d{2}/?\\d{2}"))
            return false;
        int month = Integer.parseInt(date.substring(0, 2));
        return month >= 1 && month <= 12;
    }
}
