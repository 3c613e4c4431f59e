/*
 * Covers the change-password screen. A successful change from the Mine tab's third row finishes
 * the main screen and opens a login screen with the phone filled in and the password empty, where
 * the new password then logs in. A second test checks the local input rules and a server refusal
 * of a wrong old password.
 */
package com.melnenia.postrading.UI.Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chaychan.library.BottomBarLayout;
import com.melnenia.postrading.JobTestBase;
import com.melnenia.postrading.PosTradingApplication;
import com.melnenia.postrading.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.melnenia.postrading.UI.Activity.RegistJobTest.pause;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Change the password from the Mine tab; the app logs out and the new password logs in. */
public class UpdataPasswordJobTest extends JobTestBase {

    /**
     * Overwrites all three fields, so one screen serves every case.
     */
    private void fill(UpdataPasswordActivity update, String old, String new1, String new2) {
        type(update.findViewById(R.id.updatePasswordOld), old);
        type(update.findViewById(R.id.updatePasswordNew1), new1);
        type(update.findViewById(R.id.updatePasswordNew2), new2);
    }

    @Test
    public void changingThePasswordLogsOutAndTheNewOneLogsIn() throws Exception {
        MainActivity main = loginAsNewMember();
        settle();
        // The phone comes from the saved loginName preference and is compared with the login
        // screen's prefilled name later.
        String phone = PosTradingApplication.spfUtils.getSpfString("loginName");
        ((BottomBarLayout) main.findViewById(R.id.bottomBar)).getBottomItem(1).performClick();
        settle();
        RecyclerView list = main.findViewById(R.id.mineRecyclerView);
        // Adapter position 2 must be the change-password row; the title check below catches a
        // reordered menu.
        View item = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals(string(R.string.minePassword), ((TextView) item.findViewById(R.id.mineItemTxt)).getText().toString());
        item.performClick();
        UpdataPasswordActivity update = next(UpdataPasswordActivity.class);

        fill(update, PASSWORD, "b654321", "b654321");
        // Keeps this request clear of the 750 ms wall-time guard.
        pause();
        update.findViewById(R.id.updatePasswordConfirm).performClick();
        LoginActivity login = awaitNext(LoginActivity.class);
        assertEquals(string(R.string.updatePasswordSuccess), toast());
        assertTrue(update.isFinishing() && main.isFinishing());
        assertEquals(phone, ((EditText) login.findViewById(R.id.loginInputName)).getText().toString());
        // After a change, only the name is kept; the password field starts empty.
        assertEquals("", ((EditText) login.findViewById(R.id.loginInputPassword)).getText().toString());

        loginOn(login, "b654321");
    }

    @Test
    public void inputChecksShowTheirMessagesAndAWrongOldPasswordIsRefused() throws Exception {
        loginAsNewMember();
        settle();
        // Built directly rather than through the Mine tab, since only the screen's own checks and
        // reply are under test.
        UpdataPasswordActivity update = Robolectric.buildActivity(UpdataPasswordActivity.class).setup().get();
        // The rows are a new password with a space, a 5-character old password, and two new
        // passwords that differ.
        String[][] cases = {{PASSWORD, "b65 4321", "b65 4321", string(R.string.passWordBlankSpace)},
                {"a1234", "b654321", "b654321", string(R.string.passwordFormat)},
                {PASSWORD, "b654321", "b654322", string(R.string.passwordDiff)}};
        for (String[] c : cases) {
            fill(update, c[0], c[1], c[2]);
            update.findViewById(R.id.updatePasswordConfirm).performClick();
            assertEquals(c[3], toast());
        }
        // This old password passes the local format checks, so the refusal can only come from the
        // server, shown by the dataHttp toast prefix.
        fill(update, "x123456", "b654321", "b654321");
        pause();
        update.findViewById(R.id.updatePasswordConfirm).performClick();
        waitUntil("refusal", () -> toast().startsWith(string(R.string.dataHttp)));
        // No activity was started, so the screen stays open after the refusal.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
