/*
 * Reports a card-read timeout as a TIMEOUT error through the delegate of the check-card task's
 * driver.
 */
package com.cylalix.tydevicelib.api.impl;

import com.welvevia.device.api.SwipeBasic;

class CardReadTimeoutRunnable implements Runnable
{
	final CheckCardTask outer;

	CardReadTimeoutRunnable(CheckCardTask outer)
	{
		this.outer = outer;
	}

	public void run()
	{
		this.outer.driver.swipeDelegate.onError(SwipeBasic.ErrorCode.TIMEOUT, "刷卡超时");
	}
}
