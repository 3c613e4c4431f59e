/*
 * Reports a PIN entry timeout as a TIMEOUT error; the PIN error receiver posts it for code 8027.
 */
package com.cylalix.tydevicelib.api.impl;

import com.welvevia.device.api.SwipeBasic;

class PinEntryTimeoutRunnable implements Runnable {
	
	final PinErrorReceiver outer;
	
	PinEntryTimeoutRunnable(PinErrorReceiver outer){
		this.outer = outer;
	}
	
	public void run() {
		this.outer.owner.driver.swipeDelegate.onError(SwipeBasic.ErrorCode.TIMEOUT, "输入密码超时");
	}
}
