/*
 * Receives the ACL_DISCONNECTED broadcasts registered by BluetoothConnectThread and forwards each
 * one through the driver handler as a LinkLostNotifier. It reaches the driver through the thread
 * that created it.
 */
package com.cylalix.tydevicelib.api.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class DisconnectReceiver extends BroadcastReceiver {

	final BluetoothConnectThread connectThread;

    DisconnectReceiver(BluetoothConnectThread connectThread) {
		this.connectThread = connectThread;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("android.bluetooth.device.action.ACL_DISCONNECTED")) {
			Log.d(connectThread.driver.logTag, "bt is disconnect");
			// Without a delegate the event is only logged, because LinkLostNotifier would
			// dereference swipeDelegate.
			if (connectThread.driver.swipeDelegate != null) {
				connectThread.driver.handler.post(new LinkLostNotifier(this));
			} else {
				Log.d(connectThread.driver.logTag, "未设置代理回调类，无法通知应用设备已经断开连接!");
			}
		}
	}
}
