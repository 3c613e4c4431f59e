/*
 * Reports a COMM_ERROR for a failed PIN block to the delegate, posted when the PIN entry thread
 * throws.
 */
package com.cylalix.tydevicelib.api.impl;

import com.welvevia.device.api.SwipeBasic;

class PinBlockErrorRunnable implements Runnable {
	
	final PinEntryThread outer;
	
	PinBlockErrorRunnable(PinEntryThread outer){
		this.outer = outer;
	}
	
	public void run() {
		this.outer.driver.swipeDelegate.onError(SwipeBasic.ErrorCode.COMM_ERROR, "计算pinblock异常");
	}
}
