/*
 * Exercises the credit card list and add screens. The host opens the list directly, a debit number
 * is refused, and a typed card is filled in field by field, with each missing or short field
 * stopped by its own toast. A magstripe card is then read by swiping, and the first of the two
 * rows is deleted. Each successful registration closes both the add screen and the list, so the
 * test awaits a new list after each one.
 */
package com.melnenia.postrading.UI.Activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.melnenia.postrading.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Register credit cards (typed, swiped: credit mode), then list and delete them (CreditCardActivity). */
public class CreditCardJobTest extends CardJobTestBase {

    /**
     * Waits for the adapter as well as the child count, because a list with no adapter also has
     * zero children and list(0) would otherwise pass too early.
     */
    private CreditCardActivity list(int rows) {
        CreditCardActivity cards = awaitNext(CreditCardActivity.class);
        RecyclerView list = cards.findViewById(R.id.creditCardRecyclerView);
        waitUntil(rows + " cards listed", () -> list.getAdapter() != null && list.getChildCount() == rows);
        return cards;
    }

    /**
     * Reads views of a laid-out child, so row must be below the child count that list waited for;
     * the result is the bank name and the masked number joined by a space.
     */
    private static String row(CreditCardActivity cards, int row) {
        RecyclerView list = cards.findViewById(R.id.creditCardRecyclerView);
        return ((TextView) list.getChildAt(row).findViewById(R.id.creditCardItemCardName)).getText() + " "
                + ((TextView) list.getChildAt(row).findViewById(R.id.creditCardItemCardNum)).getText();
    }

    /** Fills holder, ID and phone of the add screen and confirms. */
    private void holder(CreditCardAddActivity add) {
        type(add.findViewById(R.id.creditCardCertificationName), NAME);
        type(add.findViewById(R.id.creditCardCertificationIDCard), peopleId);
        type(add.findViewById(R.id.creditCardCertificationPhone), phone);
        later(add.findViewById(R.id.creditCardCertificationConfirm));
    }

    @Test
    public void registerTypedAndSwipedCardsThenDeleteOne() {
        readyMember(false, true);
        // nothing in the app opens the card list but a registration from a trade: the host opens it
        app.startActivity(new Intent(app, CreditCardActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        // list(0) expects an empty list, and the toast shown with it is the dataFinal string.
        CreditCardActivity cards = list(0);
        assertEquals(string(R.string.dataFinal), toast());

        // a debit card is refused and the screen closes
        cards.findViewById(R.id.creditCardAdd).performClick();
        CreditCardAddActivity add = next(CreditCardAddActivity.class);
        add.findViewById(R.id.creditCardCertificationConfirm).performClick();
        assertEquals(string(R.string.creditCardCertificationNumHint), toast());
        // A debit number typed here leads to an error dialog rather than a toast, and confirming
        // that dialog closes the add screen.
        typeCardNumber(add.findViewById(R.id.creditCardCertificationNum), "6222020200112230");
        final CreditCardAddActivity refused = add;
        waitUntil("card type", () -> dialogOn(refused));
        assertEquals(string(R.string.creditCardCertificationError), dialogMessage());
        dialogButton(CONFIRM);
        assertTrue(add.isFinishing());

        // a typed credit card: each field is asked for in turn
        cards.findViewById(R.id.creditCardAdd).performClick();
        add = next(CreditCardAddActivity.class);
        type(add.findViewById(R.id.creditCardCertificationNum), "4367280012345671");
        add.findViewById(R.id.creditCardCertificationConfirm).performClick();
        assertEquals(string(R.string.creditCardCertificationTypeHint), toast());
        // In this test the bank lookup follows focusing and then leaving the number field; the
        // type field fills later, hence the wait below.
        add.findViewById(R.id.creditCardCertificationNum).requestFocus();
        add.findViewById(R.id.creditCardCertificationNum).clearFocus();
        final CreditCardAddActivity typed = add;
        waitUntil("bank", () -> text(typed, R.id.creditCardCertificationType).length() > 0);
        assertEquals("中国建设银行", text(add, R.id.creditCardCertificationType));
        add.findViewById(R.id.creditCardCertificationConfirm).performClick();
        assertEquals(string(R.string.creditCardCertificationNameHint), toast());
        type(add.findViewById(R.id.creditCardCertificationName), NAME);
        // The ID without its first character, and later the phone without its first character, are
        // typed one character short so that each field's own hint appears before the full value.
        type(add.findViewById(R.id.creditCardCertificationIDCard), peopleId.substring(1));
        add.findViewById(R.id.creditCardCertificationConfirm).performClick();
        assertEquals(string(R.string.creditCardCertificationIDCardHint), toast());
        type(add.findViewById(R.id.creditCardCertificationIDCard), peopleId);
        type(add.findViewById(R.id.creditCardCertificationPhone), phone.substring(1));
        add.findViewById(R.id.creditCardCertificationConfirm).performClick();
        assertEquals(string(R.string.creditCardCertificationPhoneHint), toast());
        holder(add);
        // Registration closes the add screen, shows the success toast and closes the list as well,
        // so a fresh list with one row is awaited.
        waitUntil("card registered", typed::isFinishing);
        assertEquals(string(R.string.creditCardCertificationSuccess), toast());
        assertTrue(cards.isFinishing());
        cards = list(1);
        // The number keeps its first four and last four digits with the middle masked; for a
        // 16-digit number that is digits 1-4 and 13-16.
        assertEquals("中国建设银行 4367**** ****5671", row(cards, 0));

        // a swiped magstripe credit card
        cards.findViewById(R.id.creditCardAdd).performClick();
        add = next(CreditCardAddActivity.class);
        add.findViewById(R.id.creditCardCertificationSwip).performClick();
        // swipe plays the named magstripe card on the reader and the number field receives its
        // number; the bank is again filled asynchronously.
        swipe(add, "mag_credit");
        assertEquals("6253301234567892", text(add, R.id.creditCardCertificationNum));
        final CreditCardAddActivity swiped = add;
        waitUntil("bank", () -> text(swiped, R.id.creditCardCertificationType).length() > 0);
        holder(add);
        // The new card is appended, so it is row 1 of two.
        cards = list(2);
        assertEquals("中国工商银行 6253**** ****7892", row(cards, 1));

        // delete the first one
        RecyclerView rows = cards.findViewById(R.id.creditCardRecyclerView);
        // Deleting asks for confirmation in a dialog; after confirming, both the adapter count and
        // the laid-out children drop to one, and the remaining card moves to index 0.
        rows.getChildAt(0).findViewById(R.id.creditcardItemDelete).performClick();
        assertEquals(string(R.string.creditCardCertificationDeleteHint), dialogMessage());
        dialogButton(CONFIRM);
        waitUntil("card deleted", () -> rows.getAdapter().getItemCount() == 1 && rows.getChildCount() == 1);
        assertEquals("信用卡已删除", toast());
        assertEquals("中国工商银行 6253**** ****7892", row(cards, 0));
    }
}
