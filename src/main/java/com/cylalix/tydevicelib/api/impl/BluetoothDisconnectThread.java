/*
 * Tears down a Bluetooth session on a worker thread. It unregisters the disconnect and PIN
 * receivers where present, nulling each so a later connect can register again, then disconnects.
 * Only a true disconnect result clears the cached SN and posts DisconnectedNotifier; a false
 * result or an exception is only logged.
 */
package com.cylalix.tydevicelib.api.impl;

import android.util.Log;

class BluetoothDisconnectThread extends Thread {

	final TYDeviceDriver driver;

    BluetoothDisconnectThread(TYDeviceDriver driver) {
		this.driver = driver;
	}

	@Override
	public void run() {
		try {

			// 关闭蓝牙连接的广播
			if (driver.headsetReceiver != null) {
				Log.d(driver.logTag, "关闭蓝牙连接状态的监听");
				driver.context.unregisterReceiver(driver.headsetReceiver);
				driver.headsetReceiver = null;
			}

			// 关闭Requestpin的广播
			if (driver.pinReceiver != null) {
				Log.d(driver.logTag, "关闭requestpin状态的监听");
				driver.context.unregisterReceiver(driver.pinReceiver);
				driver.pinReceiver = null;
			}

			if (driver.deviceApi.disconnectDevice()) {
				driver.deviceSN = null;
				
				driver.handler.post(new DisconnectedNotifier(this));
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(driver.logTag, "error occurs trying to involke stopBluetooth");
		}
	}
}
