/*
 * Launches a WeChat payment from a JSON order string. getInstance must be called first: it keeps
 * one shared instance and stores the given context, cast to Activity, in static fields that
 * toWXPay and showMessage then read. pay ignores payType and always takes the WeChat route. That
 * route parses the JSON into WxPayBean, copies its fields into a PayReq and sends the request
 * through the WeChat API.
 */
package com.melnenia.postrading.Utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.melnenia.postrading.wxapi.WxPayBean;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class PayUtils {
    private static String TAG = PayUtils.class.getSimpleName();
    static final int SDK_PAY_FLAG = 1001;
    public static final int PAY_TYPE_WX = 0x01;
    public static final int PAY_TYPE_ALI = 0x02;

    private static PayUtils instance;
    private static Context mContext;
    private static Activity mActivity;

    private PayUtils() {
    }

    public static PayUtils getInstance(Context mContext) {
        if (null == instance) {
            instance = new PayUtils();
        }
        PayUtils.mContext = mContext;
        // Passing a context that is not an Activity, such as the application context, makes this
        // cast throw ClassCastException.
        PayUtils.mActivity = (Activity) PayUtils.mContext;
        return instance;
    }

    public static void pay(int payType, String result) {
        toWXPay(result);
    }

    /*
     * 调起微信支付
     */
    private static void toWXPay(String result) {
        WxPayBean Bean = new Gson().fromJson(result, WxPayBean.class);
        PayReq request = new PayReq();
        request.appId = Bean.getAppId();
        request.partnerId = Bean.getPartnerId();
        request.prepayId = Bean.getPrepayId();
        request.packageValue = Bean.getPackageX();
        request.nonceStr = Bean.getNonceStr();
        // The timestamp is not taken from the bean but from the current time in whole seconds,
        // e.g. 1700000000123 ms becomes "1700000000".
        request.timeStamp =  "" + System.currentTimeMillis()/1000;
        request.sign = Bean.getSign();
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, request.appId, true);
        boolean msg = api.sendReq(request);
        Log.d("微信支付", "" + msg);
    }

    /**
     * 显示Toast信息
     */
    public static void showMessage(String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

}
