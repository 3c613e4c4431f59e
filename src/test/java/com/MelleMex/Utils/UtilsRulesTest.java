/*
 * Checks three helpers: MD5Util's uppercase hex digest, BankRuleUtils' card-expiry format, and
 * ActivityManagers finishing every registered activity except those of one class.
 */
package com.MelleMex.Utils;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * MD5 sign digest, card expiry rule and finishing activities.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UtilsRulesTest {

    /**
     * Two distinct Activity subclasses let the test tell the kept screen from the finished ones by
     * class.
     */
    public static class LoginScreen extends Activity {
    }

    public static class OtherScreen extends Activity {
    }

    @Test
    public void md5IsUpperCaseHex() {
        assertEquals("900150983CD24FB0D6963F7D28E17F72", MD5Util.getInstance().codingUpperCase("abc"));
    }

    @Test
    public void validityDate() {
        // Accepted forms are four digits MMYY or MM/YY with a month from 01 to 12; month 13, month
        // 00, three digits, a dash separator and the empty string are rejected.
        assertTrue(BankRuleUtils.isValidityDate("0528"));
        assertTrue(BankRuleUtils.isValidityDate("12/30"));
        assertFalse(BankRuleUtils.isValidityDate("1328"));
        assertFalse(BankRuleUtils.isValidityDate("0028"));
        assertFalse(BankRuleUtils.isValidityDate("528"));
        assertFalse(BankRuleUtils.isValidityDate("05-28"));
        assertFalse(BankRuleUtils.isValidityDate(""));
    }

    @Test
    public void finishAllButOneClass() {
        Activity login = Robolectric.buildActivity(LoginScreen.class).setup().get();
        Activity other1 = Robolectric.buildActivity(OtherScreen.class).setup().get();
        // A plain Activity is also not a LoginScreen, so it is finished too.
        Activity other2 = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityManagers.getInstance().addActivity(login);
        ActivityManagers.getInstance().addActivity(other1);
        ActivityManagers.getInstance().addActivity(other2);

        // The LoginScreen instance stays open and both other activities are finished, as
        // isFinishing() shows below.
        ActivityManagers.getInstance().finishActivityAddition(LoginScreen.class);

        assertFalse(login.isFinishing());
        assertTrue(other1.isFinishing());
        assertTrue(other2.isFinishing());
    }
}
