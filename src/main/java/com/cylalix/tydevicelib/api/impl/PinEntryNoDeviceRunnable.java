/*
 * Shows the no-device message on the delegate when the PIN entry thread finds no connection.
 */
package com.cylalix.tydevicelib.api.impl;

class PinEntryNoDeviceRunnable implements Runnable {
	
	final PinEntryThread outer;
	
	PinEntryNoDeviceRunnable(PinEntryThread outer){
		this.outer = outer;
	}
	
	public void run() {
		outer.driver.swipeDelegate.onDisplayText("当前无设备连接");
	}
}
