/*
 * Reports a COMM_ERROR to the delegate when the terminal-serial thread throws; that thread's catch
 * block posts it.
 */
package com.cylalix.tydevicelib.api.impl;

import com.welvevia.device.api.SwipeBasic;

class GetTerminalSerialErrorRunnable implements Runnable 
{
	final GetTerminalSerialThread outer;
	
	GetTerminalSerialErrorRunnable(GetTerminalSerialThread outer){
		this.outer = outer;
	}
	
	public void run() 
	{
		this.outer.driver.swipeDelegate.onError(SwipeBasic.ErrorCode.COMM_ERROR, "获取终端流水号异常");
	}
}
