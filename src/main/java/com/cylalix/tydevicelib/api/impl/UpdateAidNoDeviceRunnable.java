/*
 * Shows the no-device message on the delegate reached through the AID update thread's driver.
 */
package com.cylalix.tydevicelib.api.impl;

class UpdateAidNoDeviceRunnable implements Runnable{
	
	final UpdateAidThread outer;
	
	UpdateAidNoDeviceRunnable(UpdateAidThread outer){
		this.outer = outer;
	}
	
	public void run() {
		this.outer.driver.swipeDelegate.onDisplayText("当前无设备连接");
	}
}
