/*
 * Reports a COMM_ERROR to the delegate when the device-info thread throws; it is posted just
 * before the failure display text.
 */
package com.cylalix.tydevicelib.api.impl;

import com.welvevia.device.api.SwipeBasic;

class GetDeviceInfoErrorRunnable implements Runnable
{
	final GetDeviceInfoThread outer;
	
	GetDeviceInfoErrorRunnable(GetDeviceInfoThread outer){
		this.outer = outer;
	}
	
	public void run() {
		this.outer.driver.swipeDelegate.onError(SwipeBasic.ErrorCode.COMM_ERROR, "获取设备信息异常");
	} 
}
