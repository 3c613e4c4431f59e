/*
 * Gives MoneyFormat.AmountFormat one bad amount per rule and checks both the false result and the
 * start of the toast it shows, then checks amounts that pass.
 */
package com.MelleMex.MoneyNumFormat;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Collection amount rules: 8 integer digits, 2 decimals, between the minimum and the cap.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MoneyFormatTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private boolean check(String amount) {
        return MoneyFormat.AmountFormat(context, amount, 8, 2, 10.5, 50000);
    }

    private void rejected(String amount, String toastStart) {
        assertFalse(amount, check(amount));
        // Reads only the latest toast, so each rejection has to show its own toast; the message
        // argument prints that text when the check fails.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith(toastStart));
    }

    @Test
    public void amountRules() {
        rejected("123456789", "金额整数部分最多8位");
        rejected("100.123", "金额小数部分最多2位");
        rejected("10.49", "单笔金额不能低于10.50");
        // The limits hold to the cent and are inclusive: 10.49 and 50000.01 fail while 10.5 and
        // 50000 below pass, and the toasts print both limits with two decimals.
        rejected("50000.01", "单笔金额不能高于50000.00");
        rejected("1a", "请输入正确的金额");
        assertTrue(check("10.5"));
        assertTrue(check("50000"));
        assertTrue(check("888.88"));
    }
}
