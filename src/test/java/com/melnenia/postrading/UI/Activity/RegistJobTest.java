/*
 * Exercises the registration screen reached from the login screen's register link. One test
 * registers fully, swapping the SMS code for a voice code after the countdown, and lands on a
 * login screen prefilled with the new phone and password. Another feeds invalid field sets to both
 * the get-code and register buttons. The third checks the order of submit refusals, ending with a
 * wrong code that the server refuses. pause is shared with UpdataPasswordJobTest.
 */
package com.melnenia.postrading.UI.Activity;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.melnenia.postrading.JobTestBase;
import com.melnenia.postrading.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register with phone, password, referrer and the SMS / voice code, then back to the filled-in login screen. */
public class RegistJobTest extends JobTestBase {

    /**
     * Builds a login screen through its full lifecycle and follows its register link, so each test
     * starts on a new registration screen.
     */
    private RegistActivity open() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.loginRegist).performClick();
        return next(RegistActivity.class);
    }

    /** The app refuses a second request within 750 ms of wall time (onclickBusyness): the user takes a moment. */
    static void pause() throws InterruptedException {
        // Real sleep clears the 750 ms guard with a 50 ms margin. Idling the looper would not
        // help, since the guard measures wall time.
        Thread.sleep(800);
    }

    /**
     * Overwrites all three fields, so one screen can be reused across the cases in a loop.
     */
    private void fill(RegistActivity regist, String phone, String password, String referrer) {
        type(regist.findViewById(R.id.registName), phone);
        type(regist.findViewById(R.id.registPassword), password);
        type(regist.findViewById(R.id.registReferees), referrer);
    }

    @Test
    public void registeringWithTheVoiceCodeReturnsToTheFilledInLogin() throws Exception {
        final String phone = newPhone();
        RegistActivity regist = open();
        // The referrer must be an existing member; the seeded phone is one, while an unknown
        // referrer is refused in the field-check test.
        fill(regist, phone, PASSWORD, SEEDED_PHONE);
        regist.findViewById(R.id.registSmsCodeGet).performClick();
        waitUntil("SMS code sent", () -> string(R.string.smsCodeSuccess).equals(toast()));
        // The server keeps the last code per phone, which is how the test learns it without a real
        // SMS.
        assertTrue(StandInServer.lastSmsCode(phone) != null);
        View voice = regist.findViewById(R.id.registVoiceCodeGet);
        // During the countdown the voice button is INVISIBLE, which hides it but keeps its space
        // in the layout.
        assertEquals(View.INVISIBLE, voice.getVisibility());

        // after the 60 s countdown the voice code can be asked for; it replaces the SMS code
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(View.VISIBLE, voice.getVisibility());
        pause();
        voice.performClick();
        waitUntil("voice code sent", () -> string(R.string.voiceCodeHint2).equals(toast()));

        // Read after the voice request, so this is the replacing code.
        type(regist.findViewById(R.id.registSmsCode), StandInServer.lastSmsCode(phone));
        ((CheckBox) regist.findViewById(R.id.loginRemember)).setChecked(true);
        pause();
        regist.findViewById(R.id.registBtn).performClick();
        LoginActivity login = awaitNext(LoginActivity.class);
        assertTrue(regist.isFinishing());
        assertEquals(phone, ((EditText) login.findViewById(R.id.loginInputName)).getText().toString());
        assertEquals(PASSWORD, ((EditText) login.findViewById(R.id.loginInputPassword)).getText().toString());
    }

    @Test
    public void fieldChecksShowTheirMessagesOnBothButtons() {
        RegistActivity regist = open();
        ((CheckBox) regist.findViewById(R.id.loginRemember)).setChecked(true);
        // Each row holds phone, password, referrer and expected toast, and breaks one rule while
        // the rest stay valid. The rules broken are a 7-digit phone, a password with a space, a
        // 5-character password, an empty referrer and a 10-digit referrer.
        String[][] cases = {
                {"1370000", PASSWORD, SEEDED_PHONE, string(R.string.nameFormat)},
                {newPhone(), "a1 23456", SEEDED_PHONE, string(R.string.passWordBlankSpace)},
                {newPhone(), "a1234", SEEDED_PHONE, string(R.string.passwordFormat)},
                {newPhone(), PASSWORD, "", string(R.string.registRefereesEmpty)},
                {newPhone(), PASSWORD, "1380013800", string(R.string.registRefereesFormt)}};
        for (String[] c : cases) {
            fill(regist, c[0], c[1], c[2]);
            regist.findViewById(R.id.registSmsCodeGet).performClick();
            assertEquals(c[3], toast());
            // Clearing recorded toasts makes the next assertion see the register button's own
            // toast, not the one left by get-code.
            ShadowToast.reset();
            regist.findViewById(R.id.registBtn).performClick();
            assertEquals(c[3], toast());
        }
        // a referrer who is not a member: the server refuses, no code is sent
        String phone = newPhone();
        fill(regist, phone, PASSWORD, "13900000000");
        regist.findViewById(R.id.registSmsCodeGet).performClick();
        waitUntil("refusal", () -> toast().startsWith(string(R.string.dataHttp)));
        // No code recorded for this phone shows that no SMS was sent.
        assertNull(StandInServer.lastSmsCode(phone));
    }

    @Test
    public void submitChecksShowTheirMessages() throws Exception {
        RegistActivity regist = open();
        String phone = newPhone();
        fill(regist, phone, PASSWORD, SEEDED_PHONE);
        // Submit refusals come in order: policy unchecked, then no code requested, then no code
        // typed.
        regist.findViewById(R.id.registBtn).performClick();
        assertEquals(string(R.string.pleaseCheckPolicy), toast());

        ((CheckBox) regist.findViewById(R.id.loginRemember)).setChecked(true);
        regist.findViewById(R.id.registBtn).performClick();
        assertEquals(string(R.string.smsCodeGetHint), toast());

        regist.findViewById(R.id.registSmsCodeGet).performClick();
        waitUntil("SMS code sent", () -> string(R.string.smsCodeSuccess).equals(toast()));
        regist.findViewById(R.id.registBtn).performClick();
        assertEquals(string(R.string.smsCodeHint), toast());

        // a wrong code: the server refuses and the screen stays
        type(regist.findViewById(R.id.registSmsCode), "000000".equals(StandInServer.lastSmsCode(phone)) ? "111111" : "000000");
        pause();
        regist.findViewById(R.id.registBtn).performClick();
        waitUntil("refusal", () -> toast().startsWith(string(R.string.dataHttp)));
        // No activity was started, so the screen stays.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
