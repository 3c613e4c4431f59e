/*
 * Shows the no-device message when the RID update thread finds no audio or Bluetooth connection.
 */
package com.cylalix.tydevicelib.api.impl;

class UpdateRidNoDeviceRunnable implements Runnable 
{
	final UpdateRidThread outer;
	
	UpdateRidNoDeviceRunnable(UpdateRidThread outer){
		this.outer = outer;
	}
	
	public void run() {
		this.outer.driver.swipeDelegate.onDisplayText("当前无设备连接");
	}
}
