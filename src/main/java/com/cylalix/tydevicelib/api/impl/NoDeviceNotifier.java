/*
 * Posted by TSerialNumberThread when neither an audio nor a Bluetooth device is connected, and
 * shows that to the delegate as text.
 */
package com.cylalix.tydevicelib.api.impl;

class NoDeviceNotifier implements Runnable {

	private final TSerialNumberThread tSerialNumberThread;

    NoDeviceNotifier(TSerialNumberThread tSerialNumberThread) {
		this.tSerialNumberThread = tSerialNumberThread;
	}

	@Override
	public void run() {
        tSerialNumberThread.driver.swipeDelegate.onDisplayText("当前无设备连接");
	}
	
}
