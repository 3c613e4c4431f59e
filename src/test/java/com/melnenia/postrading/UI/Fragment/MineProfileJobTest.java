/*
 * Logs a new member in, opens the Mine tab and checks its starting profile, then sends a manual
 * review with a woman's name and ID card and pulls the tab to refresh. The profile stays at its
 * defaults until the pull. After the pull the name shows masked and the head picture changes from
 * the boy's to the girl's.
 */
package com.melnenia.postrading.UI.Fragment;

import android.widget.TextView;

import com.melnenia.postrading.Http.HttpInterfaceMethod;
import com.melnenia.postrading.JobTestBase;
import com.melnenia.postrading.PosTradingApplication;
import com.melnenia.postrading.R;
import com.melnenia.postrading.UI.Activity.MainActivity;

import org.junit.Test;

import java.util.Base64;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab's profile (masked name, head by sex, phone) and pull-to-refresh. */
public class MineProfileJobTest extends JobTestBase {

    /** A valid ID-card number (GB 11643 check digit) of a woman, not used before in this run. */
    private static String womansIdCard(String phone) {
        // The sixteenth and seventeenth characters are the phone's ninth and tenth digits, so each
        // new member gets a different number; the phone must have at least ten characters. The
        // fixed even 2 in seventeenth place marks a woman under GB 11643.
        String id = "11010519900101" + phone.substring(8, 10) + "2";
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * weights[i];
        // The weighted sum mod 11 picks the check character from this table. With phone digits 00
        // the first 17 characters weigh to 124, 124 mod 11 is 3, and the number ends in 9.
        return id + "10X98765432".charAt(sum % 11);
    }

    private String name(MainActivity main) {
        return ((TextView) main.findViewById(R.id.mineName)).getText().toString();
    }

    private int head(MainActivity main) {
        // Reads the resource id the head view's background drawable was loaded from, so it can be
        // compared with a mipmap id.
        return shadowOf(main.findViewById(R.id.mineHeadImg).getBackground()).getCreatedFromResId();
    }

    @Test
    public void profileAndPullToRefresh() {
        MainActivity main = loginAsNewMember();
        HomeJobTest.homeLoaded(this::waitUntil, main);
        String phone = PosTradingApplication.spfUtils.getSpfString("loginName");
        HomeJobTest.tab(main, 1);
        assertEquals(phone, ((TextView) main.findViewById(R.id.minePhoneNumber)).getText().toString());
        assertEquals(string(R.string.mineUserNameDefault), name(main));
        assertEquals(R.mipmap.mine_head_pic_boy, head(main));

        // the member's name and ID reach the server (manual review, as HumanReviewActivity sends them); a pull shows them
        String photo = Base64.getEncoder().encodeToString(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 1, 2, 3, 4});
        HomeJobTest.call(this::waitUntil, 289, r -> HttpInterfaceMethod.getInstance().humanReview(r, "李小红", womansIdCard(phone), photo, photo));
        // The review alone does not change the tab; the name stays at its default until a refresh.
        assertEquals(string(R.string.mineUserNameDefault), name(main));
        HomeJobTest.pull(main.findViewById(R.id.mineSmartRefreshLayout), 200, 900);
        // The shown name keeps the first and last characters and masks the one in between.
        waitUntil("refreshed profile", () -> "李*红".equals(name(main)));
        assertEquals(R.mipmap.mine_head_pic_girl, head(main));
    }
}
