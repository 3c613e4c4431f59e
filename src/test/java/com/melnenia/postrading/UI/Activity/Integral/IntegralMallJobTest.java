/*
 * Builds a points history over the server, then walks the points mall. register sends the
 * registration SMS with an optional referee and activates it with the code the server last sent to
 * that phone. The test registers a member referred by SEEDED_PHONE, then ten phones referred by
 * that member, and logs in. It then checks the 600-point balance, redeems a reward, pages the
 * history with pullUp until the server has no more, and opens the record and rules screens. pullUp
 * fakes a finger drag with timed MotionEvents, since the refresh layout only loads on a touch
 * gesture.
 */
package com.melnenia.postrading.UI.Activity.Integral;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.melnenia.postrading.Http.HttpMethod;
import com.melnenia.postrading.R;
import com.melnenia.postrading.TradeTestSupport;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The points mall of a member who earned points by registering and by ten members registering as referred by
 * them: the balance, the rewards and their notice, the point history page by page, the record and the rules.
 */
public class IntegralMallJobTest extends TradeTestSupport {

    private void register(String phone, String referee) {
        send(HttpMethod.REGIST_SMS, (h, him) -> him.registSms(h, phone, PASSWORD, referee));
        // Activation must return a reply, so a failed registration stops the test here instead of
        // surfacing later as a wrong balance.
        assertNotNull(send(HttpMethod.REGIST_ACTIVATION, (h, him) -> him.registActivation(h, phone, StandInServer.lastSmsCode(phone))));
    }

    /** Scrolls the list to its end, then pulls the page up past the load-more threshold, as a finger does. */
    private void pullUp(View layout, RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Runs the main looper for 200 ms so the scroll to the last row finishes before the drag
        // starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        long t = SystemClock.uptimeMillis();
        // Each row is an action and a y coordinate at x 100: down at 500, moving through 450 to
        // 150, then up, a 350-pixel upward drag.
        for (float[] e : new float[][]{{MotionEvent.ACTION_DOWN, 500}, {MotionEvent.ACTION_MOVE, 450}, {MotionEvent.ACTION_MOVE, 150}, {MotionEvent.ACTION_UP, 150}}) {
            // Each event's time is 20 ms after the one before.
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t += 20, (int) e[0], 100, e[1], 0));
        }
    }

    @Test
    public void mallShowsPointsRewardsAndHistory() {
        String member = newPhone();
        register(member, SEEDED_PHONE);
        // These ten registrations name the member as referee.
        for (int i = 0; i < 10; i++) register(newPhone(), member);
        login(member, PASSWORD);

        IntegralMallActivity mall = Robolectric.buildActivity(IntegralMallActivity.class, new Intent(app, IntegralMallActivity.class)).setup().get();
        TextView points = mall.findViewById(R.id.integralMallNum);
        // 600 is the balance expected after the member's registration and the ten referred ones.
        waitUntil("points", () -> (string(R.string.integralNum) + "600").equals(points.getText().toString()));
        View rewards = mall.findViewById(R.id.integralMallRecyclerView);
        // row finds the list row holding the integralAmount10 text; tapping it asks for
        // confirmation, which is accepted.
        row(settle(() -> text(rewards, string(R.string.integralAmount10)))).performClick();
        dialog(string(R.string.integralAmountHint)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        mall.findViewById(R.id.integralMallNumLinearLayout).performClick();
        IntegralDetailActivity detail = next(IntegralDetailActivity.class);
        RecyclerView history = detail.findViewById(R.id.integralDetailRecyclerView);
        View layout = detail.findViewById(R.id.integralDetailSmartRefreshLayout);
        // The first page holds 10 entries; one pull-up brings the eleventh, and a further pull
        // only gives the dataFinal toast.
        waitUntil("first page", () -> history.getAdapter() != null && history.getAdapter().getItemCount() == 10);
        pullUp(layout, history);
        waitUntil("second page", () -> history.getAdapter().getItemCount() == 11);
        pullUp(layout, history);
        waitUntil("no more", () -> string(R.string.dataFinal).equals(toast()));
        // The registration-reward entry must be among the loaded rows.
        settle(() -> text(history, "注册奖励"));

        // The mall screen is still running, so its record and rule entries are tapped after the
        // history screen.
        mall.findViewById(R.id.integralMallRecordLinearLayout).performClick();
        assertEquals(string(R.string.integralRecordTitle), ((TextView) next(IntegralRecordActivity.class).findViewById(R.id.TitleTxt)).getText().toString());
        mall.findViewById(R.id.integralMallRule).performClick();
        assertEquals(string(R.string.integralGain), ((TextView) next(IntegralGainActivity.class).findViewById(R.id.TitleTxt)).getText().toString());
    }
}
