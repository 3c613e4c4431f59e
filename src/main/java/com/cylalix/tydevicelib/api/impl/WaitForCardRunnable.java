/*
 * Tells the delegate, via onWaitForCard, that the check-card task is waiting for a card.
 */
package com.cylalix.tydevicelib.api.impl;

class WaitForCardRunnable implements Runnable
{
	final CheckCardTask outer;
	
	WaitForCardRunnable(CheckCardTask outer)
	{
		this.outer = outer;
	}
	
	public void run() { this.outer.driver.swipeDelegate.onWaitForCard();
	}

}
