/*
 * Reports a Bluetooth drop seen by DisconnectReceiver through the same delegate callback that a
 * requested disconnect uses.
 */
package com.cylalix.tydevicelib.api.impl;

class LinkLostNotifier implements Runnable {

	private final DisconnectReceiver receiver;

    LinkLostNotifier(DisconnectReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public void run() {
		receiver.connectThread.driver.swipeDelegate.onDeviceDisconnected();
	}

}
