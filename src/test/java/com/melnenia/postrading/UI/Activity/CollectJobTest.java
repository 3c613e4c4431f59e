package com.melnenia.postrading.UI.Activity;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnenia.postrading.PosTradingApplication;
import com.melnenia.postrading.R;
import com.melnenia.postrading.TradeTestSupport;
import com.melnenia.postrading.UI.Activity.Certification.ConfigResultActivity;

import org.junit.Test;

import server.StandInServer;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Ordinary collection from the Home tab (deposit checks, amount rules, reader, card, PIN, signature, pay), the
 * optional merchants once the member's volume opens them, the registered-card check of a magstripe card and a payment
 * the server refuses (wrong PIN, over the card's limit); the sales slip between the signature and the payment.
 */
public class CollectJobTest extends TradeTestSupport {

    private TradingCollectActivity collect(MainActivity main, String amount) {
        tap(main.findViewById(R.id.homeOrdinary));
        TradingCollectActivity collect = awaitNext(TradingCollectActivity.class);
        type(collect.findViewById(R.id.collectEdittext), amount);
        return collect;
    }

    private String hint(Activity result) {
        return ((TextView) result.findViewById(R.id.configResultHint)).getText().toString();
    }

    @Test
    public void collectsByCardFromHome() {
        MainActivity main = readyMember();
        payDeposit(main).findViewById(R.id.configResultFinish).performClick();

        // the deposit is paid: Home opens the collection, the amount is checked against the mode's limits (10-50000)
        TradingCollectActivity collect = collect(main, "");
        assertEquals(View.GONE, collect.findViewById(R.id.collectToggleButtonRelativeLayout).getVisibility());
        tap(collect.findViewById(R.id.collectNext));
        assertEquals(string(R.string.collectInputHint), toast());
        String[][] refused = {{"9.99", string(com.MelleMex.R.string.moneyMin) + "10.00"}, {"50000.01", string(com.MelleMex.R.string.moneyMax) + "50000.00"},
                {"12.345", string(com.MelleMex.R.string.moneyDecimalOver) + "2"}, {"123456789", string(com.MelleMex.R.string.moneyIntegerOver) + "8"},
                {".", string(com.MelleMex.R.string.moneyFormatError)}};
        for (String[] amount : refused) {
            type(collect.findViewById(R.id.collectEdittext), amount[0]);
            tap(collect.findViewById(R.id.collectNext));
            waitUntil(amount[0], () -> String.valueOf(toast()).startsWith(amount[1]));
        }
        type(collect.findViewById(R.id.collectEdittext), "30000");
        tap(collect.findViewById(R.id.collectNext));
        awaitNext(TradingSwipingCardActivity.class);

        // after the signature the screen looks up the merchant and shows the sales slip; its image is the signed bill
        SignOrderActivity order = signToSlip(keyPin(pinPad("chip_credit"), cards.PresentedCard.data("chip_credit").getProperty("pin")));
        View rows = order.findViewById(R.id.signOrderRecyclerView);
        for (String shown : new String[]{"中国邮政储蓄银行", "6259**** ****7891", "30000.00", "48021000", "N15C" + phone, "CUP"}) {
            settle(() -> text(rows, shown));
        }
        assertNotNull(((BitmapDrawable) ((ImageView) order.findViewById(R.id.signOrderImg)).getDrawable()).getBitmap());
        order.findViewById(R.id.signOrderBtn).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(order).getResultCode());
        assertTrue(shadowOf(order).getResultIntent().getStringExtra("requestUploadSignImgBase64").startsWith("/9j/"));
        handBack(order);
        ConfigResultActivity result = awaitNext(ConfigResultActivity.class);
        assertEquals("tradSuccess", result.getIntent().getStringExtra("configResult"));
        assertEquals(string(R.string.tradeResultSuccess), hint(result));
        assertEquals(PosTradingApplication.posCardBean().getMerchantNo(), StandInServer.lastOrderMerchant(phone));

        // 30000 of volume opens the optional merchants: a closed type is refused, an open one leads to the reader
        TradingCollectActivity opened = collect(main, "30000");
        waitUntil("optional merchants open", () -> opened.findViewById(R.id.collectToggleButtonRelativeLayout).getVisibility() == View.VISIBLE);
        tap(opened.findViewById(R.id.collectNext));
        TradingOptionalMerchantsActivity merchants = awaitNext(TradingOptionalMerchantsActivity.class);
        View list = merchants.findViewById(R.id.OptionalMerChantsRecyclerView);
        row(settle(() -> text(list, "酒店住宿"))).performClick();
        assertEquals(string(R.string.merchantsClose), toast());
        row(text(list, "超市便利")).performClick();
        TradingSwipingCardActivity trade = awaitNext(TradingSwipingCardActivity.class);

        // a magstripe card neither registered nor signed for quick pay is refused
        cards.PresentedCard.present("mag_debit");
        waitUntil("registered-card check", () -> string(R.string.quickPayToSignError).equals(toast()));
        trade.finish();

        // the same chip card with a wrong PIN: the issuer refuses it; with its PIN, over the card's daily limit. The
        // result shows why, and the order names the picked type's merchant
        for (String[] pinAndRefusal : new String[][]{{"000000", "交易密码错误"},
                {cards.PresentedCard.data("chip_credit").getProperty("pin"), "超出单卡单日交易限额"}}) {
            collect = collect(main, "30000");
            tap(collect.findViewById(R.id.collectNext));
            View open = awaitNext(TradingOptionalMerchantsActivity.class).findViewById(R.id.OptionalMerChantsRecyclerView);
            row(settle(() -> text(open, "超市便利"))).performClick();
            awaitNext(TradingSwipingCardActivity.class);
            result = sign(keyPin(pinPad("chip_credit"), pinAndRefusal[0]));
            assertEquals("tradFaiil", result.getIntent().getStringExtra("configResult"));
            assertEquals(pinAndRefusal[1], hint(result));
            assertEquals("898310054110001", StandInServer.lastOrderMerchant(phone));
        }
    }
}
