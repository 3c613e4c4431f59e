/*
 * Produces a RID update result on a worker thread. Success is posted whenever audio or Bluetooth
 * is connected, and no data is sent to the device; an exception posts the error runnable instead.
 */
package com.cylalix.tydevicelib.api.impl;

import android.util.Log;

class UpdateRidThread extends Thread
{
	final TYDeviceDriver driver;
	
	UpdateRidThread(TYDeviceDriver driver){
		this.driver = driver;
	}
	
	public void run() {
		try {
			if ((!this.driver.isAudioConnected()) && (!this.driver.isBTConnected(null, null))) {
				Log.e(this.driver.logTag, "当前无设备连接");
				this.driver.handler.post(new UpdateRidNoDeviceRunnable(this));
				return;
			}
			this.driver.handler.post(new UpdateRidSuccessRunnable(this));
		} catch (Exception localException) {
			localException.printStackTrace();
			this.driver.handler.post(new UpdateRidErrorRunnable(this));
		}
	}
}
