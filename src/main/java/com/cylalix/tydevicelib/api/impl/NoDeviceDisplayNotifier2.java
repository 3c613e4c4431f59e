/*
 * Shows the delegate a no-device text message, taking the driver directly instead of a worker
 * thread.
 */
package com.cylalix.tydevicelib.api.impl;

class NoDeviceDisplayNotifier2 implements Runnable {

	final private TYDeviceDriver driver;

    NoDeviceDisplayNotifier2(TYDeviceDriver driver) {
		this.driver = driver;
	}

	@Override
	public void run() {
		driver.swipeDelegate.onDisplayText("当前无设备连接");
	}
	
}
