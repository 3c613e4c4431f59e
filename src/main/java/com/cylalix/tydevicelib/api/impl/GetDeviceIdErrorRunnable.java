/*
 * Reports a COMM_ERROR to the delegate when the device-id thread catches an exception; that
 * thread's catch block posts it.
 */
package com.cylalix.tydevicelib.api.impl;

import com.welvevia.device.api.SwipeBasic;

class GetDeviceIdErrorRunnable implements Runnable {
	
	final GetDeviceIdThread outer;
	
	GetDeviceIdErrorRunnable(GetDeviceIdThread outer){
		this.outer = outer;
	}
	
	public void run() {
		outer.driver.swipeDelegate.onError(SwipeBasic.ErrorCode.COMM_ERROR, "获取设备id异常");
	}
}
