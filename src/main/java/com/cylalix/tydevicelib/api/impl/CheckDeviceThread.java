/*
 * Checks on its own thread whether the device answers, and reports a boolean through callbacks
 * posted to the driver's handler. The static TYDeviceDriver.deviceType picks the path. For
 * AudioDevice, a fixed command must get a reply ending 0x90 0x00; otherwise a connected deviceApi
 * is asked, and any return but -3 counts as ready. Success and terminated cases return early, and
 * every other way out falls through to a final false.
 */
package com.cylalix.tydevicelib.api.impl;

import android.util.Log;

import com.cylalix.tydevicelib.api.utils.HexUtil;

/**
 * @category 外设; 获取设备状态
 */
class CheckDeviceThread extends Thread {
    final TYDeviceDriver driver;

    CheckDeviceThread(TYDeviceDriver driver) {
        this.driver = driver;
    }

    @Override
    public void run() {

        try {

            // With no connection, two callbacks are posted in order: the text, then a false
            // result. The return skips the fallback.
            if (!driver.isAudioConnected() && !driver.isBTConnected(null, null)) {
                Log.e(driver.logTag, "当前无设备连接");
                driver.handler.post(new CheckDeviceNoDeviceNotifier(this));
                driver.handler.post(new CheckDeviceFailNotifier(this));
                return;
            }

            if (TYDeviceDriver.deviceType.equals("AudioDevice")) {
                byte[] cmd = new byte[]{(byte) 0xF0, (byte) 0xC3, (byte) 0x00,
                        (byte) 0x00, (byte) 0x00};
                byte[] receiveBuf = new byte[300];
                int ret = driver.deviceApi.transcommand(
                        cmd, cmd.length,
                        receiveBuf, 3000);
                // A non-positive ret skips the status check and ends in the fallback false.
                if (ret > 0) {
                    byte[] rev = new byte[ret];
                    System.arraycopy(receiveBuf, 0, rev, 0, ret);
                    //校验指令执行是否成功
                    if (rev[ret - 2] == (byte) 0x90 && rev[ret - 1] == (byte) 0x00) {
                        driver.handler.post(new CheckDeviceSuccessNotifier(this));
                        return;
                    }
                }
            } else {
                // If deviceApi reports no connection, nothing is sent and the fallback false
                // follows.
                if(driver.deviceApi.isDeviceConnected()) {
                    byte[] cmd = HexUtil.toBytes("f08a010000");
                    byte[] receiveBuf = new byte[300];
                    int ret = driver.deviceApi.transcommand(
                            cmd, cmd.length,
                            receiveBuf, 3000);
                    Log.d(driver.logTag, "ret = " + ret);
                    if (ret == -3) {
                        driver.handler.post(new CheckDeviceTerminatedNotifier(this));
                        return;
                    } else {
                        driver.handler.post(new CheckDeviceReadyNotifier(this));
                        return;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            // The fallback below still runs after this, so an exception gives onError followed by
            // a false result.
            driver.handler.post(new CheckDeviceErrorNotifier(this));
            Log.e(driver.logTag, "error occurs trying to involke checkDevice");
        }
        //默认其他情况下发送回调false给页面表示未连接
        driver.handler.post(new CheckDeviceFallbackNotifier(this));
    }
}
