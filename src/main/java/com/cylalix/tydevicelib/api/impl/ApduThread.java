/*
 * Runs one APDU request on its own thread and reports the outcome by posting runnables to the
 * driver's handler. Two requests are recognised: the exact text F7F70100, and any 18-character
 * text starting with F7F7000004. Each sends its own fixed command through deviceApi.transcommand.
 * A reply ending 0x90 0x00 sets the driver's shared serialNumber, pinMode and initialized fields,
 * and the final report is chosen from initialized.
 */
package com.cylalix.tydevicelib.api.impl;

import android.util.Log;

import com.cylalix.tydevicelib.api.utils.HexUtil;
import com.cylalix.tydevicelib.runnable.ApduResultNotifier;

import java.util.Arrays;

/**
 * @category 卡片操作: APDU交互
 */
class ApduThread extends Thread {
    final TYDeviceDriver driver;
    final String apdu;

    ApduThread(TYDeviceDriver driver, String sendApdu) {
        this.driver = driver;
        this.apdu = sendApdu;
    }

    @Override
    public void run() {


        try {

            // Both transports are checked. Only when neither is connected does it post the
            // no-device text and stop, with no result callback.
            if (!driver.isAudioConnected() && !driver.isBTConnected(null, null)) {

                Log.e(driver.logTag, "当前无设备连接");
                driver.handler.post(new ApduNoDeviceNotifier(this));

                return;
            }

            if ("F7F70100".equals(apdu)) {
                Log.e(driver.logTag, "进入发送命令。。。");
                byte[] cmd = new byte[]{(byte) 0xF0, (byte) 0xA4, (byte) 0x00,
                        (byte) 0xFF, (byte) 0x00};
                byte[] receiveBuf = new byte[300];
                int ret = driver.deviceApi.transcommand(
                        cmd, cmd.length,
                        receiveBuf, 3000);
                // ret is the reply length, so the status is the last two bytes; for a 4-byte reply
                // it checks receiveBuf[2] and receiveBuf[3].
                if ((receiveBuf[ret - 2] == (byte) 0x90)
                        && (receiveBuf[ret - 1] == (byte) 0x00)) {
                    //取返回的前两个字节并做倒序转换
                    byte[] newbuf = Arrays.copyOfRange(receiveBuf, 0, 2);
                    driver.serialNumber = HexUtil.toHexString(newbuf);
                    driver.serialNumber = HexUtil.reverseHexString(driver.serialNumber);
                    // pinMode stores the whole reply length, for example 4 for two data bytes plus
                    // the status pair.
                    driver.pinMode = ret;
                    driver.initialized = true;
                }

            } else if (apdu.length() == 18 && "F7F7000004".equals(apdu.substring(0, 10))) {

                // Reached for, e.g., F7F7000004 followed by eight more characters. Success here
                // stores fixed values rather than reply data.
                byte[] cmd = new byte[]{(byte) 0xF0, (byte) 0xA4, (byte) 0x01,
                        (byte) 0xFF, (byte) 0x02};
                byte[] receiveBuf = new byte[300];
                int ret = driver.deviceApi.transcommand(
                        cmd, cmd.length,
                        receiveBuf, 3000);
                if ((receiveBuf[ret - 2] == (byte) 0x90)
                        && (receiveBuf[ret - 1] == (byte) 0x00)) {
                    driver.serialNumber = "9000";
                    driver.pinMode = 2;
                    driver.initialized = true;
                }
            }

            // initialized is never cleared here, so after any earlier success an unmatched or
            // failed request still reports the stored values as success.
            if (driver.initialized) {
                driver.handler.post(new ApduResultNotifier(
                        true, driver.serialNumber, driver.pinMode,
                        driver.swipeDelegate, driver.handler));
            } else {
                driver.handler.post(new ApduFailNotifier(this));
            }
            Log.e(driver.logTag, "resApdu:" + driver.serialNumber);
            Log.e(driver.logTag, "resLen:" + driver.pinMode);

        } catch (Exception e) {
            Log.e(driver.logTag, "接口执行出现异常");
            e.printStackTrace();
            // A null apdu also lands here, because apdu.length() throws once the equals check
            // fails.
            driver.handler.post(new ApduExceptionNotifier(this));
        }
    }
}
