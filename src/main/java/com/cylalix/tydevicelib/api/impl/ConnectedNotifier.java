/*
 * Posted by BluetoothConnectThread after a successful connect and device-info read, and tells the
 * delegate the device is connected.
 */
package com.cylalix.tydevicelib.api.impl;

class ConnectedNotifier implements Runnable {

	private final BluetoothConnectThread connectThread;

    ConnectedNotifier(BluetoothConnectThread connectThread) {
		this.connectThread = connectThread;
	}

	@Override
	public void run() {
		connectThread.driver.swipeDelegate.onDeviceConnected();
	}

}
