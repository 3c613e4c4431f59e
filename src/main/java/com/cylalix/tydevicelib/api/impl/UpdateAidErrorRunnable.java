/*
 * Reports an AID update COMM_ERROR to the delegate reached through the owning update thread's
 * driver.
 */
package com.cylalix.tydevicelib.api.impl;

import com.welvevia.device.api.SwipeBasic;

class UpdateAidErrorRunnable implements Runnable 
{
	final UpdateAidThread outer;
	
	UpdateAidErrorRunnable(UpdateAidThread outer){
		this.outer = outer;
	}
	
	public void run() {
		this.outer.driver.swipeDelegate.onError(SwipeBasic.ErrorCode.COMM_ERROR, "更新AID异常");
	}
}
