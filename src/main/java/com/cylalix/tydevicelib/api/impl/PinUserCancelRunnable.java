/*
 * Shows the user-cancel PIN text on the delegate; the receiver posts it for code 8005.
 */
package com.cylalix.tydevicelib.api.impl;

class PinUserCancelRunnable implements Runnable {
	
	final PinErrorReceiver outer;
	
	PinUserCancelRunnable(PinErrorReceiver outer){
		this.outer = outer;
	}
	
	public void run() {
		this.outer.owner.driver.swipeDelegate.onDisplayText("用户取消输密码");
	}
}
