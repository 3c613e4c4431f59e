/*
 * Logs in and waits for the home screen, then sends the notification-opened broadcast. It expects
 * a JpushActivity whose dialog shows the notification's title and text, and whose positive button
 * closes the page. A notification with empty title and text closes its page at once.
 */
package com.melnenia.postrading.push;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.melnenia.postrading.JobTestBase;
import com.melnenia.postrading.R;
import com.melnenia.postrading.UI.Fragment.HomeJobTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A push notification the user opens shows its dialog. */
public class PushJobTest extends JobTestBase {

    /** The broadcast JPush sends when the user taps a notification. */
    private void open(String title, String alert) {
        // The action, the category and the package are all set to this app so its receiver gets
        // the intent. The title and alert extras become the dialog's title and message.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").addCategory(app.getPackageName()).setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.NOTIFICATION_ID", 7).putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", title)
                .putExtra("cn.jpush.android.ALERT", alert));
        // Runs the receiver and whatever it posts to the main looper before the opened activity is
        // looked for.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void openedNotificationShowsItsDialog() {
        HomeJobTest.homeLoaded(this::waitUntil, loginAsNewMember());
        open("到账通知", "您的收款 199.00 元已到账");
        JpushActivity push = next(JpushActivity.class);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("到账通知", shadowOf(dialog).getTitle());
        assertEquals("您的收款 199.00 元已到账", shadowOf(dialog).getMessage());
        // The positive button carries the text of R.string.ikonw, and clicking it must finish the
        // page.
        assertEquals(string(R.string.ikonw), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(push.isFinishing());

        // a notification without text closes its page at once
        open("", "");
        assertTrue(next(JpushActivity.class).isFinishing());
    }
}
