/*
 * Fetches the device serial number off the calling thread and posts each outcome to the driver's
 * handler as a runnable, so the delegate is called from the handler's thread rather than this one.
 * The serial is cached on the driver, so the device is queried only while that cached value is
 * still null.
 */
package com.cylalix.tydevicelib.api.impl;

import android.util.Log;

import com.cylalix.tydevicelib.runnable.DeviceIdCallbackRunnable;

class GetDeviceIdThread extends Thread {
	
	final TYDeviceDriver driver;
	
	GetDeviceIdThread(TYDeviceDriver driver){
		this.driver = driver;
	}

	public void run() {
		try {
			if ((!driver.isAudioConnected()) && (!driver.isBTConnected(null, null))) {
				Log.e(driver.logTag, "当前无设备连接");
				driver.handler.post(new GetDeviceIdNoDeviceRunnable(this));
				return;
			}
			if (driver.deviceSN == null) {
				driver.deviceSN = driver.deviceApi.getDeviceSN();
			}
			driver.handler.post(new DeviceIdCallbackRunnable(driver.deviceSN, driver.swipeDelegate, driver.handler));
		} catch ( Exception localException) {
			localException.printStackTrace();
			driver.handler.post(new GetDeviceIdErrorRunnable(this));
			Log.e(driver.logTag, "error occurs trying to involke getDeviceID");
		}
	}
}
