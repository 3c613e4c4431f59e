/*
 * Drives quick-pay credit-card signing under Robolectric, from the Mine tab's credit-card entry to
 * the manage screen and then, through its title-right button, to the sign screen. The test first
 * has a typed card number refused with a dialog. It then reads a number by swiping and steps each
 * field through its hint by tapping get-code with one bad value at a time. The SMS code is
 * requested twice, and the test confirms with the code read back from StandInServer. It ends on a
 * new manage screen whose list must hold the masked card.
 */
package com.melnenia.postrading.UI.Activity;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.melnenia.postrading.R;

import org.junit.Test;

import java.time.Duration;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign a credit card for quick pay from the Mine tab (number swiped: credit-sign mode), SMS code, confirm. */
public class QuickPaySignJobTest extends CardJobTestBase {

    /**
     * Taps get-code and expects exactly this toast. The toast is checked right after the tap with
     * no wait, so each hint comes from the screen's own check and names the first field still
     * wrong.
     */
    private void code(QuickPayCreditSignActivity sign, String hint) {
        sign.findViewById(R.id.quickPayCreditSignCodeGet).performClick();
        assertEquals(hint, toast());
    }

    @Test
    public void signACreditCardWithTheSmsCode() {
        MainActivity main = readyMember(true, true);
        main.findViewById(R.id.mineCreditCard).performClick();
        QuickPayCreditManageActivity manage = next(QuickPayCreditManageActivity.class);

        // a debit card cannot be signed: the screen closes
        manage.findViewById(R.id.TitleRight).performClick();
        QuickPayCreditSignActivity sign = next(QuickPayCreditSignActivity.class);
        // With the number field empty, the hint is about the card number. Once a number is typed
        // but no bank is known, the next tap gives the bank hint.
        code(sign, string(R.string.quickPayCreditSignCardNumHint));
        type(sign.findViewById(R.id.quickPayCreditSignNum), "6222020200112230");
        code(sign, string(R.string.quickPayCreditSignCardBankHint));
        // The refusal dialog awaited below follows this entry of the number, not the plain typing
        // above.
        typeCardNumber(sign.findViewById(R.id.quickPayCreditSignNum), "6222020200112230");
        // The lambda needs an effectively final copy because sign is reassigned to the second sign
        // screen further down.
        final QuickPayCreditSignActivity refused = sign;
        waitUntil("card type", () -> dialogOn(refused));
        assertEquals(string(R.string.creditCardCertificationError), dialogMessage());
        dialogButton(CONFIRM);
        assertTrue(sign.isFinishing());

        manage.findViewById(R.id.TitleRight).performClick();
        sign = next(QuickPayCreditSignActivity.class);
        // Same reason as above: the lambda captures this screen while sign itself may change.
        final QuickPayCreditSignActivity signing = sign;
        sign.findViewById(R.id.quickPayCreditSignSwip).performClick();
        swipe(sign, "mag_credit");
        // The swipe fills the number at once, but the bank name appears later, so the test waits
        // before comparing it.
        assertEquals("6253301234567892", text(sign, R.id.quickPayCreditSignNum));
        waitUntil("bank", () -> text(signing, R.id.quickPayCreditSignCardBank).length() > 0);
        assertEquals("中国工商银行", text(sign, R.id.quickPayCreditSignCardBank));
        code(sign, string(R.string.quickPayCreditSignNameHint));
        type(sign.findViewById(R.id.quickPayCreditSignName), NAME);
        // Dropping the ID's last character draws the ID hint; the full ID then passes.
        type(sign.findViewById(R.id.quickPayCreditSignIDCard), peopleId.substring(0, 17));
        code(sign, string(R.string.quickPayCreditSignIDCardHint));
        type(sign.findViewById(R.id.quickPayCreditSignIDCard), peopleId);
        // The first date value draws the date hint and the second is accepted.
        type(sign.findViewById(R.id.quickPayCreditSignDate), "1329");
        code(sign, string(R.string.quickPayCreditSignDateHint));
        type(sign.findViewById(R.id.quickPayCreditSignDate), "1129");
        // A two-digit CVN2 draws its hint; three digits pass.
        type(sign.findViewById(R.id.quickPayCreditSignCvn2), "12");
        code(sign, string(R.string.quickPayCreditSignCvn2Hint));
        type(sign.findViewById(R.id.quickPayCreditSignCvn2), "123");
        type(sign.findViewById(R.id.quickPayCreditSignPhone), "1390000");
        code(sign, string(R.string.quickPayCreditSignPhoneHint));
        type(sign.findViewById(R.id.quickPayCreditSignPhone), phone);
        // Every field is now valid, but confirming before any code was requested gives the
        // get-code hint instead of submitting.
        sign.findViewById(R.id.quickPayCreditSignConfirm).performClick();
        assertEquals(string(R.string.quickPayCreditSignCodeGetHint), toast());

        // the bank's SMS code (from the server's log)
        later(sign.findViewById(R.id.quickPayCreditSignCodeGet));
        waitUntil("code sent", () -> string(R.string.quickPayCreditSignCodeGetSuccess).equals(toast()));
        // a field changed after the code was sent needs a new code
        type(sign.findViewById(R.id.quickPayCreditSignName), NAME);
        sign.findViewById(R.id.quickPayCreditSignConfirm).performClick();
        assertEquals(string(R.string.quickPayCreditSignCodeGetHint), toast());
        // Sixty seconds of looper time pass before the second request, covering the resend
        // interval started by the first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        later(sign.findViewById(R.id.quickPayCreditSignCodeGet));
        waitUntil("code sent again", () -> string(R.string.quickPayCreditSignCodeGetSuccess).equals(toast()));
        sign.findViewById(R.id.quickPayCreditSignConfirm).performClick();
        // A code now exists, so confirming with an empty code field gives the code hint.
        assertEquals(string(R.string.quickPayCreditSignCodeHint), toast());
        // The latest code for this phone is the one from the second request.
        type(sign.findViewById(R.id.quickPayCreditSignCode), StandInServer.lastSmsCode(phone));
        later(sign.findViewById(R.id.quickPayCreditSignConfirm));
        // Success finishes both this screen and the old manage screen, and a new manage screen is
        // started in their place.
        waitUntil("card signed", signing::isFinishing);
        assertEquals(string(R.string.quickPayCreditSignSuccess), toast());
        assertTrue(manage.isFinishing());

        // the list shows it
        QuickPayCreditManageActivity signed = awaitNext(QuickPayCreditManageActivity.class);
        RecyclerView list = signed.findViewById(R.id.quickPayCreditCardManageRecyclerView);
        // The adapter and its single row appear only after the list loads, so both are polled.
        waitUntil("signed card listed", () -> list.getAdapter() != null && list.getChildCount() == 1);
        // The swiped 6253301234567892 keeps its first and last four digits, and the middle eight
        // become asterisks in groups of four.
        assertEquals("6253 **** **** 7892", ((TextView) list.getChildAt(0).findViewById(R.id.quickPayCreditManageNum)).getText().toString());
        assertEquals("中国工商银行", ((TextView) list.getChildAt(0).findViewById(R.id.quickPayCreditManageName)).getText().toString());
    }
}
