package com.melnenia.postrading.UI.Activity;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import com.melnenia.postrading.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import cards.PresentedCard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Reading a card number on the reader. Credit mode takes only a swiped stripe and refuses a chip card; credit-sign
 * mode refuses a chip card's stripe and takes the inserted chip (debit mode: DebitCardJobTest; swiped stripes: CreditCardJobTest, QuickPaySignJobTest).
 */
public class SwipCardGetNumJobTest extends CardJobTestBase {

    @Test
    public void creditModeRefusesAChipCard() {
        readyMember(false, true);
        app.startActivity(new Intent(app, CreditCardActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        CreditCardActivity cards = awaitNext(CreditCardActivity.class);
        cards.findViewById(R.id.creditCardAdd).performClick();
        CreditCardAddActivity add = next(CreditCardAddActivity.class);
        add.findViewById(R.id.creditCardCertificationSwip).performClick();

        SwipCardGetNumActivity swip = swipe(add, "chip_credit");
        assertEquals(string(R.string.swipingCrdGetNumHint), dialogMessage());
        dialogButton(CONFIRM);
        // the registration closes with the reader screen
        assertTrue(swip.isFinishing() && add.isFinishing());
        swipeDone(add);
    }

    @Test
    public void creditSignModeRefusesAChipCardsStripeAndReadsTheChipOnceBluetoothIsOn() {
        MainActivity main = readyMember(true, true);
        main.findViewById(R.id.mineCreditCard).performClick();
        next(QuickPayCreditManageActivity.class).findViewById(R.id.TitleRight).performClick();
        QuickPayCreditSignActivity sign = next(QuickPayCreditSignActivity.class);
        // a chip card's stripe is refused: the chip must be read
        sign.findViewById(R.id.quickPayCreditSignSwip).performClick();
        SwipCardGetNumActivity refused = swipe(sign, "chip_credit_swiped");
        assertEquals(string(R.string.swipingCardSwipCardHint), dialogMessage());
        dialogButton(CONFIRM);
        assertTrue(refused.isFinishing() && !sign.isFinishing());
        swipeDone(sign);

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        awaitTapAccepted();
        sign.findViewById(R.id.quickPayCreditSignSwip).performClick();

        // Bluetooth off: the reader screen asks to turn it on, then connects and reads
        SwipCardGetNumActivity swip = openSwipe(sign, "chip_credit");
        ShadowActivity.IntentForResult enable = shadowOf(swip).getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.intent.getAction());
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(swip).receiveResult(enable.intent, Activity.RESULT_OK, null);
        waitUntil("card read", swip::isFinishing);
        swipeDone(sign);
        assertEquals(PresentedCard.data("chip_credit").getProperty("pan"), text(sign, R.id.quickPayCreditSignNum));
        waitUntil("bank", () -> text(sign, R.id.quickPayCreditSignCardBank).length() > 0);
    }
}
