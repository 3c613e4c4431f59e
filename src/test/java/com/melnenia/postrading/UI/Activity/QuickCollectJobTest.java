package com.melnenia.postrading.UI.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.melnenia.postrading.Http.HttpMethod;
import com.melnenia.postrading.R;
import com.melnenia.postrading.TradeTestSupport;
import com.melnenia.postrading.UI.Activity.Certification.ConfigResultActivity;

import org.junit.Test;

import java.util.Map;

import cards.PresentedCard;
import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Quick (VIP) collection with the chip credit card (its bank's quick limit is 5000): not signed, it offers
 * signing or registers the wish to sign; signed in the member's own name it pays without the card; above the bank's
 * limit (high rate) it pays with the card, and the result ends in the member-level popup.
 */
public class QuickCollectJobTest extends TradeTestSupport {

    private TradingSwipingCardActivity quickCollect(MainActivity main, String amount) {
        tap(main.findViewById(R.id.homeQuick));
        TradingCollectActivity collect = awaitNext(TradingCollectActivity.class);
        type(collect.findViewById(R.id.collectEdittext), amount);
        tap(collect.findViewById(R.id.collectNext));
        return awaitNext(TradingSwipingCardActivity.class);
    }

    @Test
    public void cardNotSignedOffersSigningOrRegistersTheWish() {
        MainActivity main = readyMember();
        payDeposit(main).findViewById(R.id.configResultFinish).performClick();

        TradingSwipingCardActivity trade = quickCollect(main, "100");
        PresentedCard.present("chip_credit");
        dialog(string(R.string.quickPayToSign)).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitUntil("wish to sign registered, trade closed", trade::isFinishing);

        quickCollect(main, "100");
        dialog(string(R.string.quickPayHintSignTo)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent sign = settle(() -> shadowOf(app).peekNextStartedActivity());
        assertEquals(PresentedCard.data("chip_credit").getProperty("pan"), sign.getStringExtra("creditCardToSign"));
        // the sign screen opens with the card's number and finds its bank
        QuickPayCreditSignActivity signing = next(QuickPayCreditSignActivity.class);
        TextView bank = signing.findViewById(R.id.quickPayCreditSignCardBank);
        assertEquals("中国邮政储蓄银行", settle(() -> bank.getText().length() > 0 ? bank.getText().toString() : null));
    }

    @Test
    public void signedCardPaysWithoutCardAndAboveTheBankLimitWithCard() {
        MainActivity main = readyMember();
        payDeposit(main).findViewById(R.id.configResultFinish).performClick();
        String pan = PresentedCard.data("chip_credit").getProperty("pan");
        Map<String, Object> signing = (Map<String, Object>) send(HttpMethod.QUICK_CREDIT_CARD_SIGN, (h, him) -> him.quickCreditCardSign(h, pan,
                "403", "中国邮政储蓄银行", "1029", "123", peopleId, phone, NAME, string(R.string.organizationId))).get("model");
        send(HttpMethod.QUICK_CREDIT_CARD_SIGN_CONFIRM, (h, him) -> him.quickCreditCardSignConfirm(h, (String) signing.get("request_flow_no"),
                StandInServer.lastSmsCode(phone)));

        quickCollect(main, "100");
        ConfigResultActivity result = swipe("chip_credit");
        assertEquals("tradSuccessQuickNoCard", result.getIntent().getStringExtra("configResult"));
        assertEquals(View.VISIBLE, result.findViewById(R.id.configResultQuickHint).getVisibility());

        quickCollect(main, "10000");
        result = swipe("chip_credit");
        assertEquals("tradSuccessQuickHaveCard", result.getIntent().getStringExtra("configResult"));
        // 10100 of volume lifts the member to V1: the success popup shows
        assertTrue(settle(() -> window(R.id.resultVipDialogImg)).isShown());
    }
}
