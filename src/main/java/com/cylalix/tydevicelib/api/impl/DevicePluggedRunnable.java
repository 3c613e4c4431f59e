/*
 * Forwards a device-plugged event to the driver's delegate when the runnable is run.
 */
package com.cylalix.tydevicelib.api.impl;

class DevicePluggedRunnable implements Runnable {
	
	final TYDeviceDriver driver;
	
	DevicePluggedRunnable(TYDeviceDriver driver){
		this.driver = driver;
	}
	
	public void run() {
		this.driver.swipeDelegate.onDevicePlugged();
	}
}
