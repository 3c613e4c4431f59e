/*
 * Reports a successful AID update by calling onReturnUpdateAIDResult with true on the delegate.
 */
package com.cylalix.tydevicelib.api.impl;

class UpdateAidSuccessRunnable implements Runnable 
{
	final UpdateAidThread outer;
	
	UpdateAidSuccessRunnable(UpdateAidThread outer){
		this.outer = outer;
	}
	
	public void run() {
		this.outer.driver.swipeDelegate.onReturnUpdateAIDResult(true);
	} 
}
