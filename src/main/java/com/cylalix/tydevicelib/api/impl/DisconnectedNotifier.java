/*
 * Posted by BluetoothDisconnectThread only when disconnectDevice returns true, and tells the
 * delegate the device is disconnected.
 */
package com.cylalix.tydevicelib.api.impl;

class DisconnectedNotifier implements Runnable {

	private final BluetoothDisconnectThread disconnectThread;

    DisconnectedNotifier(BluetoothDisconnectThread disconnectThread) {
		this.disconnectThread = disconnectThread;
	}

	@Override
	public void run() {
		disconnectThread.driver.swipeDelegate.onDeviceDisconnected();
	}

}
