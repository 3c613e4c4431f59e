package com.melnenia.postrading.UI.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.MelleMex.CustomeDialog.LoadingDialog;
import com.MelleMex.Utils.Utils;
import com.melnenia.postrading.Http.HttpMethod;
import com.melnenia.postrading.JobTestBase;
import com.melnenia.postrading.PosTradingApplication;
import com.melnenia.postrading.R;
import com.welvevia.method.CardMachineType;
import com.welvevia.method.CardPosController;
import com.welvevia.method.tyDisConnectSlowDealReceiver;
import com.zalretec.reader.StandInDLReader;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;
import java.util.Map;

import cards.PresentedCard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * For the Mine-tab jobs: a fresh member made ready through the app's own requests (face check,
 * settlement card, a DP84 reader bound and saved as PosBindingActivity does), the Mine tab, dialogs, and the host's
 * part around the card-number reader screen.
 */
public abstract class CardJobTestBase extends JobTestBase {
    protected static final String NAME = "陈立华";
    protected static final String DP84 = "DP84-000123", DP84_MAC = "00:11:22:33:44:84";
    protected static final int CONFIRM = DialogInterface.BUTTON_POSITIVE;
    protected String phone, peopleId;

    /**
     * Bluetooth is on, and there is no reader link yet: one an earlier test (another process, as it were) left up in the
     * DL driver's singletons is reset first, as the app resets it.
     */
    @Before
    public void resetReaderLink() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new CardPosController(host, app, CardMachineType.DL_BLUETOOCH, new Handler(Looper.getMainLooper())).PosResetSwipe();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** A logged-in new member, verified by the face check; with a settlement card and the DP84 reader when asked. */
    protected MainActivity readyMember(boolean debitCard, boolean reader) {
        MainActivity main = loginAsNewMember();
        homeLoaded(main);
        phone = PosTradingApplication.spfUtils.getSpfString("loginName");
        peopleId = idNumber("31011519" + phone.substring(2));
        Map<String, Object> token = send(HttpMethod.FACE_TOKEN_GET, (h, him) -> him.faceTokenGet(h, NAME, peopleId));
        assertNotNull(send(HttpMethod.FACE_VERIFY, (h, him) -> him.faceVerify(h, (String) token.get("biz_token"), new byte[]{1, 2, 3})));
        if (debitCard) {
            assertNotNull(send(HttpMethod.DEBIT_CARD_UPDATE, (h, him) -> him.debitCardUpdate(h, "中国工商银行北京市分行营业部", "102100000030",
                    "中国工商银行", NAME, "6222020200112233445", phone)));
        }
        if (reader) {
            dp84(BluetoothDevice.BOND_BONDED);
            String posId = "DP84" + phone;
            Map<String, Object> terminal = (Map<String, Object>) send(HttpMethod.CARD_BINDING, (h, him) -> him.cardBind(h, "35" + phone, posId)).get("terminal");
            String termId = (String) terminal.get("term_id"), termMac = (String) terminal.get("term_mac");
            assertNotNull(send(HttpMethod.ADD_BLUETOOCH_INFO, (h, him) -> him.addBluetoochInfo(h, DP84_MAC, DP84, termId, termMac, posId)));
            PosTradingApplication.savePosCardLocal(termId, termMac, (String) terminal.get("merchant_no"), DP84, DP84_MAC, posId);
        }
        PosTradingApplication.refreshUserInfo(main, () -> { }, false);
        waitUntil("verified member", () -> "4".equals(PosTradingApplication.userInfo().getAuthenticate().getStatus()));
        return main;
    }

    /** The stand-in DP84 reader, switched on within the phone's reach, with Bluetooth on. */
    protected BluetoothDevice dp84(int bondState) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(DP84_MAC);
        shadowOf(device).setName(DP84);
        shadowOf(device).setBondState(bondState);
        if (bondState == BluetoothDevice.BOND_BONDED) shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        StandInDLReader.attach(device);
        return device;
    }

    /** Waits until the home chain is done (its loading dialog gone), then opens the Mine tab. */
    protected void homeLoaded(MainActivity main) {
        final ViewGroup bar = main.findViewById(R.id.bottomBar);
        waitUntil("home loaded", () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof LoadingDialog && d.isShowing()) return false;
            return PosTradingApplication.userInfo() != null && bar.getChildCount() > 1;
        });
        bar.getChildAt(1).performClick();
    }

    /** Taps a button of the dialog on top. */
    protected static void dialogButton(int which) {
        ((android.app.AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the screen shows a dialog of its own. */
    protected static boolean dialogOn(Activity screen) {
        Dialog d = ShadowAlertDialog.getLatestAlertDialog();
        return d != null && d.isShowing() && Utils.scanForActivity(d.getContext()) == screen;
    }

    protected static String dialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** A user's tap a moment after the last one, so the app's double-tap guard (750 ms) lets it through. */
    protected static void later(View view) {
        pause(800);
        view.performClick();
    }

    protected static void pause(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Types a card number and leaves the field, as a user moving on to the next one. */
    protected static void typeCardNumber(EditText number, String cardNo) {
        number.requestFocus();
        number.setText(cardNo);
        number.clearFocus();
    }

    private ShadowActivity.IntentForResult swipeRequest;
    private ActivityController<SwipCardGetNumActivity> swipeScreen;

    /** Opens the reader screen the app asked for, as the host would, with the card held to the reader. */
    protected SwipCardGetNumActivity openSwipe(Activity screen, String card) {
        swipeRequest = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(app).getNextStartedActivity();
        assertEquals(SwipCardGetNumActivity.class.getName(), swipeRequest.intent.getComponent().getClassName());
        PresentedCard.present(card);
        swipeScreen = Robolectric.buildActivity(SwipCardGetNumActivity.class, swipeRequest.intent).setup();
        return swipeScreen.get();
    }

    /** Opens the reader screen and runs it until it finishes (its result handed back to the screen) or refuses. */
    protected SwipCardGetNumActivity swipe(Activity screen, String card) {
        final SwipCardGetNumActivity swip = openSwipe(screen, card);
        waitUntil("card read", () -> swip.isFinishing() || dialogOn(swip));
        if (swip.isFinishing()) swipeDone(screen);
        return swip;
    }

    /** The host's part when the reader screen has finished: its result to the screen that asked, then it goes. */
    protected void swipeDone(Activity screen) {
        shadowOf(screen).receiveResult(swipeRequest.intent, shadowOf(swipeScreen.get()).getResultCode(), shadowOf(swipeScreen.get()).getResultIntent());
        final long released = PosTradingApplication.spfUtils.getSpfLong(tyDisConnectSlowDealReceiver.BLUETOOCH_DISCONNECT_TIME);
        swipeScreen.pause().stop().destroy();
        PresentedCard.present(null);
        // the screen lets go of the reader; its link drops a moment later, and the Bluetooth stack announces it
        waitUntil("reader released", () -> PosTradingApplication.spfUtils.getSpfLong(tyDisConnectSlowDealReceiver.BLUETOOCH_DISCONNECT_TIME) != released);
        pause(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_DISCONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE,
                BluetoothAdapter.getDefaultAdapter().getRemoteDevice(DP84_MAC)));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
