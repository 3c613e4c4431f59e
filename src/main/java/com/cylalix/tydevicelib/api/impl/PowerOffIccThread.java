/*
 * Powers the card off by sending one fixed command from a worker thread and reporting a boolean
 * through the driver's handler. Each way out posts exactly one runnable: no-device text, false for
 * a non-positive length, false for a bad status, true for 0x90 0x00, or false after an exception.
 */
package com.cylalix.tydevicelib.api.impl;

import android.util.Log;

import com.cylalix.usbsdk.util.Utils;

/**
 * @category 卡片操作:卡片下电
 */
class PowerOffIccThread extends Thread {
    final TYDeviceDriver driver;

    PowerOffIccThread(TYDeviceDriver driver) {
        this.driver = driver;
    }

    @Override
    public void run() {
        try {

            // With no connection, only display text is posted, so no power-off result callback
            // follows.
            if (!driver.isAudioConnected() && !driver.isBTConnected(null, null)) {

                Log.e(driver.logTag, "当前无设备连接");
                driver.handler.post(new PowerOffNoDeviceNotifier(this));

                return;
            }

            //获取卡片下电指令
            byte[] cmd = new byte[]{(byte) 0xF0, (byte) 0xB2, (byte) 0x00,
                    (byte) 0x02, (byte) 0x00};
            byte[] receiveBuf = new byte[300];
            //发送指令并获取返回值
            int ret = driver.deviceApi.transcommand(
                    cmd, cmd.length,
                    receiveBuf, 3000);

            //校验指令返回,合法的返回长度必须大于0
            if (ret <= 0) {
                // Length failures, such as a negative ret, get their own notifier, even though it
                // reports the same false result as a bad status.
                Log.e(driver.logTag, "数据返回长度:" + ret);
                driver.handler.post(new PowerOffLengthNotifier(this));
                return;
            }

            //获取下电指令返回结果
            byte[] rev = new byte[ret];
            System.arraycopy(receiveBuf, 0, rev, 0, ret);
            Log.d(driver.logTag, "卡片下电指令返回:" + Utils.bytesToHexString(rev, rev.length));

            //校验返回码
            if (!(rev[rev.length - 2] == (byte) 0x90 && rev[rev.length - 1] == (byte) 0x00)) {
                Log.d(driver.logTag, "卡片下电失败");
                driver.handler.post(new PowerOffFailNotifier(this));
                return;
            }

            Log.d(driver.logTag, "卡片下电指令执行成功");
            driver.handler.post(new PowerOffSuccessNotifier(this));

        } catch (Exception e) {
            e.printStackTrace();
            Log.e(driver.logTag, "接口执行出现异常");
            driver.handler.post(new PowerOffExceptionNotifier(this));
        }
    }
}
