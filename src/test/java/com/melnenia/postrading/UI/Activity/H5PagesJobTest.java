/*
 * Checks where the home and Mine entries send the member among H5 pages, and what each page
 * carries. home logs in a new member, keeps the main activity and the phone, and waits for the
 * home screen. sharePage then checks the page just started: its URL must add the phone and a user
 * id to a given prefix, it must have the TradingJavascriptInterface bridge, and its loaded HTML
 * must contain the USER_ID preference. Other links are checked by exact URL and an absent bridge.
 * The static helpers from HomeJobTest read the URL, title, bridge and web view of a page, and tap
 * list rows and tabs.
 */
package com.melnenia.postrading.UI.Activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.MelleMex.H5.H5Activity;
import com.melnenia.postrading.JavascriptInterface.TradingJavascriptInterface;
import com.melnenia.postrading.JobTestBase;
import com.melnenia.postrading.PosTradingApplication;
import com.melnenia.postrading.R;
import com.melnenia.postrading.UI.Fragment.HomeJobTest;

import org.junit.Test;

import static com.melnenia.postrading.UI.Fragment.HomeJobTest.bridge;
import static com.melnenia.postrading.UI.Fragment.HomeJobTest.load;
import static com.melnenia.postrading.UI.Fragment.HomeJobTest.tab;
import static com.melnenia.postrading.UI.Fragment.HomeJobTest.tapRow;
import static com.melnenia.postrading.UI.Fragment.HomeJobTest.title;
import static com.melnenia.postrading.UI.Fragment.HomeJobTest.url;
import static com.melnenia.postrading.UI.Fragment.HomeJobTest.webView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Banner, popup and tab-ad pages; credit-card and invite pages; the partner page; about us, agreement, privacy. */
public class H5PagesJobTest extends JobTestBase {
    /**
     * Every expected URL below is this prefix plus a path.
     */
    private static final String H5 = "http://127.0.0.1:18086/h5"; // R.string.domainUrlH5

    /**
     * Set by home and read by sharePage and the tests.
     */
    private MainActivity main;
    private String phone;

    private void home() {
        main = loginAsNewMember();
        phone = PosTradingApplication.spfUtils.getSpfString("loginName");
        // Passes this test's waitUntil, so HomeJobTest polls the same way this class does.
        HomeJobTest.homeLoaded(this::waitUntil, main);
    }

    /** Opens the H5 page the app started: it must carry the member (phone and encrypted user id) and the share bridge. */
    private H5Activity sharePage(String urlStart) throws Exception {
        H5Activity page = awaitNext(H5Activity.class);
        // Only the start of the URL is compared, up to userId=, so the user id's value is not
        // fixed here; the HTML check below ties the page to the member.
        assertTrue(url(page), url(page).startsWith(urlStart + "phoneNumber=" + phone + "&userId="));
        assertTrue(bridge(page) instanceof TradingJavascriptInterface);
        String html = load(page);
        // The member's USER_ID must show in the page text, which proves the page got the member.
        assertTrue(html, html.contains("会员编号：" + PosTradingApplication.spfUtils.getSpfString("USER_ID")));
        return page;
    }

    @Test
    public void bannerPopupAndTabAdPages() throws Exception {
        home();
        // The activity popup appears after the home screen loads, so the test waits for it before
        // using it below.
        waitUntil("activity popup", () -> shadowOf(app).getLatestPopupWindow() != null);
        // The banners' pager is the first child of the cycle view.
        ViewPager banners = (ViewPager) ((ViewGroup) main.findViewById(R.id.homeImageCycleView)).getChildAt(0);

        // a banner link marked jump=h5Page gets the member appended; the page takes the page's own title
        banners.getChildAt(0).performClick();
        // The banner's own query, jump=h5Page, is followed by & and then the member parameters.
        H5Activity page = sharePage(H5 + "/activity?jump=h5Page&");
        assertEquals("活动详情", title(page));
        // any other banner link opens as it is, without the bridge
        banners.getChildAt(1).performClick();
        page = next(H5Activity.class);
        // An exact URL means nothing was appended.
        assertEquals(H5 + "/creditCardTransact", url(page));
        assertNull(bridge(page));

        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.image).performClick();
        // Tapping the popup image dismisses the popup and opens its page.
        assertFalse(popup.isShowing());
        sharePage(H5 + "/popup?app=inviteMpos&");

        main.findViewById(R.id.shareActive).performClick();
        sharePage(H5 + "/tabAd?app=download&");
    }

    @Test
    public void creditCardAndInvitePages() throws Exception {
        home();
        tapRow(main, R.id.homeRecyclerView, 0);
        // Row 0's link has no query of its own, so the member parameters follow the ? directly.
        assertEquals("信用卡办理", title(sharePage(H5 + "/creditCardTransact?")));
        tapRow(main, R.id.homeRecyclerView, 1);
        assertEquals("邀请好友", title(sharePage(H5 + "/inviteFriend?app=inviteMpos&")));
    }

    @Test
    public void partnerPageAndItsDownloadLink() {
        home();
        // Row 3 opens a different activity, whose title comes from the app's string and whose URL
        // carries the phone but no user id.
        tapRow(main, R.id.homeRecyclerView, 3);
        InterceptH5Activtiy page = next(InterceptH5Activtiy.class);
        assertEquals(string(R.string.homeEntrepreneurship), ((TextView) page.findViewById(R.id.TitleTxt)).getText().toString());
        assertEquals(H5 + "/fenZhuanDetails?app=mpos&phoneNumber=" + phone, url(page));
        assertNull(bridge(page));

        // an ordinary link stays in the page; the download link opens the download address in the browser
        WebView web = webView(page);
        // An ordinary link returns true, and the page then loads it itself, as the next line's URL
        // shows.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, H5 + "/activity"));
        assertEquals(H5 + "/activity", url(page));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://jumptonativepay/download");
        // The browser is started asynchronously; peek leaves the intent queued for the next line
        // to take.
        waitUntil("browser", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The download link maps to the H5 download path with app=FEN_ZHUAN_VERSION.
        assertEquals(Uri.parse(H5 + "/download?app=FEN_ZHUAN_VERSION"), browser.getData());
    }

    @Test
    public void aboutUsAgreementAndPrivacyPages() throws Exception {
        home();
        // pages opened before (the chat with its own title, a page with the share bridge) leave nothing behind
        tapRow(main, R.id.homeRecyclerView, 2);
        assertEquals(string(R.string.CustomerService), title(next(H5Activity.class)));
        tapRow(main, R.id.homeRecyclerView, 0);
        awaitNext(H5Activity.class);

        // The second tab holds the Mine list, whose fifth row opens About us.
        tab(main, 1);
        tapRow(main, R.id.mineRecyclerView, 4);
        AboutUsActivity about = next(AboutUsActivity.class);
        // The version text is compared exactly.
        assertEquals("v.1.13.0", ((TextView) about.findViewById(R.id.aboutUsVersion)).getText().toString());
        about.findViewById(R.id.serviceAgree).performClick();
        H5Activity page = next(H5Activity.class);
        assertEquals(H5 + "/userProtocol", url(page));
        assertNull(bridge(page));
        // The title is read only after load, because these pages take their title from the loaded
        // document.
        load(page);
        assertEquals("用户服务协议", title(page));
        about.findViewById(R.id.privacyPolicy).performClick();
        page = next(H5Activity.class);
        assertEquals(H5 + "/privacy", url(page));
        load(page);
        assertEquals("隐私政策", title(page));
    }
}
