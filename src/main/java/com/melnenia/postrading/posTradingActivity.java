/*
 * Base screen for the app's activities. On view setup it registers the screen with
 * ActivityManagers, creates one HttpRequest for form-encoded bodies and one for JSON bodies, and
 * checks whether the login has expired. An expired login shows a toast, zeroes the stored expiry
 * and sends the user to LoginActivity. The start, registration, login and forgot-password screens
 * skip this check.
 */
package com.melnenia.postrading;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.MelleMex.Activity.BaseActivity;
import com.MelleMex.Http.HttpRequest;
import com.MelleMex.Utils.ActivityManagers;
import com.MelleMex.Utils.Utils;
import com.melnenia.postrading.Http.HttpInterfaceMethod;
import com.melnenia.postrading.UI.Activity.ForgetPasswordCodeGetActivity;
import com.melnenia.postrading.UI.Activity.ForgetPasswordUpdateActivity;
import com.melnenia.postrading.UI.Activity.LoginActivity;
import com.melnenia.postrading.UI.Activity.RegistActivity;
import com.melnenia.postrading.UI.Activity.StartActivity;
import com.melnenia.postrading.Utils.KeyValue.ForResultCode;
import com.melnenia.postrading.Utils.KeyValue.PutExtraKey;
import com.melnenia.postrading.Utils.KeyValue.SpfKey;

public class posTradingActivity extends BaseActivity implements SpfKey, PutExtraKey, ForResultCode {

    private static final String TAG = "posTradingActivity";
    /**
     * Subclasses use mHttpRequest for form bodies and mHttpRequestJson for JSON bodies; both are
     * assigned in InitView, so they are null before it runs.
     */
    public HttpRequest mHttpRequest,mHttpRequestJson;

    @Override
    protected void InitView() {
        ActivityManagers.getInstance().addActivity(ThisActivity);
        mHttpRequest = HttpInterfaceMethod.instance(ThisActivity, "application/x-www-form-urlencoded");
        mHttpRequestJson = HttpInterfaceMethod.instance(ThisActivity, "application/json");

        // Runs after the managers and requests are set up, so an expired session is caught as each
        // qualifying screen opens.
        loginTimeCheck();// 判断是否登陆过期
    }

    @Override
    protected boolean isClickHideKeyboard() {
        return true;
    }

    /**
     * 获取putEntra为空的回调
     */
    public void getIntentExtraNull(){
        Utils.Toast(getResources().getString(R.string.putExtraNull),ThisActivity);
        finish();
    }
    /**
     * 设置点击后的背景
     * @param v
     * @param isSet 是否可点击
     */
    public void setViewBackground(View v,boolean isSet){
        // A null view is ignored; true selects the blue gradient drawable and false the solid gray
        // one.
        if (v==null){
            return;
        }
        v.setBackgroundResource(isSet?
                R.drawable.btn_corners35_gradient_blue_lightblue:
                R.drawable.btn_corners35_solid_gray);
    }

    private void loginTimeCheck(){
        //判断登陆过期
        if (!ThisActivity.getClass().getName().contains(StartActivity.class.getName())&&
                !ThisActivity.getClass().getName().contains(RegistActivity.class.getName())&&
                !ThisActivity.getClass().getName().contains(LoginActivity.class.getName())&&
                !ThisActivity.getClass().getName().contains(ForgetPasswordCodeGetActivity.class.getName())&&
                !ThisActivity.getClass().getName().contains(ForgetPasswordUpdateActivity.class.getName())) {
            // A missing or unparsable value leaves timeOut at 1, which the current time exceeds,
            // so a read failure counts as expired.
            long timeOut = 1;
            try {
                timeOut = Long.parseLong(PosTradingApplication.spfUtils.getSpfString("timeOut"));
            }catch (Exception e){}
            Utils.LogDD(TAG,System.currentTimeMillis()+"==="+timeOut);
            // The stored value is compared as an absolute millisecond timestamp: the login stays
            // valid only while the current time is at or before it.
            if (System.currentTimeMillis()>timeOut){
                Utils.Toast(getResources().getString(R.string.loginTimeOut),ThisActivity);
                clearLoginStatus(ThisActivity);
            }
        }
    }

    public static void clearLoginStatus(Context context){
        if (context==null){
            return;
        }
        // Zero makes the next check on a qualifying screen treat the login as expired until a new
        // value is stored.
        PosTradingApplication.spfUtils.setSpfLong("timeOut",0L);
        Utils.scanForActivity(context).startActivity(new Intent(context, LoginActivity.class));
        ActivityManagers.getInstance().finishActivityAddition(LoginActivity.class);
    }
}
