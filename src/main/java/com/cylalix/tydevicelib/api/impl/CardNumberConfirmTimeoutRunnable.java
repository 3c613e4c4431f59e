/*
 * Reports a card-number confirmation timeout as a TIMEOUT error to the delegate reached through
 * the check-card task's driver.
 */
package com.cylalix.tydevicelib.api.impl;

import com.welvevia.device.api.SwipeBasic;

class CardNumberConfirmTimeoutRunnable implements Runnable
{
	final CheckCardTask outer;
	
	CardNumberConfirmTimeoutRunnable(CheckCardTask outer)
	{
		this.outer = outer;
	}
	
	public void run() {
		this.outer.driver.swipeDelegate.onError(SwipeBasic.ErrorCode.TIMEOUT, "确认卡号超时");
	}
}
