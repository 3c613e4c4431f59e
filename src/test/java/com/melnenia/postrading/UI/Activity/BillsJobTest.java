package com.melnenia.postrading.UI.Activity;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melnenia.postrading.Http.HttpInterfaceMethod;
import com.melnenia.postrading.JobTestBase;
import com.melnenia.postrading.PosTradingApplication;
import com.melnenia.postrading.R;
import com.melnenia.postrading.UI.Fragment.HomeJobTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Calendar;

import static com.melnenia.postrading.UI.Fragment.HomeJobTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The bills: today's orders, load more, the date filter (an end before the start is refused). */
public class BillsJobTest extends JobTestBase {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private int count(BillsActivity bills) {
        // the screen sets its list adapter once the first reply is in
        RecyclerView.Adapter adapter = ((RecyclerView) bills.findViewById(R.id.billsRecyclerView)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    @Test
    public void todaysBillsLoadMoreAndDateFilter() {
        MainActivity main = loginAsNewMember();
        HomeJobTest.homeLoaded(this::waitUntil, main);
        String phone = PosTradingApplication.spfUtils.getSpfString("loginName");
        // the bills row is gated: this member is not verified yet, so it asks for verification and opens nothing
        HomeJobTest.tab(main, 1);
        HomeJobTest.tapRow(main, R.id.mineRecyclerView, 0);
        waitUntil("verify dialog", () -> string(R.string.toVerify).equals(ShadowAlertDialog.getLatestAlertDialog().getButton(-1).getText().toString()));
        assertNull(shadowOf(app).getNextStartedActivity());

        // a reader bound and saved as the app does, and 51 deposit orders made today on it
        String posId = phone.substring(3);
        String[] t = HomeJobTest.bindReaderOnServer(this::waitUntil, posId, "00:11:22:33:44:66");
        PosTradingApplication.savePosCardLocal(t[0], t[1], t[2], "DP84-" + posId, "00:11:22:33:44:66", posId);
        for (int i = 0; i < 51; i++) {
            HomeJobTest.call(this::waitUntil, 312, r -> HttpInterfaceMethod.getInstance().T1OrderCrete(r, "199.00", "DEPOSIT_199", "机具押金",
                    "{\"memberNo\":\"" + phone + "\"}", t[0], t[1]));
        }

        // the screen opens on today's orders, 50 a page
        BillsActivity bills = Robolectric.buildActivity(BillsActivity.class).setup().get();
        waitUntil("first page", () -> count(bills) == 50);
        View first = row(bills, R.id.billsRecyclerView, 0);
        assertEquals("机具押金", text(first, R.id.billsItemName));
        assertEquals("¥199.00", text(first, R.id.billsItemAmount));
        assertEquals("待支付", text(first, R.id.billsItemStatus));
        assertTrue(text(first, R.id.billsItemTime).startsWith(String.format("%tF", Calendar.getInstance())));

        // pulling up at the end loads the next page, and after the last one says there is no more
        RecyclerView list = bills.findViewById(R.id.billsRecyclerView);
        list.scrollToPosition(49);
        row(bills, R.id.billsRecyclerView, 49);
        HomeJobTest.pull(bills.findViewById(R.id.billsSmartRefreshLayout), 1000, 300);
        waitUntil("second page", () -> count(bills) == 51);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        list.scrollToPosition(50);
        row(bills, R.id.billsRecyclerView, 50);
        HomeJobTest.pull(bills.findViewById(R.id.billsSmartRefreshLayout), 1000, 300);
        waitUntil("no more", () -> string(R.string.dataFinal).equals(toast()));
        assertEquals(51, count(bills));

        // the date filter refuses an end before the start; the two days before today hold no orders
        bills.findViewById(R.id.TitleRight).performClick();
        PopupWindow picker = shadowOf(app).getLatestPopupWindow();
        DatePicker date = picker.getContentView().findViewById(R.id.billsDatePicker);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        picker.getContentView().findViewById(R.id.billsStop).performClick();
        date.updateDate(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DATE));
        assertEquals(String.format("%tF", yesterday), ((TextView) picker.getContentView().findViewById(R.id.billsStop)).getText().toString());
        picker.getContentView().findViewById(R.id.billsDataPickFinish).performClick();
        assertEquals(string(R.string.billsDataPickHint), toast());
        assertTrue(picker.isShowing());
        picker.getContentView().findViewById(R.id.billsStart).performClick();
        yesterday.add(Calendar.DATE, -1);
        date.updateDate(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DATE));
        RecyclerView.Adapter<?> todays = list.getAdapter();
        picker.getContentView().findViewById(R.id.billsDataPickFinish).performClick();
        assertTrue(!picker.isShowing());
        waitUntil("the days before today's bills", () -> list.getAdapter() != todays);
        assertEquals(0, count(bills));
    }
}
