/*
 * Updates the TDK and PIK work keys on a worker thread and reports the result through the driver
 * handler. updateWorkKeys returns one flag per key, and the TDK flag at index 0 is checked first.
 * A TDK failure therefore posts TdkFailNotifier without looking at the PIK, and success needs both
 * flags true.
 */
package com.cylalix.tydevicelib.api.impl;

import android.util.Log;

class WorkKeyUpdateThread extends Thread {
	
	final TYDeviceDriver driver;
	private final String tdk;
    private final String pik;

    WorkKeyUpdateThread(TYDeviceDriver driver, String tdk, String pik) {
		this.driver = driver;
		this.tdk = tdk;
		this.pik = pik;
	}


	@Override
	public void run() {
		try {
			boolean[] updateResults = driver.deviceApi.updateWorkKeys(tdk, pik, null);
			if (!updateResults[0]) {
				Log.d(driver.logTag, "更新TDK失败");
				driver.handler.post(new TdkFailNotifier(this));
				return;
			}
			if (!updateResults[1]) {
				Log.d(driver.logTag, "更新PIK失败");
				driver.handler.post(new PikFailNotifier(this));
				return;
			}
			Log.d(driver.logTag, "工作密钥更新成功");
			driver.handler.post(new WorkKeySuccessNotifier(this));

		} catch (Exception e) {
			e.printStackTrace();
			Log.e(driver.logTag, "error occurs trying to involke getDeviceID");
			driver.handler.post(new WorkKeyFailureRunnable(this));
		}
	}
}
