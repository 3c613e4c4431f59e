/*
 * Exposes methods that page script can call once an instance is registered with a WebView; only
 * those marked @JavascriptInterface are visible to the bridge. Each one hands work to native code.
 * The methods share a link to WeChat chat or moments through umengShar, open a URL in a browser
 * and close H5Activity, dial a number, or start a WeChat payment from a JSON payload. Bridge calls
 * arrive on a WebView background thread, not the main thread.
 */
package com.melnenia.postrading.JavascriptInterface;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.MelleMex.H5.H5Activity;
import com.MelleMex.Utils.ActivityManagers;
import com.MelleMex.Utils.Utils;
import com.example.umengshar.umengShar;
import com.google.gson.Gson;
import com.melnenia.postrading.Enum.WeChatPayType;
import com.melnenia.postrading.PosTradingApplication;
import com.melnenia.postrading.UI.Activity.MainActivity;
import com.melnenia.postrading.Utils.WeiXinPay;
import com.melnenia.postrading.Utils.posTradingUtils;
import com.melnenia.postrading.wxapi.WxPayBean;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class TradingJavascriptInterface {

    private static final String TAG = "TradingJavascriptInterface";

    /**
     * A link that already contains '?' is shared unchanged. Otherwise the stored USER_ID is
     * parsed, passed through posTradingUtils.userIdRsa and appended, so a link "page" becomes
     * "page?userId=" followed by that result. A missing or non-numeric USER_ID makes parseInt
     * throw before anything is shared.
     */
    @JavascriptInterface
    //调取微信分享
    public void shareWX(String link,String linkTitle,String linkContent,String linkImgUrl){

        if (link.contains("?")){
            umengShar.sharLink(MainActivity.getMainactivity(),link,linkTitle,linkContent,linkImgUrl, SHARE_MEDIA.WEIXIN);
        }else{
            int userId = Integer.parseInt(PosTradingApplication.spfUtils.getSpfString("USER_ID"));

            String userIds = posTradingUtils.userIdRsa(userId);

            link = link+"?userId="+userIds;

            umengShar.sharLink(MainActivity.getMainactivity(),link,linkTitle,linkContent,linkImgUrl, SHARE_MEDIA.WEIXIN);
        }

    }

    @JavascriptInterface
    public void shareWXCircle(String link,String linkTitle,String linkContent,String linkImgUrl) {
        umengShar.sharLink(MainActivity.getMainactivity(),link,linkTitle,linkContent,linkImgUrl, SHARE_MEDIA.WEIXIN_CIRCLE);
    }

    @JavascriptInterface
    public void toBrowserLoading(String url) {
        Utils.browserLoading(H5Activity.getH5Activity(),url);
        ActivityManagers.getInstance().finishActivity(H5Activity.class);
    }

    @JavascriptInterface
    public void toCall(String phone) {
        // When CALL_PHONE is not granted, only the permission request with code 1 is made and
        // nothing is dialed, so the page must call again after the user grants it.
        if ((ContextCompat.checkSelfPermission(PosTradingApplication.INSTANCE, Manifest.permission.CALL_PHONE))
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(MainActivity.getMainactivity(), new String[]{Manifest.permission.CALL_PHONE}, 1);
        } else {
            //拨打电话
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.fromParts("tel", phone, null);
            intent.setData(data);
            // started from the application context, so a new task is required
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PosTradingApplication.INSTANCE.startActivity(intent);
        }
    }

    @JavascriptInterface
    public void goPay(String result) {

        Log.d("微信支付",result);

        Gson gson = new Gson();
        // Gson returns null for a null or empty payload, which makes the getter calls below throw.
        // Malformed JSON throws before payment starts.
        WxPayBean wxPayBean = gson.fromJson(result,WxPayBean.class);

        WeiXinPay.pay(WeChatPayType.UPGRADE,MainActivity.getMainactivity(),wxPayBean.getAppId(),wxPayBean.getPartnerId(),wxPayBean.getPrepayId(),wxPayBean.getNonceStr(),wxPayBean.getTimeStamp(),wxPayBean.getPackageX(),wxPayBean.getSign());
    }
}
