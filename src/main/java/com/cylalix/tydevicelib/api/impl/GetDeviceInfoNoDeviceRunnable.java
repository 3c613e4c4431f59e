/*
 * Shows the no-device message when the device-info thread finds neither audio nor Bluetooth
 * connected.
 */
package com.cylalix.tydevicelib.api.impl;

class GetDeviceInfoNoDeviceRunnable implements Runnable
{
	final GetDeviceInfoThread outer;
	
	GetDeviceInfoNoDeviceRunnable(GetDeviceInfoThread outer){
		this.outer = outer;
	}
	
	public void run() {
		this.outer.driver.swipeDelegate.onDisplayText("当前无设备连接");
	} 
}
