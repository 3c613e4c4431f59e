/*
 * Posted when connectDevice returns false. It logs the failure and reports it to the delegate
 * under DEVICE_POWER_OFF rather than as a communication error.
 */
package com.cylalix.tydevicelib.api.impl;

import android.util.Log;

import com.welvevia.device.api.SwipeBasic;

class ConnectFailedNotifier implements Runnable {

	private final BluetoothConnectThread connectThread;

	ConnectFailedNotifier(BluetoothConnectThread connectThread) {
		this.connectThread = connectThread;
	}

	@Override
	public void run() {
		Log.d(connectThread.driver.logTag, "connect failed");
		connectThread.driver.swipeDelegate.onError(
				SwipeBasic.ErrorCode.DEVICE_POWER_OFF, "设备连接失败");
	}

}
