package com.melnenia.postrading.UI.Activity;

import android.widget.TextView;

import com.melnenia.postrading.R;
import com.melnenia.postrading.TradeTestSupport;
import com.melnenia.postrading.UI.Activity.Certification.ConfigResultActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** At a new member's first collection the server asks for the reader deposit, which is paid by card once its slip is confirmed. */
public class DepositJobTest extends TradeTestSupport {

    @Test
    public void depositIsAskedForAndPaidByCard() {
        MainActivity main = readyMember();
        tap(main.findViewById(R.id.homeOrdinary));
        TradingDepositActivity deposit = awaitNext(TradingDepositActivity.class);
        assertEquals(string(R.string.depositTo) + "199.00" + string(R.string.depositToUtils),
                ((TextView) deposit.findViewById(R.id.depositBtn)).getText().toString());
        tap(deposit.findViewById(R.id.depositBtn));
        TradingSwipingCardActivity trade = awaitNext(TradingSwipingCardActivity.class);

        // backing out of the sales slip closes the trade and pays nothing: the deposit can still be paid
        SignOrderActivity slip = signToSlip(keyPin(pinPad("chip_credit"), cards.PresentedCard.data("chip_credit").getProperty("pin")));
        slip.findViewById(R.id.TitleLeft).performClick();
        handBack(slip);
        assertTrue(trade.isFinishing());
        tap(deposit.findViewById(R.id.depositBtn));
        awaitNext(TradingSwipingCardActivity.class);
        ConfigResultActivity result = swipe("chip_credit");
        assertEquals(string(R.string.tradeResultSuccess), ((TextView) result.findViewById(R.id.configResultHint)).getText().toString());

        // OK closes the deposit screen too, and the next collection no longer asks for the deposit
        result.findViewById(R.id.configResultFinish).performClick();
        assertTrue(deposit.isFinishing());
        tap(main.findViewById(R.id.homeOrdinary));
        awaitNext(TradingCollectActivity.class);
    }
}
