/*
 * Shows the no-device message on the driver's delegate; unlike its siblings it holds the driver
 * directly.
 */
package com.cylalix.tydevicelib.api.impl;

class NoDeviceDisplayRunnable implements Runnable {
	
	final TYDeviceDriver driver;
	
	NoDeviceDisplayRunnable(TYDeviceDriver driver){
		this.driver = driver;
	}
	
	public void run() {
		driver.swipeDelegate.onDisplayText("当前无设备连接");
	}
}
