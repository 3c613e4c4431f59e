/*
 * Covers the forgotten-password flow: the SMS code step, the new-password step and a login with
 * the new password. The main test first registers and logs in a new member and takes the phone
 * saved under loginName. It reaches the code screen from a login screen and reads the sent code
 * back from StandInServer by phone. It then requires the update step to return to a login screen
 * holding the phone and an empty password. The two other tests build each step's activity directly
 * and check the toast each rejected input gives.
 */
package com.melnenia.postrading.UI.Activity;

import android.content.Intent;
import android.widget.EditText;

import com.melnenia.postrading.JobTestBase;
import com.melnenia.postrading.PosTradingApplication;
import com.melnenia.postrading.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

import static com.melnenia.postrading.UI.Activity.RegistJobTest.pause;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reset a forgotten password with an SMS code, then log in with the new one. */
public class ForgetPasswordJobTest extends JobTestBase {

    @Test
    public void resettingTheForgottenPasswordLetsTheMemberLogInWithTheNewOne() throws Exception {
        loginAsNewMember();
        settle();
        // The phone comes from the loginName preference that the login above wrote.
        String phone = PosTradingApplication.spfUtils.getSpfString("loginName");

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.loginForgetPassword).performClick();
        ForgetPasswordCodeGetActivity codeGet = next(ForgetPasswordCodeGetActivity.class);
        type(codeGet.findViewById(R.id.codeGetName), phone);
        awaitTapAccepted();
        codeGet.findViewById(R.id.codeGetSmsCodeGet).performClick();
        // The code is requested over the network, so the test polls for the success toast before
        // asking the server for the code it sent.
        waitUntil("SMS code sent", () -> string(R.string.smsCodeSuccess).equals(toast()));
        type(codeGet.findViewById(R.id.codeGetSmsCode), StandInServer.lastSmsCode(phone));
        pause();
        codeGet.findViewById(R.id.codeGetBtn).performClick();

        ForgetPasswordUpdateActivity update = awaitNext(ForgetPasswordUpdateActivity.class);
        // b654321 is seven characters with no space, typed the same in both fields, so it passes
        // every check tested below.
        type(update.findViewById(R.id.forgetPasswordUpdatePassword), "b654321");
        type(update.findViewById(R.id.forgetPasswordUpdatePasswordConfirm), "b654321");
        pause();
        update.findViewById(R.id.forgetPasswordUpdate).performClick();
        login = awaitNext(LoginActivity.class);
        assertEquals(string(R.string.forgetupdatePasswordSuccess), toast());
        // Both earlier steps must be finishing, so only the new login screen is left from this
        // flow.
        assertTrue(update.isFinishing() && codeGet.isFinishing());
        assertEquals(phone, ((EditText) login.findViewById(R.id.loginInputName)).getText().toString());
        assertEquals("", ((EditText) login.findViewById(R.id.loginInputPassword)).getText().toString());

        // loginOn logs in on the returned screen with the new password.
        loginOn(login, "b654321");
    }

    @Test
    public void codeStepChecksShowTheirMessages() {
        ForgetPasswordCodeGetActivity codeGet = Robolectric.buildActivity(ForgetPasswordCodeGetActivity.class).setup().get();
        // 1380013800 has only ten digits, and both the get-code and the next button answer it with
        // nameFormat.
        type(codeGet.findViewById(R.id.codeGetName), "1380013800");
        codeGet.findViewById(R.id.codeGetSmsCodeGet).performClick();
        assertEquals(string(R.string.nameFormat), toast());
        // Clears the toast from the first tap, so the next assertion reads only the toast from the
        // second tap.
        ShadowToast.reset();
        codeGet.findViewById(R.id.codeGetBtn).performClick();
        assertEquals(string(R.string.nameFormat), toast());

        type(codeGet.findViewById(R.id.codeGetName), newPhone());
        codeGet.findViewById(R.id.codeGetBtn).performClick();
        // With a valid phone, an empty code gives smsCodeHint.
        assertEquals(string(R.string.smsCodeHint), toast());
        type(codeGet.findViewById(R.id.codeGetSmsCode), "123456");
        codeGet.findViewById(R.id.codeGetBtn).performClick();
        // A code typed without one having been requested gives smsCodeGetHint.
        assertEquals(string(R.string.smsCodeGetHint), toast());

        // a phone that is not a member: the server refuses to send a code
        codeGet.findViewById(R.id.codeGetSmsCodeGet).performClick();
        waitUntil("refusal", () -> toast().startsWith(string(R.string.dataHttp)));
        // No screen is started after the refusal.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void newPasswordChecksShowTheirMessages() {
        // The update step takes the phone and the code from the phoneNumber and phoneNumberSmsCode
        // extras.
        Intent intent = new Intent(app, ForgetPasswordUpdateActivity.class)
                .putExtra("phoneNumber", SEEDED_PHONE).putExtra("phoneNumberSmsCode", "123456");
        ForgetPasswordUpdateActivity update = Robolectric.buildActivity(ForgetPasswordUpdateActivity.class, intent).setup().get();
        // Each row is password, confirmation and expected toast: an inner space, five characters,
        // and a confirmation that differs in its last digit.
        String[][] cases = {{"b65 4321", "b65 4321", string(R.string.passWordBlankSpace)},
                {"b6543", "b6543", string(R.string.passwordFormat)},
                {"b654321", "b654322", string(R.string.passwordDiff)}};
        for (String[] c : cases) {
            type(update.findViewById(R.id.forgetPasswordUpdatePassword), c[0]);
            type(update.findViewById(R.id.forgetPasswordUpdatePasswordConfirm), c[1]);
            update.findViewById(R.id.forgetPasswordUpdate).performClick();
            assertEquals(c[2], toast());
        }

        // opened without the phone and code of the first step
        update = Robolectric.buildActivity(ForgetPasswordUpdateActivity.class).setup().get();
        // Without the two extras, the screen shows putExtraNull and finishes itself.
        assertEquals(string(R.string.putExtraNull), toast());
        assertTrue(update.isFinishing());
    }
}
