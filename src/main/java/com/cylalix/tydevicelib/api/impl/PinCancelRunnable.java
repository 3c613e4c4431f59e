/*
 * Shows the PIN-cancel text on the delegate; the receiver posts it for the interaction timeout
 * error.
 */
package com.cylalix.tydevicelib.api.impl;

class PinCancelRunnable implements Runnable {
	
	final PinErrorReceiver outer;
	
	PinCancelRunnable(PinErrorReceiver outer){
		this.outer = outer;
	}
	
	public void run() {
		this.outer.owner.driver.swipeDelegate.onDisplayText("取消输密码");
	}
}
