/*
 * Tests the login screen with its fields filled by fill, which builds a fresh LoginActivity and
 * types a phone and a password. A successful login must store the token and a future timeOut and
 * open the main screen. A second login screen then reads back the remembered phone, password and
 * checkbox. With all four permissions denied, the test hands the permission result to the activity
 * itself and checks that the toast depends on whether a rationale would be shown. Either way the
 * login still reaches the main screen. Local input checks answer with a toast before anything is
 * sent, and a wrong password is refused by the server.
 */
package com.melnenia.postrading.UI.Activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.widget.CheckBox;
import android.widget.EditText;

import com.melnenia.postrading.JobTestBase;
import com.melnenia.postrading.PosTradingApplication;
import com.melnenia.postrading.R;

import org.junit.Test;
import org.robolectric.Robolectric;



import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in with the remembered password; the login permissions; the input checks. */
public class LoginJobTest extends JobTestBase {

    private LoginActivity fill(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login.findViewById(R.id.loginInputName), phone);
        type(login.findViewById(R.id.loginInputPassword), password);
        return login;
    }

    @Test
    public void loggingInWithRememberedPasswordStoresTheSessionAndOpensMain() throws Exception {
        LoginActivity login = fill(SEEDED_PHONE, PASSWORD);
        // Tapping the surrounding layout, not the checkbox itself, toggles remember.
        login.findViewById(R.id.loginRememberLinearLayout).performClick();
        assertTrue(((CheckBox) login.findViewById(R.id.loginRemember)).isChecked());
        login.findViewById(R.id.loginBtnNext).performClick();
        awaitNext(MainActivity.class);
        assertTrue(login.isFinishing());
        assertFalse(PosTradingApplication.spfUtils.getSpfString("token").isEmpty());
        // timeOut is stored as text and parsed as epoch milliseconds, which must lie after now.
        assertTrue(Long.parseLong(PosTradingApplication.spfUtils.getSpfString("timeOut")) > System.currentTimeMillis());

        // the next login screen shows the phone and the remembered password
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(SEEDED_PHONE, ((EditText) again.findViewById(R.id.loginInputName)).getText().toString());
        assertEquals(PASSWORD, ((EditText) again.findViewById(R.id.loginInputPassword)).getText().toString());
        assertTrue(((CheckBox) again.findViewById(R.id.loginRemember)).isChecked());
        settle();
    }

    @Test
    public void permissionsDeniedOnceOrForGoodStillLogIn() throws Exception {
        String[] asked = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED,
                PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        // All four permissions are denied, so the login tap must request them.
        shadowOf(app).denyPermissions(asked);

        // "never ask again": the system gives no rationale, the app shows permissionHint2 and logs in anyway
        LoginActivity login = fill(SEEDED_PHONE, PASSWORD);
        login.findViewById(R.id.loginBtnNext).performClick();
        // The request code is 1, the same code the test passes back on the next lines.
        assertEquals(1, shadowOf(login).getLastRequestedPermission().requestCode);
        // Takes the system's permission dialog off the queue, so awaitNext below finds
        // MainActivity.
        shadowOf(app).getNextStartedActivity(); // the system's permission dialog
        // The result is delivered by hand, with every permission denied.
        login.onRequestPermissionsResult(1, asked, denied);
        assertEquals(string(R.string.permissionHint2), toast());
        awaitNext(MainActivity.class);
        settle();

        // denied once: the system would explain next time; the app shows permissionHint1 and logs in anyway
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, true);
        login = fill(SEEDED_PHONE, PASSWORD);
        // This screen is never tapped; the denied result is handed to it directly, and the one
        // rationale set for READ_PHONE_STATE switches the toast to permissionHint1.
        login.onRequestPermissionsResult(1, asked, denied);
        assertEquals(string(R.string.permissionHint1), toast());
        awaitNext(MainActivity.class);
        settle();
    }

    @Test
    public void inputChecksShowTheirMessagesAndSendNothing() {
        // The ten-digit 1380013800 fails the phone check.
        LoginActivity login = fill("1380013800", PASSWORD);
        login.findViewById(R.id.loginBtnNext).performClick();
        assertEquals(string(R.string.nameFormat), toast());

        type(login.findViewById(R.id.loginInputName), SEEDED_PHONE);
        type(login.findViewById(R.id.loginInputPassword), "a12 3456");
        login.findViewById(R.id.loginBtnNext).performClick();
        // An inner space is reported before the password length.
        assertEquals(string(R.string.passWordBlankSpace), toast());

        type(login.findViewById(R.id.loginInputPassword), "a1234");
        login.findViewById(R.id.loginBtnNext).performClick();
        // a1234 has only five characters.
        assertEquals(string(R.string.passwordFormat), toast());

        // a wrong password reaches the server, which refuses it
        type(login.findViewById(R.id.loginInputPassword), "wrong12");
        // wrong12 passes every local check, so it is sent to the server.
        login.findViewById(R.id.loginBtnNext).performClick();
        waitUntil("refusal", () -> toast().startsWith(string(R.string.dataHttp)));
        // No main screen is started after the refusal.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
