/*
 * Shows the device-info failure text on the delegate, posted right after the COMM_ERROR runnable
 * on any exception.
 */
package com.cylalix.tydevicelib.api.impl;

class GetDeviceInfoFailedRunnable implements Runnable
{
	final GetDeviceInfoThread outer;
	
	GetDeviceInfoFailedRunnable(GetDeviceInfoThread outer){
		this.outer = outer;
	}
	
	public void run() {
		this.outer.driver.swipeDelegate.onDisplayText("获取设备信息失败");
	}
}
