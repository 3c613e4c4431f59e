/*
 * Sends a serial-number update command to the connected device on a worker thread and reports the
 * result through the driver handler. It posts NoDeviceNotifier when neither link is up and
 * TSerialUpdatedNotifier when the reply ends in 0x90 0x00. It posts TSerialErrorNotifier on any
 * exception, and any other reply posts nothing.
 */
package com.cylalix.tydevicelib.api.impl;

import android.util.Log;

class TSerialNumberThread extends Thread {

	final TYDeviceDriver driver;
	private final byte[] command;

    TSerialNumberThread(TYDeviceDriver driver, byte[] command) {
		this.driver = driver;
		this.command = command;
	}

	@Override
	public void run() {
		try {
			if (!driver.isAudioConnected() && !driver.isBTConnected(null, null)) {
				Log.e(driver.logTag, "当前无设备连接");
				driver.handler.post(new NoDeviceNotifier(this));
				return;
			}
			byte[] myTestArray = new byte[] { (byte) 0xF0, (byte) 0xA4, (byte) 0x01, (byte) 0x00, (byte) 0x03 };
			// The frame is the five prefix bytes followed by exactly the first three bytes of
			// command, eight bytes in all. A command shorter than three bytes makes arraycopy
			// throw into the catch block.
			byte[] b1 = new byte[myTestArray.length + 3];
			System.arraycopy(myTestArray, 0, b1, 0, myTestArray.length);
			System.arraycopy(command, 0, b1, myTestArray.length, 3);

			byte[] reback = new byte[300];
			int rebacklength = driver.deviceApi.transcommand(b1, b1.length, reback, 3000);
			if (rebacklength > 0) {
				// Only the first rebacklength bytes of the 300-byte buffer belong to the reply, so
				// they are copied out before the status bytes are checked.
				byte[] backval = new byte[rebacklength];
				System.arraycopy(reback, 0, backval, 0, rebacklength);

				if (backval[rebacklength - 2] == (byte) 0x90 && backval[rebacklength - 1] == 0x00) {
                    driver.handler.post(new TSerialUpdatedNotifier(this));
                }
			}
		} catch (Exception e) {
			Log.e(driver.logTag, "error occurs trying to getTSerialNumber");
			// 更新流水号失败
			driver.handler.post(new TSerialErrorNotifier(this));
			e.printStackTrace();
		}
	}

}
