/*
 * Handles JPush broadcasts by branching on the intent action, and most branches only log. On a
 * notification being opened, it copies the title and alert text into static fields and starts
 * JpushActivity, which reads them. Because the fields are static, each opened notification
 * replaces the previous values.
 */
package com.melnenia.postrading.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.MelleMex.Utils.Utils;

/**
 * 极光推送广播接收
 */
public class JpushReceiver extends BroadcastReceiver {
    private static final String TAG = "JpushReceiver";
    /**
     * Shared with JpushActivity. Written only in the notification-opened branch and read when that
     * activity builds its view.
     */
    public static String title;
    public static String content;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        Utils.LogDD(TAG ,"[JpushReceiver] onReceive - " + intent.getAction());
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            Utils.LogDD(TAG , "[JpushReceiver] 接收Registration Id : " + regId);
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Utils.LogDD(TAG,"[JpushReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Utils.LogDD(TAG, "[JpushReceiver] 接收到推送下来的通知");
            // Bundle.getInt returns 0 when the id key is absent.
            int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            Utils.LogDD(TAG,"[JpushReceiver] 接收到推送下来的通知的ID: " + notifactionId+"=="+bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE")+"=="+bundle.getString("cn.jpush.android.ALERT"));
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Utils.LogDD(TAG,"[JpushReceiver] 用户点击打开了通知");
            // Both fields are set before startActivity because JpushActivity checks them as soon
            // as its view is set up.
            title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
            content= bundle.getString("cn.jpush.android.ALERT");
            //打开自定义的Activity
            Intent i = new Intent(context, JpushActivity.class);
            // NEW_TASK is required because a receiver's context is not an Activity. CLEAR_TOP
            // finishes activities stacked above an existing instance of the target.
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            Utils.LogDD(TAG,"[JpushReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
        } else if("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // Defaults to false when the extra is missing.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE",false);
            Utils.LogDD(TAG,"[JpushReceiver]" + intent.getAction() + " connected state change to "+connected);
        } else {
            // Any other action, including ones with no extras, is only logged.
            Utils.LogDD(TAG, "[JpushReceiver] Unhandled intent - " + intent.getAction());
        }
    }
}
