/*
 * Checks for an audio or Bluetooth connection on a worker thread, then posts either the no-device
 * runnable or the success runnable to the driver's handler. It sends no device command itself, and
 * an exception posts the error runnable.
 */
package com.cylalix.tydevicelib.api.impl;

import android.util.Log;

class UpdateAidThread extends Thread {
    final TYDeviceDriver driver;

    UpdateAidThread(TYDeviceDriver driver) {
        this.driver = driver;
    }

    @Override
    public void run() {

        try {

            if (!driver.isAudioConnected() && !driver.isBTConnected(null, null)) {

                Log.e(driver.logTag, "当前无设备连接");
                driver.handler.post(new UpdateAidNoDeviceRunnable(this));

                return;
            }

            driver.handler.post(new UpdateAidSuccessRunnable(this));

        } catch (Exception e) {
            driver.handler.post(new UpdateAidErrorRunnable(this));
            e.printStackTrace();
        }
    }
}
