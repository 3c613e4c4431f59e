package com.melnenia.postrading.UI.Fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.MelleMex.Http.HttpRequest;
import com.chaychan.library.BottomBarLayout;
import com.melnenia.postrading.Http.HttpInterfaceMethod;
import com.melnenia.postrading.JobTestBase;
import com.melnenia.postrading.PosTradingApplication;
import com.melnenia.postrading.R;
import com.melnenia.postrading.UI.Activity.LoginActivity;
import com.melnenia.postrading.UI.Activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Log out from the Mine tab; the session check sends an ended session back to the login screen. */
public class LogoutJobTest extends JobTestBase {

    private MainActivity mineTab() throws Exception {
        MainActivity main = loginAsNewMember();
        settle();
        ((BottomBarLayout) main.findViewById(R.id.bottomBar)).getBottomItem(1).performClick();
        settle();
        return main;
    }

    @Test
    public void loggingOutOpensLoginAndAScreenOpenedLaterChecksTheSession() throws Exception {
        MainActivity main = mineTab();
        main.findViewById(R.id.mineLoginOut).performClick();
        next(LoginActivity.class);
        assertTrue(main.isFinishing());

        // a screen the host opens afterwards (e.g. restored from recents) finds the session over
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(string(R.string.loginTimeOut), toast());
        next(LoginActivity.class);
        settle();
    }

    @Test
    public void aSessionTheServerEndedSendsTheNextRequestBackToLogin() throws Exception {
        MainActivity main = mineTab();
        String phone = PosTradingApplication.spfUtils.getSpfString("loginName");

        // the password is reset on another phone: the server ends this phone's session
        final List<Message> replies = new ArrayList<>();
        HttpRequest otherPhone = HttpInterfaceMethod.instance(app, "application/x-www-form-urlencoded");
        otherPhone.SetDialog(false);
        otherPhone.RegistHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                replies.add(Message.obtain(msg));
            }
        });
        HttpInterfaceMethod.getInstance().forgetSms(otherPhone, phone);
        waitUntil("code sent", () -> replies.size() == 1);
        HttpInterfaceMethod.getInstance().forgetUpdate(otherPhone, phone, StandInServer.lastSmsCode(phone), "b654321");
        waitUntil("password reset", () -> replies.size() == 2);

        // the next request of this phone (the reader button asks for the member's state) gets result code 29
        main.findViewById(R.id.minePos).performClick();
        waitUntil("session check", () -> string(R.string.loginTimeOut).equals(toast()));
        next(LoginActivity.class);
        assertTrue(main.isFinishing());
        settle();
    }
}
