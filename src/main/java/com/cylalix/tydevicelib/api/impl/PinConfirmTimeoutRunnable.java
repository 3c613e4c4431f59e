/*
 * Reports a PIN confirmation timeout as a TIMEOUT error; the PIN error receiver posts it for code
 * 8004.
 */
package com.cylalix.tydevicelib.api.impl;

import com.welvevia.device.api.SwipeBasic;

class PinConfirmTimeoutRunnable implements Runnable {
	
	final PinErrorReceiver outer;
	
	PinConfirmTimeoutRunnable(PinErrorReceiver outer){
		this.outer = outer;
	}
	
	public void run() {
		this.outer.owner.driver.swipeDelegate.onError(SwipeBasic.ErrorCode.TIMEOUT, "确认密码超时");
	}
}
