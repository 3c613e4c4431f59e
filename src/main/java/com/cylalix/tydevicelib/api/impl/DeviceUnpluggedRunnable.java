/*
 * Forwards a device-unplugged event to the driver's delegate when the runnable is run.
 */
package com.cylalix.tydevicelib.api.impl;

class DeviceUnpluggedRunnable implements Runnable {
	
	final TYDeviceDriver driver;
	
	DeviceUnpluggedRunnable(TYDeviceDriver driver){
		this.driver = driver;
	}
	
	public void run() {
		this.driver.swipeDelegate.onDeviceUnplugged();
	}
}
