/*
 * Checks a typed amount against digit limits and an inclusive range. It shows a toast with the
 * reason at the first rule broken and returns false, or returns true when all rules pass.
 */
package com.MelleMex.MoneyNumFormat;

import android.content.Context;

import com.MelleMex.R;
import com.MelleMex.Utils.Utils;

import java.math.BigDecimal;

/**
 * 描述：金额格式<br/>
 */
public class MoneyFormat {

    /**
     * 金额检查，不符合时提示<br/>
     * The amount must be digits with an optional point and decimals, e.g. "12" or "12.5".
     *
     * @param amount      金额
     * @param integerBits 整数最多位数
     * @param decimalBits 小数最多位数
     * @param min         最小金额（含）
     * @param max         最大金额（含）
     * @return true 符合
     */
    public static boolean AmountFormat(Context context, String amount, int integerBits, int decimalBits, double min, int max) {
        // Null or empty input fails here, as do signs, commas and letters; "12." passes with an
        // empty decimal part.
        if (Utils.isEmpty(amount) || !amount.matches("\\d+(\\.\\d*)?")) {
            Utils.Toast(context.getResources().getString(R.string.moneyFormatError), context);
            return false;
        }
        // Splits at the point, e.g. "123.45" gives "123" and "45"; with no point the decimals are
        // empty.
        int point = amount.indexOf('.');
        String integerPart = point == -1 ? amount : amount.substring(0, point);
        String decimalPart = point == -1 ? "" : amount.substring(point + 1);
        // Leading zeros count, so "007" has three integer digits.
        if (integerPart.length() > integerBits) {
            Utils.Toast(context.getResources().getString(R.string.moneyIntegerOver) + integerBits
                    + context.getResources().getString(R.string.moneyBits), context);
            return false;
        }
        if (decimalPart.length() > decimalBits) {
            Utils.Toast(context.getResources().getString(R.string.moneyDecimalOver) + decimalBits
                    + context.getResources().getString(R.string.moneyBits), context);
            return false;
        }
        // BigDecimal compares exact decimal values, and BigDecimal.valueOf takes min through its
        // shortest string form, so 0.01 is compared as exactly 0.01.
        BigDecimal value = new BigDecimal(amount);
        if (value.compareTo(BigDecimal.valueOf(min)) < 0) {
            Utils.Toast(context.getResources().getString(R.string.moneyMin) + Utils.formatNumber(min)
                    + context.getResources().getString(R.string.moneyYuan), context);
            return false;
        }
        if (value.compareTo(BigDecimal.valueOf(max)) > 0) {
            Utils.Toast(context.getResources().getString(R.string.moneyMax) + Utils.formatNumber(max)
                    + context.getResources().getString(R.string.moneyYuan), context);
            return false;
        }
        return true;
    }
}
