package com.melnenia.postrading.UI.Fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.MelleMex.Http.HttpRequest;
import com.chaychan.library.BottomBarLayout;
import com.melnenia.postrading.Http.HttpInterfaceMethod;
import com.melnenia.postrading.Http.HttpMethod;
import com.melnenia.postrading.JobTestBase;
import com.melnenia.postrading.Model.CardPointInfoBean;
import com.melnenia.postrading.Model.Http.HomeActiveBean;
import com.melnenia.postrading.PosTradingApplication;
import com.melnenia.postrading.R;
import com.melnenia.postrading.Services.LocationService;
import com.melnenia.postrading.UI.Activity.MainActivity;
import com.melnenia.postrading.Utils.posTradingUtils;
import com.welvevia.method.CardMachineType;
import com.evdeto.GsonCustom;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen after login: profile, saved reader, notice, docs, banners, user id, tab ad, activity popup. */
public class HomeJobTest extends JobTestBase {

    // ---- helpers shared by this job tests (they pass their own waitUntil)

    public interface Wait {
        void until(String what, Condition condition);
    }

    public interface RequestSender {
        void send(HttpRequest request);
    }

    /** Sends one request through the app's own HttpInterfaceMethod and returns the body of its reply. */
    public static String call(Wait wait, int what, RequestSender sender) {
        final List<Message> replies = new ArrayList<>();
        HttpRequest request = HttpInterfaceMethod.instance(PosTradingApplication.INSTANCE, "application/x-www-form-urlencoded");
        request.SetDialog(false);
        request.RegistHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                replies.add(Message.obtain(msg));
            }
        });
        sender.send(request);
        wait.until("reply " + what, () -> !replies.isEmpty());
        assertEquals(what, replies.get(0).what);
        return replies.get(0).obj.toString();
    }

    /**
     * Binds a DP84 reader to the logged-in member on the server as PosBindingActivity does (cardBind, then
     * addBluetoochInfo); returns {term_id, term_mac, merchant_no}.
     */
    public static String[] bindReaderOnServer(Wait wait, String posId, String mac) {
        Map<String, Object> bind = HttpInterfaceMethod.getInstance().isSuccessMap(HttpMethod.CARD_BINDING,
                call(wait, 294, r -> HttpInterfaceMethod.getInstance().cardBind(r, "35" + posId, posId)), false, PosTradingApplication.INSTANCE);
        Map<?, ?> t = (Map<?, ?>) bind.get("terminal");
        String[] terminal = {(String) t.get("term_id"), (String) t.get("term_mac"), (String) t.get("merchant_no")};
        assertNotNull(HttpInterfaceMethod.getInstance().isSuccessMap(HttpMethod.ADD_BLUETOOCH_INFO,
                call(wait, 327, r -> HttpInterfaceMethod.getInstance().addBluetoochInfo(r, mac, "DP84-" + posId, terminal[0], terminal[1], posId)),
                false, PosTradingApplication.INSTANCE));
        return terminal;
    }

    /** Waits until the home chain has run to its end (the tab ad shows). */
    public static void homeLoaded(Wait wait, MainActivity main) {
        wait.until("home loaded", () -> ((ImageView) main.findViewById(R.id.shareActive)).getDrawable() != null);
    }

    /** Taps the bottom-bar tab. */
    public static void tab(MainActivity main, int index) {
        ((BottomBarLayout) main.findViewById(R.id.bottomBar)).getBottomItem(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the list out on a phone-sized area and returns the row at this position. */
    public static View row(Activity activity, int listId, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a row of a list on the screen. */
    public static void tapRow(Activity activity, int listId, int position) {
        row(activity, listId, position).performClick();
    }

    /** Drags a finger over the view from one height to another, as a pull to refresh (down) or to load more (up). */
    public static void pull(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 300, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 300, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 300, toY, 0));
    }

    public static WebView webView(Activity page) {
        WebView web = page.findViewById(R.id.h5WebView);
        return web != null ? web : page.findViewById(R.id.activityWebView);
    }

    public static String url(Activity page) {
        return shadowOf(webView(page)).getLastLoadedUrl();
    }

    public static Object bridge(Activity page) {
        return shadowOf(webView(page)).getJavascriptInterface("share");
    }

    public static String title(Activity page) {
        return ((TextView) page.findViewById(R.id.TitleTxt)).getText().toString();
    }

    /** Loads the page the WebView shows from the server and tells the page its title, as the WebView does. */
    public static String load(Activity page) throws Exception {
        String html = fetch(url(page));
        String pageTitle = html.substring(html.indexOf("<title>") + 7, html.indexOf("</title>"));
        if (shadowOf(webView(page)).getWebChromeClient() != null)
            shadowOf(webView(page)).getWebChromeClient().onReceivedTitle(webView(page), pageTitle);
        return html;
    }

    /** The page at this address, as a browser gets it from the server. */
    public static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
    }


    @Test
    public void homeLoadsAfterLogin() {
        MainActivity main = loginAsNewMember();
        String phone = PosTradingApplication.spfUtils.getSpfString("loginName");
        homeLoaded(this::waitUntil, main);
        waitUntil("activity popup", () -> shadowOf(app).getLatestPopupWindow() != null);
        // the location service starts with the main screen, for the coordinates a payment sends
        assertEquals(LocationService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        assertEquals("1", PosTradingApplication.userInfo().getAuthenticate().getStatus());
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(notice.isShowing());
        assertEquals("系统升级公告", shadowOf(notice).getTitle());
        assertTrue(shadowOf(notice).getMessage().toString().startsWith("为提升服务质量"));
        assertEquals("交易时间：7:00-23:00；单笔 10-50000 元；费率 0.60%+3 元/笔。", posTradingUtils.getDoc("1"));
        ViewPager banners = (ViewPager) ((ViewGroup) main.findViewById(R.id.homeImageCycleView)).getChildAt(0);
        assertEquals(2, banners.getAdapter().getCount());
        assertTrue(Integer.parseInt(PosTradingApplication.spfUtils.getSpfString("USER_ID")) > 0);
        assertNull(PosTradingApplication.posCardBean());

        // the activity popup shows until it is closed, and stays closed on the server
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.ivClose).performClick();
        assertFalse(popup.isShowing());
        String[] terminal = bindReaderOnServer(this::waitUntil, phone.substring(3), "00:11:22:33:44:55");
        HomeActiveBean active = GsonCustom.Instant().fromJson(call(this::waitUntil, 4456,
                r -> HttpInterfaceMethod.getInstance().getActiveInfo(r, 128)), HomeActiveBean.class);
        assertEquals(0, active.getData().getShowRules());

        // a later login saves the member's reader from the server when none is stored here
        main.finish();
        login(phone, PASSWORD);
        waitUntil("reader saved", () -> PosTradingApplication.posCardBean() != null);
        CardPointInfoBean reader = PosTradingApplication.posCardBean();
        assertEquals(terminal[0], reader.getTermId());
        assertEquals(terminal[1], reader.getTermMac());
        assertEquals(CardMachineType.DL_BLUETOOCH, reader.getDeviceType());
        assertEquals("00:11:22:33:44:55", reader.getBluetoothAddress());
    }
}
