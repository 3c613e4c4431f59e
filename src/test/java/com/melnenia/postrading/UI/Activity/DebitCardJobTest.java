/*
 * Covers the settlement debit card from the Mine tab. A credit number is refused, and a typed
 * debit card is added after its bank, phone and branch checks. The card screen then shows the card
 * masked, and the card is changed by swiping. pickBranch runs the branch search, a separate screen
 * started for a result: pullUp sends the drag that loads the next page, and the chosen branch is
 * handed back to the update screen through receiveResult. The card screen is built through an
 * ActivityController so it can be paused during the change and resumed to show the new card.
 */
package com.melnenia.postrading.UI.Activity;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.melnenia.postrading.PosTradingApplication;
import com.melnenia.postrading.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Add the settlement debit card (typed), then change it (swiped, debit mode); the input checks. */
public class DebitCardJobTest extends CardJobTestBase {

    /** A user's pull up at the end of the list, asking for more. */
    private static void pullUp(View layout) {
        // Sends four events, each 20 ms after the previous, at x 100: down at y 500, moves to 450
        // and then 150, and up at 150, a 350-pixel upward drag for the refresh layout to read as a
        // pull for more.
        long t = SystemClock.uptimeMillis();
        float[][] moves = {{MotionEvent.ACTION_DOWN, 500}, {MotionEvent.ACTION_MOVE, 450}, {MotionEvent.ACTION_MOVE, 150}, {MotionEvent.ACTION_UP, 150}};
        for (float[] m : moves) layout.dispatchTouchEvent(MotionEvent.obtain(t, t += 20, (int) m[0], 100, m[1], 0));
    }

    /** Searches branches of the card's bank by a keyword, loads more, and picks the row at that position. */
    private String pickBranch(DebitCardUpdateAcctivity update, String keyword, int row, int rows) {
        // The keyword goes into the branch field, and the search button starts the branch list for
        // a result; that pending launch is kept so the result can be routed back below.
        type(update.findViewById(R.id.debitCardUpdateBranch), keyword);
        update.findViewById(R.id.debitCardUpdateBranchBtn).performClick();
        ShadowActivity.IntentForResult search = shadowOf(update).getNextStartedActivityForResult();
        DebitCardUpdateBranchActivity branches = next(DebitCardUpdateBranchActivity.class);
        RecyclerView list = branches.findViewById(R.id.debitCardUpdateBranchRecyclerView);
        waitUntil("branches", () -> list.getAdapter() != null && list.getChildCount() == rows);
        // The first page's adapter is remembered because the next page is detected by that adapter
        // object being replaced, not by a change in count.
        RecyclerView.Adapter firstPage = list.getAdapter();
        pullUp(branches.findViewById(R.id.debitCardUpdateBranchSmartRefreshLayout));
        waitUntil("next page", () -> list.getAdapter() != firstPage);
        // After the next page, the new adapter again holds exactly rows items.
        assertEquals(rows, list.getAdapter().getItemCount());
        list.getChildAt(row).performClick();
        assertTrue(branches.isFinishing());
        // The branch screen's result code and intent are passed to the update screen explicitly,
        // paired with the search launch; the returned branchSeleteCode is the picked branch's
        // code.
        shadowOf(update).receiveResult(search.intent, shadowOf(branches).getResultCode(), shadowOf(branches).getResultIntent());
        return shadowOf(branches).getResultIntent().getStringExtra("branchSeleteCode");
    }

    @Test
    public void addThenChangeTheSettlementCard() {
        MainActivity main = readyMember(false, true);

        // a credit card is refused as settlement card and the screen closes
        main.findViewById(R.id.mineDebitCard).performClick();
        DebitCardUpdateAcctivity update = next(DebitCardUpdateAcctivity.class);
        assertEquals(string(R.string.debitCardAdd), text(update, R.id.debitCardUpdateBtn));
        update.findViewById(R.id.debitCardUpdateBtn).performClick();
        assertEquals(string(R.string.debitCardNumberHint), toast());
        // A credit number ends in an error dialog, and confirming it closes the update screen.
        typeCardNumber(update.findViewById(R.id.debitCardUpdateNumber), "6253301234567892");
        final DebitCardUpdateAcctivity refused = update;
        waitUntil("card type", () -> dialogOn(refused));
        assertEquals(string(R.string.cardNumberError), dialogMessage());
        dialogButton(CONFIRM);
        assertTrue(update.isFinishing());

        // a debit card: bank from the BIN, then phone, branch keyword and pick are asked for in turn
        main.findViewById(R.id.mineDebitCard).performClick();
        update = next(DebitCardUpdateAcctivity.class);
        final DebitCardUpdateAcctivity add = update;
        typeCardNumber(update.findViewById(R.id.debitCardUpdateNumber), "6217001234005670");
        waitUntil("bank", () -> text(add, R.id.debitCardUpdateBank).length() > 0);
        assertEquals("中国建设银行", text(update, R.id.debitCardUpdateBank));
        // A ten-digit phone number is refused with the phone hint before the member's own phone is
        // typed.
        type(update.findViewById(R.id.debitCardUpdatePhoneNumber), "1380013800");
        update.findViewById(R.id.debitCardUpdateBtn).performClick();
        assertEquals(string(R.string.debitCardPhoneNumberHint), toast());
        type(update.findViewById(R.id.debitCardUpdatePhoneNumber), phone);
        update.findViewById(R.id.debitCardUpdateBtn).performClick();
        assertEquals(string(R.string.debitCardBranchHint), toast());
        type(update.findViewById(R.id.debitCardUpdateBranch), "分行");
        update.findViewById(R.id.debitCardUpdateBtn).performClick();
        // A typed keyword alone is not accepted: a branch has to be picked from the search, hence
        // the branch-check hint.
        assertEquals(string(R.string.debitCardUpdateBranchCheck), toast());
        // Picks row 1 of a three-row page; afterwards the branch field shows that branch's full
        // name.
        assertEquals("105290000017", pickBranch(update, "分行", 1, 3));
        assertEquals("中国建设银行上海市分行营业部", text(update, R.id.debitCardUpdateBranch));
        later(update.findViewById(R.id.debitCardUpdateBtn));
        waitUntil("card saved", add::isFinishing);
        assertEquals("结算卡绑定成功", toast());

        // the card screen shows it masked
        main.findViewById(R.id.mineDebitCard).performClick();
        // The card screen is built from the next started intent through a controller, not awaited,
        // so the test can pause and resume it around the change.
        ActivityController<DebitCardAcivity> cardScreen = Robolectric.buildActivity(DebitCardAcivity.class, shadowOf(app).getNextStartedActivity()).setup();
        DebitCardAcivity card = cardScreen.get();
        waitUntil("card shown", () -> text(card, R.id.debitCardNumber).length() > 0);
        assertEquals("中国建设银行", text(card, R.id.debitCardBankName));
        // The holder name keeps its first and last characters, the card number its first and last
        // four digits, and the branch code its first and last four digits, with the middle masked.
        assertEquals("陈*华", text(card, R.id.debitCardName));
        assertEquals("6217**** ****5670", text(card, R.id.debitCardNumber));
        assertEquals("1052****0017", text(card, R.id.debitCardBranchCode));

        // change it: the number read by swiping a magstripe debit card on the reader
        card.findViewById(R.id.debitCardUpdate).performClick();
        // Pausing the card screen here and resuming it after the change is what lets it show the
        // new number.
        cardScreen.pause();
        DebitCardUpdateAcctivity change = next(DebitCardUpdateAcctivity.class);
        assertEquals(string(R.string.debitCardUpdate), text(change, R.id.debitCardUpdateBtn));
        change.findViewById(R.id.debitCardUpdateSwip).performClick();
        swipe(change, "mag_debit");
        // The swiped number has 19 digits; masked on the card screen it keeps digits 1-4 and
        // 16-19.
        assertEquals("6222020200112233446", text(change, R.id.debitCardUpdateNumber));
        waitUntil("bank", () -> text(change, R.id.debitCardUpdateBank).length() > 0);
        type(change.findViewById(R.id.debitCardUpdatePhoneNumber), phone);
        pickBranch(change, "北京", 0, 3);
        later(change.findViewById(R.id.debitCardUpdateBtn));
        waitUntil("card changed", change::isFinishing);
        assertEquals("结算卡修改成功", toast());
        cardScreen.resume();
        waitUntil("new card shown", () -> text(card, R.id.debitCardNumber).equals("6222**** ****3446"));
        // The bank name stored for the member follows the new card.
        assertEquals("中国工商银行", PosTradingApplication.userInfo().getMember().getBank_name());
    }
}
