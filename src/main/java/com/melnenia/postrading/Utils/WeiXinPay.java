/*
 * Starts a WeChat payment from order fields the caller already has. pay stores the app id and the
 * pay type in static fields, then creates the WeChat API with that id and registers the app. If
 * WeChat is installed, it builds a PayReq from the arguments and sends it; otherwise it shows a
 * toast asking the user to install WeChat.
 */
package com.melnenia.postrading.Utils;

import android.app.Activity;
import android.util.Log;

import com.MelleMex.Utils.Utils;
import com.melnenia.postrading.Enum.WeChatPayType;
import com.melnenia.postrading.R;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 类描述：微信支付
 */

public class WeiXinPay {

    public static String APPID;
    public static WeChatPayType weChatPayType;


    /**
     * 调用微信支付
     *
     * @param mActivity
     * @param appId      微信appId
     * @param partnerid
     * @param prepayid   微信生成的预支付会话标识
     * @param noncestr   随机字符串
     * @param timestamp  时间戳
     * @param packages
     * @param sign       签名
     */
    public static void pay(WeChatPayType mWeChatPayType, Activity mActivity, String appId, String partnerid, String prepayid, String noncestr,
                           String timestamp, String packages, String sign) {
        // These statics are overwritten on every call and keep the last values afterwards, so
        // other code reading them sees the most recent payment.
        APPID = appId;
        weChatPayType = mWeChatPayType;
        IWXAPI api = WXAPIFactory.createWXAPI(mActivity, WeiXinPay.APPID, true);
        //注册
        api.registerApp(WeiXinPay.APPID);
        //判断是否安装微信
        if (api.isWXAppInstalled()) {
            PayReq ptq = new PayReq();
            ptq.appId = WeiXinPay.APPID;
            ptq.partnerId = partnerid;//微信支付商户号
            ptq.prepayId = prepayid;//预付单
            ptq.nonceStr = noncestr;//随机字符
            // Unlike PayUtils, the timestamp comes from the caller unchanged rather than from the
            // current time.
            ptq.timeStamp = timestamp;//时间戳
            ptq.packageValue = packages;
            ptq.sign = sign;//签名
            boolean msg = api.sendReq(ptq);
            Log.d("微信支付", msg + "");
        } else {
            Utils.Toast(mActivity.getResources().getString(R.string.weChatInstallPlease), mActivity);
        }
    }
}
