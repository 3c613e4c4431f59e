/*
 * Tests the launcher start screen. On a first start it shows a privacy notice in its own window:
 * accepting stores the Privacy flag and opens login, while declining ends the process with status
 * 0 and leaves the flag false. Later starts skip the notice, and leaving the start screen before
 * its delay runs out opens nothing.
 */
package com.melnenia.postrading.UI.Activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;

import com.melnenia.postrading.JobTestBase;
import com.melnenia.postrading.PosTradingApplication;
import com.melnenia.postrading.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start screen, the privacy notice at the first start, and the later starts. */
public class StartJobTest extends JobTestBase {

    /**
     * Starts the screen as the launcher would, made visible, and advances 1.1 s of looper time so
     * its delayed step has run.
     */
    private StartActivity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        StartActivity start = Robolectric.buildActivity(StartActivity.class, launcher).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        return start;
    }

    /**
     * The notice is not in the activity's view tree, so every window the WindowManager holds is
     * searched, newest first. Returns null when no window has the id.
     */
    private static View privacyButton(int id) {
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View v = windows.get(i).findViewById(id);
            if (v != null) return v;
        }
        return null;
    }

    @Test
    public void acceptingThePrivacyNoticeOpensLogin() {
        StartActivity start = launch();
        View confirm = privacyButton(R.id.privacyConfirm);
        assertNotNull("the privacy notice shows at the first start", confirm);
        // Nothing is started while the notice waits for an answer.
        assertTrue(shadowOf(app).peekNextStartedActivity() == null);

        confirm.performClick();
        next(LoginActivity.class);
        assertTrue(start.isFinishing());
        assertTrue(PosTradingApplication.spfUtils.getSpfBoolean("Privacy"));

        // a later start goes straight to the login screen
        launch();
        next(LoginActivity.class);

        // backing out within the start screen's second opens nothing
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // Only set up, never made visible, then backed out and destroyed before any looper time
        // passes. The 1.1 s idle afterwards shows that no pending step starts login.
        ActivityController<StartActivity> left = Robolectric.buildActivity(StartActivity.class, launcher).setup();
        left.get().onBackPressed();
        left.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void decliningThePrivacyNoticeEndsTheApp() {
        StartActivity start = launch();
        SecurityManager before = System.getSecurityManager();
        // checkExit throws, turning System.exit into a catchable exception, so the test JVM
        // survives and the status can be checked. checkPermission is left empty so installing this
        // manager blocks nothing else.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        try {
            privacyButton(R.id.privacyCacel).performClick();
            // Reaching this line means System.exit was never called.
            throw new AssertionError("declining must end the app");
        } catch (SecurityException exit) {
            assertTrue(exit.getMessage().equals("exit 0"));
        } finally {
            // Puts back the previous manager so later tests run without the exit trap.
            System.setSecurityManager(before);
        }
        assertTrue(start.isFinishing());
        assertFalse(PosTradingApplication.spfUtils.getSpfBoolean("Privacy"));
    }
}
