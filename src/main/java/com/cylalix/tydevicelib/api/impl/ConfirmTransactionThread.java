/*
 * Runs the driver's myConfirmTransaction on a separate thread. Its boolean becomes display text
 * posted to the driver's handler, or an onError callback if it throws.
 */
package com.cylalix.tydevicelib.api.impl;

import android.util.Log;

/**
 * 结束交易
 */
class ConfirmTransactionThread extends Thread {
    final TYDeviceDriver driver;

    ConfirmTransactionThread(TYDeviceDriver driver) {
        this.driver = driver;
    }

    @Override
    public void run() {
        try {

            // Without any connection, the confirm call is never made.
            if (!driver.isAudioConnected() && !driver.isBTConnected(null, null)) {

                Log.e(driver.logTag, "当前无设备连接");
                driver.handler.post(new ConfirmNoDeviceNotifier(this));

                return;
            }

            // Results arrive only as display text; this thread posts no transaction-result
            // callback.
            if (driver.myConfirmTransaction()) {
                Log.d(driver.logTag, "结束交易指令执行成功");
                driver.handler.post(new ConfirmSuccessNotifier(this));
            } else {
                Log.d(driver.logTag, "结束交易指令执行失败");
                driver.handler.post(new ConfirmFailNotifier(this));
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e(driver.logTag, "error occurs trying to involke confirmTransaction");

            driver.handler.post(new ConfirmErrorNotifier(this));
        }
    }
}
