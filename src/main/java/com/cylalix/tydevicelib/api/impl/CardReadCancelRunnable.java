/*
 * Tells the driver's delegate, via onDisplayText, that card reading was cancelled, and raises no
 * error.
 */
package com.cylalix.tydevicelib.api.impl;

class CardReadCancelRunnable implements Runnable
{
	final CheckCardTask outer;
	
	CardReadCancelRunnable(CheckCardTask outer)
	{
		this.outer = outer;
	}
	
	public void run() {
		this.outer.driver.swipeDelegate.onDisplayText("刷卡取消");
	}
}
