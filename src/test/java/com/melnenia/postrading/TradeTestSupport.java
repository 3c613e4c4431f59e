package com.melnenia.postrading;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.dorsalin.passwordkeyboard.PasswordView;
import com.melnenia.postrading.Http.HttpMethod;
import com.melnenia.postrading.UI.Activity.Certification.ConfigResultActivity;
import com.melnenia.postrading.UI.Activity.MainActivity;
import com.melnenia.postrading.UI.Activity.SignOrderActivity;
import com.melnenia.postrading.UI.Activity.TradingDepositActivity;
import com.melnenia.postrading.UI.Activity.TradingSwipingCardActivity;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import cards.PresentedCard;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * For the collection jobs: makes a fresh member ready to take card payments through the app's own requests (face
 * check, settlement card, reader bound and saved as PosBindingActivity does), and plays the cardholder and merchant
 * on the swipe screen (card held to the ME15 stand-in reader, PIN keyed on PopEnterPassword, signature drawn, sales slip
 * confirmed).
 */
public abstract class TradeTestSupport extends JobTestBase {
    protected static final String NAME = "李晓明", READER = "C-ME15-000456", READER_MAC = "00:11:22:33:44:15";
    protected String phone, peopleId;
    private Activity slipCaller;

    /** A logged-in new member, verified by the face check, with a settlement card and the ME15 reader bound. */
    protected MainActivity readyMember() {
        MainActivity main = loginAsNewMember();
        settle(() -> !PosTradingApplication.spfUtils.getSpfString("USER_ID").isEmpty());
        phone = PosTradingApplication.spfUtils.getSpfString("loginName");
        peopleId = idNumber("11010519" + phone.substring(2));
        Map<String, Object> token = send(HttpMethod.FACE_TOKEN_GET, (h, him) -> him.faceTokenGet(h, NAME, peopleId));
        assertNotNull(send(HttpMethod.FACE_VERIFY, (h, him) -> him.faceVerify(h, (String) token.get("biz_token"), new byte[]{1, 2, 3})));
        assertNotNull(send(HttpMethod.DEBIT_CARD_UPDATE, (h, him) -> him.debitCardUpdate(h, "中国工商银行北京市分行营业部", "102100000030",
                "中国工商银行", NAME, "6222020200112233445", phone)));
        String posId = "N15C" + phone;
        Map<String, Object> terminal = (Map<String, Object>) send(HttpMethod.CARD_BINDING, (h, him) -> him.cardBind(h, "35" + phone, posId)).get("terminal");
        String termId = (String) terminal.get("term_id"), termMac = (String) terminal.get("term_mac");
        assertNotNull(send(HttpMethod.ADD_BLUETOOCH_INFO, (h, him) -> him.addBluetoochInfo(h, READER_MAC, READER, termId, termMac, posId)));
        PosTradingApplication.savePosCardLocal(termId, termMac, (String) terminal.get("merchant_no"), READER, READER_MAC, posId);
        PosTradingApplication.refreshUserInfo(main, () -> { }, false);
        waitUntil("verified member", () -> "4".equals(PosTradingApplication.userInfo().getAuthenticate().getStatus()));
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        return main;
    }

    /** Pays the reader deposit the server asks for at the first collection; returns the result screen. */
    protected ConfigResultActivity payDeposit(MainActivity main) {
        tap(main.findViewById(R.id.homeOrdinary));
        TradingDepositActivity deposit = awaitNext(TradingDepositActivity.class);
        tap(deposit.findViewById(R.id.depositBtn));
        awaitNext(TradingSwipingCardActivity.class);
        return swipe("chip_credit");
    }

    /** Holds the card to the reader, keys its PIN on PopEnterPassword, signs, confirms the slip and opens the result screen. */
    protected ConfigResultActivity swipe(String card) {
        return sign(keyPin(pinPad(card), PresentedCard.data(card).getProperty("pin")));
    }

    /** Keys these digits on PopEnterPassword and confirms them; returns the signature pad the app then shows. */
    protected View keyPin(PasswordView pin, String digits) {
        for (char digit : digits.toCharArray()) {
            text(pin.getVirtualKeyboardView(), String.valueOf(digit)).performClick();
        }
        pin.GetPopEnterConfirm().performClick();
        return settle(() -> window(R.id.viewSignView));
    }

    /** Holds the card to the reader until the app asks for the PIN. */
    protected PasswordView pinPad(String card) {
        PresentedCard.present(card);
        PasswordView pin = settle(() -> (PasswordView) window(R.id.pwd_view));
        PresentedCard.present(null);
        return pin;
    }

    /** Draws a signature on the pad with the finger, confirms it and the sales slip, and opens the result screen. */
    protected ConfigResultActivity sign(View pad) {
        SignOrderActivity slip = signToSlip(pad);
        slip.findViewById(R.id.signOrderBtn).performClick();
        handBack(slip);
        return awaitNext(ConfigResultActivity.class);
    }

    /** Draws a signature on the pad with the finger and confirms it; returns the sales slip the trade screen then opens. */
    protected SignOrderActivity signToSlip(View pad) {
        slipCaller = (Activity) pad.getContext();
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 120, 90, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 220, 60, 0));
        tap(window(R.id.viewSignConfirm));
        return awaitNext(SignOrderActivity.class);
    }

    /** The host's part once the slip has closed: its result goes back to the trade screen that asked for it. */
    protected void handBack(SignOrderActivity slip) {
        ShadowActivity.IntentForResult asked;
        do {
            asked = shadowOf(slipCaller).getNextStartedActivityForResult();
        } while (asked.intent.getComponent() == null || !SignOrderActivity.class.getName().equals(asked.intent.getComponent().getClassName()));
        shadowOf(slipCaller).receiveResult(asked.intent, shadowOf(slip).getResultCode(), shadowOf(slip).getResultIntent());
    }

    /** A user's tap a moment after the last one, so that the app's double-tap guard (posTradingUtils.onclickBusyness) lets it through. */
    protected static void tap(View view) {
        try {
            Thread.sleep(800);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        view.performClick();
    }

    /** Runs the main looper, letting short delays pass, until the thing looked for is there. */
    protected <T> T settle(Found<T> what) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                T found = what.get();
                if (found != null && !Boolean.FALSE.equals(found)) return found;
                Thread.sleep(10);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("not found in time");
    }

    public interface Found<T> {
        T get() throws Exception;
    }

    /** The app's alert dialog showing this message, once it shows. */
    protected android.app.AlertDialog dialog(String message) {
        return settle(() -> {
            for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof android.app.AlertDialog && d.isShowing() && message.equals(String.valueOf(shadowOf((android.app.AlertDialog) d).getMessage()))) {
                    return (android.app.AlertDialog) d;
                }
            }
            return null;
        });
    }

    /** A view with this id in the topmost window (dialog, popup, screen) that holds one. */
    protected static View window(int id) {
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View v = windows.get(i).findViewById(id);
            if (v != null && v.isShown()) return v;
        }
        return null;
    }

    /** The view under root that shows this text. */
    protected static View text(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = text(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** The list row that holds this view. */
    protected static View row(View inRow) {
        View v = inRow;
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView)) v = (View) v.getParent();
        return v;
    }
}
