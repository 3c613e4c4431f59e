/*
 * Logs in a new member and opens the Mine list's row at index 3 through HomeJobTest's shared
 * helpers. It then checks the customer-service screen's two actions. The call button starts a dial
 * intent for the hotline string resource. The online button opens the in-app web page with the
 * expected address, the customer-service title and no bridge object.
 */
package com.melnenia.postrading.UI.Activity;

import android.content.Intent;
import android.net.Uri;

import com.MelleMex.H5.H5Activity;
import com.melnenia.postrading.JobTestBase;
import com.melnenia.postrading.R;
import com.melnenia.postrading.UI.Fragment.HomeJobTest;

import org.junit.Test;

import static com.melnenia.postrading.UI.Fragment.HomeJobTest.bridge;
import static com.melnenia.postrading.UI.Fragment.HomeJobTest.title;
import static com.melnenia.postrading.UI.Fragment.HomeJobTest.url;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Customer service: dial the hotline, open the online chat page. */
public class CustomerServiceJobTest extends JobTestBase {

    @Test
    public void dialAndOnlineChat() {
        MainActivity main = loginAsNewMember();
        HomeJobTest.homeLoaded(this::waitUntil, main);
        HomeJobTest.tab(main, 1);
        HomeJobTest.tapRow(main, R.id.mineRecyclerView, 3);
        CustomerServiceActivity service = next(CustomerServiceActivity.class);

        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // involved; the intent is read from the application's started-activity queue.
        service.findViewById(R.id.mineCustomerServiceCall).performClick();
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:" + string(R.string.CustomerServiceCall)), dial.getData());

        service.findViewById(R.id.mineCustomerServiceOnline).performClick();
        H5Activity chat = next(H5Activity.class);
        assertEquals("https://a1.7x24cc.com/phone_webChat.html?accountId=YOUR_ACCOUNT_ID&chatId=YOUR_CHAT_ID", url(chat));
        assertEquals(string(R.string.CustomerService), title(chat));
        assertNull(bridge(chat));
    }
}
