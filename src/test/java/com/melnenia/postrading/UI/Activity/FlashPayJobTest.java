/*
 * Drives tap-to-pay collection on the main looper, from the home entry through a full trade.
 * flashCollect enters an amount of 500 and returns the card screen. The test uses that screen
 * twice: first it must refuse a chip card, then it is reopened with Bluetooth off and taken
 * through the PIN pad and the signature pad to the result. Each step waits on the next activity,
 * dialog, toast or window before acting. The member comes from readyMember, and the paid deposit
 * is needed before either collection starts.
 */
package com.melnenia.postrading.UI.Activity;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.view.View;

import com.dorsalin.passwordkeyboard.PasswordView;
import com.melnenia.postrading.R;
import com.melnenia.postrading.TradeTestSupport;
import com.melnenia.postrading.UI.Activity.Certification.ConfigResultActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tap-to-pay collection takes only a contactless card; with it, the PIN pad's and the signature pad's own checks,
 * then the payment.
 */
public class FlashPayJobTest extends TradeTestSupport {

    /**
     * Checks the collect screen's title before typing, so a wrong home entry fails here rather
     * than at the card step.
     */
    private TradingSwipingCardActivity flashCollect(MainActivity main) {
        tap(main.findViewById(R.id.homeFlash));
        TradingCollectActivity collect = awaitNext(TradingCollectActivity.class);
        assertEquals(string(R.string.collectFlash), ((android.widget.TextView) collect.findViewById(R.id.TitleTxt)).getText().toString());
        type(collect.findViewById(R.id.collectEdittext), "500");
        tap(collect.findViewById(R.id.collectNext));
        return awaitNext(TradingSwipingCardActivity.class);
    }

    @Test
    public void onlyAContactlessCardPays() {
        MainActivity main = readyMember();
        // Finishes the deposit result screen before the first collection starts.
        payDeposit(main).findViewById(R.id.configResultFinish).performClick();

        TradingSwipingCardActivity trade = flashCollect(main);
        // With both the swipe and the chip layouts hidden, the screen shows only the contactless
        // path.
        assertEquals(View.GONE, trade.findViewById(R.id.cardSwipPayMcrLayout).getVisibility());
        assertEquals(View.GONE, trade.findViewById(R.id.cardSwipPayIccLayout).getVisibility());
        cards.PresentedCard.present("chip_credit");
        // The chip card brings up a hint dialog, and confirming it closes the trade, which the
        // next line waits for.
        dialog(string(R.string.swipingCardSwipCardHint1)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("chip card refused, trade closed", trade::isFinishing);

        // Bluetooth off: the trade screen asks to turn it on, then connects to the reader
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        trade = flashCollect(main);
        // With the adapter disabled, the screen asks the system to enable it for a result, and the
        // test answers that request itself.
        ShadowActivity.IntentForResult enable = shadowOf(trade).getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.intent.getAction());
        // Takes the activity the application recorded as started off the queue, so it is not
        // mistaken for a later screen.
        shadowOf(app).getNextStartedActivity();
        // The adapter is enabled before RESULT_OK arrives, so the reader connection that follows
        // finds Bluetooth on.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(trade).receiveResult(enable.intent, Activity.RESULT_OK, null);
        PasswordView pin = pinPad("contactless_debit");
        // An empty PIN and then a three-digit one each give their own toast and leave the pad
        // open; after three more digits the six digits 112233 are accepted.
        pin.GetPopEnterConfirm().performClick();
        assertEquals("请输入密码", toast());
        for (String digit : new String[]{"1", "1", "2"}) text(pin.getVirtualKeyboardView(), digit).performClick();
        pin.GetPopEnterConfirm().performClick();
        assertEquals("请输入完整密码", toast());
        for (String digit : new String[]{"2", "3", "3"}) text(pin.getVirtualKeyboardView(), digit).performClick();
        pin.GetPopEnterConfirm().performClick();
        View pad = settle(() -> window(R.id.viewSignView));
        // Confirming a blank pad only shows the sign hint; sign then draws on the pad and returns
        // the result screen.
        tap(window(R.id.viewSignConfirm));
        assertEquals(string(R.string.swipingCardSignHint), toast());
        ConfigResultActivity result = sign(pad);
        assertEquals("tradSuccess", result.getIntent().getStringExtra("configResult"));
    }
}
