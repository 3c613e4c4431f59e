package com.melnenia.postrading.JavascriptInterface;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import com.MelleMex.H5.H5Activity;
import com.melnenia.postrading.JobTestBase;
import com.melnenia.postrading.PosTradingApplication;
import com.melnenia.postrading.R;
import com.melnenia.postrading.UI.Activity.MainActivity;
import com.melnenia.postrading.UI.Fragment.HomeJobTest;
import com.melnenia.postrading.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;

import static com.melnenia.postrading.UI.Fragment.HomeJobTest.bridge;
import static com.melnenia.postrading.UI.Fragment.HomeJobTest.fetch;
import static com.melnenia.postrading.UI.Fragment.HomeJobTest.url;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The H5 bridge "share": share to WeChat and Moments, dial, open the browser, WeChat pay and its result. */
public class ShareBridgeJobTest extends JobTestBase {
    private static final String H5 = "http://127.0.0.1:18086/h5"; // R.string.domainUrlH5
    private static final String PAY = "{\"appId\":\"wx0a1b2c3d4e5f6a7b\",\"partnerId\":\"1900000109\",\"prepayId\":\"wx2017033010242291fcfe0db70013231072\","
            + "\"nonceStr\":\"5K8264ILTKCH16CQ2502SI8ZNMTM67VS\",\"timeStamp\":\"1490840662\",\"package\":\"Sign=WXPay\",\"sign\":\"C380BEC2BFD727A4B6845133519F3AD6\"}";

    private MainActivity main;

    /** Logs a new member in and opens the credit-card page, which carries the bridge; returns the bridge. */
    private TradingJavascriptInterface sharePage() {
        main = loginAsNewMember();
        HomeJobTest.homeLoaded(this::waitUntil, main);
        HomeJobTest.tapRow(main, R.id.homeRecyclerView, 0);
        return (TradingJavascriptInterface) bridge(awaitNext(H5Activity.class));
    }

    private String sharedText() {
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void shareDialAndBrowser() throws Exception {
        TradingJavascriptInterface share = sharePage();

        // a shared link without a query gets the member's encrypted user id
        share.shareWX(H5 + "/inviteFriend", "邀请好友", "注册即送积分", H5 + "/logo.png");
        String text = sharedText();
        assertTrue(text, text.startsWith("邀请好友\n注册即送积分\n" + H5 + "/inviteFriend?userId="));
        String link = text.substring(text.lastIndexOf('\n') + 1);
        assertTrue(fetch(link).contains("会员编号：" + PosTradingApplication.spfUtils.getSpfString("USER_ID")));
        // a link with its own query goes as it is, and so do shares to Moments
        share.shareWX(H5 + "/activity?jump=h5Page", "活动", "首月优惠", "");
        assertTrue(sharedText().endsWith("\n" + H5 + "/activity?jump=h5Page"));
        share.shareWXCircle(H5 + "/inviteFriend", "邀请好友", "注册即送积分", "");
        assertTrue(sharedText().endsWith("\n" + H5 + "/inviteFriend"));

        share.toCall("4008001234");
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:4008001234"), dial.getData());
        // without the call permission the bridge asks for it first and dials nothing
        shadowOf(app).denyPermissions(Manifest.permission.CALL_PHONE);
        share.toCall("4008001234");
        assertEquals(1, shadowOf(main).getLastRequestedPermission().requestCode);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(app).getNextStartedActivity().getAction());
        assertNull(shadowOf(app).getNextStartedActivity());

        H5Activity page = (H5Activity) H5Activity.getH5Activity();
        share.toBrowserLoading(H5 + "/download");
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse(H5 + "/download"), browser.getData());
        assertTrue(page.isFinishing());
    }

    @Test
    public void weChatPay() throws Exception {
        TradingJavascriptInterface share = sharePage();
        share.goPay(PAY);
        assertEquals(string(R.string.weChatInstallPlease), toast());

        // with WeChat on the phone the served SDK hands the order to WeChat's pay screen
        installWeChat();
        share.goPay(PAY);
        Intent toWeChat = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());

        // WeChat answers through WXPayEntryActivity
        assertEquals(string(R.string.weChatPayCacel), answer(-2));
        assertEquals(string(R.string.weChatPayFail), answer(-1));
        H5Activity payPage = (H5Activity) H5Activity.getH5Activity();
        assertEquals(string(R.string.paysuccess), answer(0));
        assertTrue(payPage.isFinishing());
        H5Activity success = next(H5Activity.class);
        assertTrue(url(success).startsWith(H5 + "/PaySuccess?app=inviteMpos&phoneNumber=" + PosTradingApplication.spfUtils.getSpfString("loginName") + "&userId="));
        assertTrue(bridge(success) instanceof TradingJavascriptInterface);
    }

    /** Starts WXPayEntryActivity and gives it WeChat's pay result; returns the toast it shows. */
    private String answer(int errCode) {
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, new Intent()).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.prepayId = "wx2017033010242291fcfe0db70013231072";
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
        return toast();
    }

    /** Puts WeChat on the phone: its package with WeChat's signature (the one the SDK checks) and its pay entry. */
    private void installWeChat() throws Exception {
        Field cert = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        cert.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature((String) cert.get(null))};
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = "com.tencent.mm";
        weChat.applicationInfo.metaData = new Bundle();
        weChat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.plugin.wallet_index.ui.OrderHandlerUI");
        shadowOf(app.getPackageManager()).installPackage(weChat);
    }
}
