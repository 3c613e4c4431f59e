// Stand-in for JPush's cn.jpush.android.service.JPushMessageReceiver (push service, not served by any registry).
// A plain stand-in: the app's subclass overrides nothing, so a received broadcast is only taken.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
