/*
 * Powers the card on by sending one fixed command from a worker thread, then classifies the reply
 * and posts one matching runnable to the driver's handler. A return of -3 means terminated, and
 * any other non-positive length is a length failure. Otherwise the last two reply bytes are
 * matched in order against cancel 0x80 0x05, timeout 0x80 0x02 and success 0x90 0x00. Every path
 * inside the try returns, so only an exception reaches the failure report at the end.
 */
package com.cylalix.tydevicelib.api.impl;

import android.util.Log;

import com.cylalix.usbsdk.util.Utils;

/**
 * @category 卡片操作: 卡片上电
 */
class PowerOnIccThread extends Thread {
    final TYDeviceDriver driver;

    PowerOnIccThread(TYDeviceDriver driver) {
        this.driver = driver;
    }

    @Override
    public void run() {
        try {

            // Without a connection, only display text is posted and no power-on result callback
            // follows.
            if (!driver.isAudioConnected() && !driver.isBTConnected(null, null)) {

                Log.e(driver.logTag, "当前无设备连接");
                driver.handler.post(new PowerOnNoDeviceNotifier(this));

                return;
            }

            //获取卡片上电指令
            byte[] cmd = new byte[]{(byte) 0xF0, (byte) 0xB1, (byte) 0x00,
                    (byte) 0x02, (byte) 0x00};
            byte[] receiveBuf = new byte[300];
            //发送指令并获取返回值
            int ret = driver.deviceApi.transcommand(
                    cmd, cmd.length,
                    receiveBuf, 3000);

            //校验指令返回,合法的返回长度必须大于0
            if (ret <= 0) {
                //返回-3表示上电操作被终止
                if (ret == -3) {
                    Log.e(driver.logTag, "卡片上电终止");
                    // The terminated case only shows text and posts no power-on result callback.
                    driver.handler.post(new PowerOnTerminatedNotifier(this));
                    return;
                }
                Log.e(driver.logTag, "数据返回长度:" + ret);
                driver.handler.post(new PowerOnLengthNotifier(this));
                return;
            }

            //获取上电指令返回结果
            byte[] rev = new byte[ret];
            System.arraycopy(receiveBuf, 0, rev, 0, ret);
            Log.d(driver.logTag, "卡片上电指令返回:" + Utils.bytesToHexString(rev, rev.length));

            //如果用户取消则直接退出
            if (rev[rev.length - 2] == (byte) 0x80 && rev[rev.length - 1] == (byte) 0x05) {
                Log.e(driver.logTag, "用户点击了取消");
                driver.handler.post(new PowerOnCancelNotifier(this));
                return;
            }

            //如果超时则退出
            if (rev[rev.length - 2] == (byte) 0x80 && rev[rev.length - 1] == (byte) 0x02) {
                Log.e(driver.logTag, "上电超时");
                driver.handler.post(new PowerOnTimeoutNotifier(this));
                return;
            }

            //校验返回码
            if (!(rev[rev.length - 2] == (byte) 0x90 && rev[rev.length - 1] == (byte) 0x00)) {
                Log.d(driver.logTag, "卡片上电失败");
                driver.handler.post(new PowerOnFailNotifier(this));
                return;
            }

            Log.d(driver.logTag, "卡片上电指令执行成功");
            driver.handler.post(new PowerOnSuccessNotifier(this));
            return;

        } catch (Exception e) {
            e.printStackTrace();
            Log.e(driver.logTag, "接口执行出现异常");
        }
        Log.d(driver.logTag, "卡片上电失败");
        driver.handler.post(new PowerOnFailNotifier(this));
    }
}
