/*
 * Shows the no-device message on the delegate, posted when the device-id thread finds no
 * connection.
 */
package com.cylalix.tydevicelib.api.impl;

class GetDeviceIdNoDeviceRunnable implements Runnable {
	
	final GetDeviceIdThread outer;
	
	GetDeviceIdNoDeviceRunnable(GetDeviceIdThread outer){
		this.outer = outer;
	}
	
	public void run() {
		outer.driver.swipeDelegate.onDisplayText("当前无设备连接");
	}
}
