/*
 * Reports a successful RID update by calling onReturnUpdateRIDResult with true on the delegate.
 */
package com.cylalix.tydevicelib.api.impl;

class UpdateRidSuccessRunnable implements Runnable 
{
	final UpdateRidThread outer;
	
	UpdateRidSuccessRunnable(UpdateRidThread outer){
		this.outer = outer;
	}
	
	public void run() {
		this.outer.driver.swipeDelegate.onReturnUpdateRIDResult(true);
	}
}
