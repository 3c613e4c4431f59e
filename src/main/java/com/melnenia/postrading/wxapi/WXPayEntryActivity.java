/*
 * Receives WeChat Pay results. On create and on each new intent, it hands the intent to the WeChat
 * API, which calls back onReq or onResp with this activity as the handler. onResp branches on the
 * error code: success runs detailType, after a two-second loading dialog on OPPO-branded phones,
 * while -1 and -2 show a toast. detailType acts on upgrade payments, showing a toast and, when a
 * user id is stored, opening the pay-success H5 page in place of the current H5Activity.
 */
package com.melnenia.postrading.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import com.MelleMex.H5.H5Activity;
import com.MelleMex.Utils.ActivityManagers;
import com.MelleMex.Utils.Utils;
import com.melnenia.postrading.Enum.H5Type;
import com.melnenia.postrading.Enum.WeChatPayType;
import com.melnenia.postrading.PosTradingApplication;
import com.melnenia.postrading.R;
import com.melnenia.postrading.Utils.WeiXinPay;
import com.melnenia.postrading.Utils.posTradingUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付回调
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "微信支付";

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The third argument asks the SDK to check the WeChat app's signature.
        api = WXAPIFactory.createWXAPI(this, WeiXinPay.APPID, true);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent returning the latest intent rather than the one that created
        // the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    // 这里的baseReq是微信终端向第三方程序发起请求，要求第三方程序响应。第三方程序响应完后必须调用sendResp返回。
    @Override
    public void onReq(BaseReq req) {
        Utils.LogDD(TAG, "onReq" + req.getType());
    }

    @Override
    public void onResp(BaseResp baseResp) {
//        baseResp.errCode    0（成功） -1（错误） -2（用户取消） -3（发送失败） -4（授权失败） -5（微信不支持）
        Utils.LogDD(TAG, "onResp" + baseResp.errCode);
        switch (baseResp.errCode) {
            case 0:
                //支付成功 OPPO手机 特殊处理
                if (Build.BRAND.indexOf("OPPO") != -1 || Build.BRAND.indexOf("oppo") != -1) {
                    Utils.ShowLoadingDialog(this);
                    // A Handler created without a looper posts to the current thread's looper, the
                    // main thread here, after 2000 ms.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Utils.CancelLoadingDialog();
                            detailType();
                        }
                    }, 2000);
                } else {
                    detailType();
                }
                break;
            case -1:
                Utils.Toast(getResources().getString(R.string.weChatPayFail), this);
                WXPayEntryActivity.this.finish();
                break;
            case -2:
                Utils.Toast(getResources().getString(R.string.weChatPayCacel), this);
                WXPayEntryActivity.this.finish();
                break;
        }
        // Reached for every code, including unlisted ones such as -3, so the activity closes after
        // any response. On the delayed OPPO path, finish is requested before detailType runs.
        WXPayEntryActivity.this.finish();
    }

    private void detailType() {

        if (WeiXinPay.weChatPayType == WeChatPayType.UPGRADE) {
            Utils.Toast(getResources().getString(R.string.paysuccess), WXPayEntryActivity.this);

            String userId = PosTradingApplication.spfUtils.getSpfString("USER_ID");
            // A null or empty id skips the navigation, leaving just the toast.
            if (userId != null && !userId.equals("")) {
                // Asks ActivityManagers to finish H5Activity before the success page is opened.
                ActivityManagers.getInstance().finishActivity(H5Activity.class);
                // The URL is the domainUrlH5 string plus "/PaySuccess". Integer.parseInt throws
                // NumberFormatException if the stored id is not a decimal integer.
                posTradingUtils.toH5PageShar(WXPayEntryActivity.this, posTradingUtils.H5UrlDetail(WXPayEntryActivity.this.getResources().getString(R.string.domainUrlH5) + "/PaySuccess", H5Type.USERID_PHONENUMBER_INVITE, Integer.parseInt(userId)));
            }

        } else if (WeiXinPay.weChatPayType == WeChatPayType.VIP) {

        }
    }

}
