/*
 * Runs on the driver handler after BluetoothConnectThread catches an exception, and reports a
 * communication error to the swipe delegate.
 */
package com.cylalix.tydevicelib.api.impl;

import com.welvevia.device.api.SwipeBasic;

/**
 * 回调主线程用户表现弹出蓝牙异常提示
 * 
 */
class BluetoothErrorNotifier implements Runnable {

	private final BluetoothConnectThread connectThread;

	BluetoothErrorNotifier(BluetoothConnectThread connectThread) {
		this.connectThread = connectThread;
	}

	@Override
	public void run() {
		connectThread.driver.swipeDelegate.onError(SwipeBasic.ErrorCode.COMM_ERROR, "蓝牙连接出现异常");
	}
}
