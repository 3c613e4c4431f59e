/*
 * Checks the rate screen opened from the Mine tab for a freshly registered member: the VIP badge,
 * the hint texts, a single collection column and rows of the rate list. The test waits for the
 * home chain and then for the form layout to turn visible before reading anything.
 */
package com.melnenia.postrading.UI.Activity;

import android.view.View;
import android.widget.TextView;

import com.melnenia.postrading.JobTestBase;
import com.melnenia.postrading.R;
import com.melnenia.postrading.UI.Fragment.HomeJobTest;

import org.junit.Test;

import static com.melnenia.postrading.UI.Fragment.HomeJobTest.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The rates and the member's VIP level. */
public class RateJobTest extends JobTestBase {

    /**
     * Looks the id up under the given container rather than the whole activity. That lets the same
     * hint ids be told apart in the VIP block and the flash-pay block.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void ratesAndVipLevel() {
        MainActivity main = loginAsNewMember();
        HomeJobTest.homeLoaded(this::waitUntil, main);
        HomeJobTest.tab(main, 1);
        main.findViewById(R.id.mineRate).performClick();
        RateActivity rate = next(RateActivity.class);
        waitUntil("rates", () -> rate.findViewById(R.id.rateFormLayout).getVisibility() == View.VISIBLE);

        // a new member is V0, below the optional-merchants level: one rate column, the V0 row marked
        assertEquals(R.mipmap.rate_vip0, shadowOf(rate.findViewById(R.id.rateLogo).getBackground()).getCreatedFromResId());
        assertEquals("会员快捷费率低至0.42%", text(rate.findViewById(R.id.rateVipHint), R.id.rateHint1));
        assertEquals("单笔最高5万元", text(rate.findViewById(R.id.rateVipHint), R.id.rateHint2));
        assertEquals("闪付费率0.38%", text(rate.findViewById(R.id.rateFlasHint), R.id.rateHint1));
        // android.R.id.content is the activity's content root, so this searches the whole screen.
        assertEquals("标准收款", text(rate.findViewById(android.R.id.content), R.id.ratetCollect1));
        assertEquals(View.GONE, rate.findViewById(R.id.ratetCollect2).getVisibility());
        // row measures and lays the list out at 720x1280 before fetching the holder, so positions
        // 0 and 5 must both fit in that area.
        View v0 = row(rate, R.id.rateRecyclerView, 0);
        assertEquals("V0", text(v0, R.id.rateItemName));
        assertEquals("0.60%+3", text(v0, R.id.rateItemOptionalMerchantsNo));
        assertEquals(View.GONE, v0.findViewById(R.id.rateItemOptionalMerchants).getVisibility());
        assertEquals(R.drawable.rectanle_rate, shadowOf(v0.findViewById(R.id.rateItemLinearLayout).getBackground()).getCreatedFromResId());
        View v5 = row(rate, R.id.rateRecyclerView, 5);
        assertEquals("V5", text(v5, R.id.rateItemName));
        assertEquals("0.48%+1", text(v5, R.id.rateItemOptionalMerchantsNo));
    }
}
