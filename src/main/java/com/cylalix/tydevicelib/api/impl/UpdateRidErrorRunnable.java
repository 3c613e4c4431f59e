/*
 * Reports a RID update COMM_ERROR to the delegate; the RID update thread posts it when it throws.
 */
package com.cylalix.tydevicelib.api.impl;

import com.welvevia.device.api.SwipeBasic;

class UpdateRidErrorRunnable implements Runnable 
{
	final UpdateRidThread outer;
	
	UpdateRidErrorRunnable(UpdateRidThread outer){
		this.outer = outer;
	}
	
	public void run() {
		this.outer.driver.swipeDelegate.onError(SwipeBasic.ErrorCode.COMM_ERROR, "更新RID异常");
	}
}
