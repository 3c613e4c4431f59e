/*
 * Sends caller-supplied hex data to the device behind a fixed five-byte header and turns the reply
 * into a transaction result. The reply status decides between APPROVED, carrying the reply body as
 * tcData, and DECLINED with an empty table. Both go out through TransactionResultNotifier on the
 * driver's handler. No reply, or any exception, posts the error notifier instead.
 */
package com.cylalix.tydevicelib.api.impl;

import android.util.Log;

import com.welvevia.device.api.SwipeBasic;
import com.cylalix.usbsdk.util.Utils;

import java.util.Hashtable;

class CorrectionThread extends Thread {
    final TYDeviceDriver driver;
    final String hexData;

    CorrectionThread(TYDeviceDriver driver, String hexData) {
        this.driver = driver;
        this.hexData = hexData;
    }

    @Override
    public void run() {
        try {

            if (!driver.isAudioConnected() && !driver.isBTConnected(null, null)) {
                Log.e(driver.logTag, "当前无设备连接");
                driver.handler.post(new CorrectionNoDeviceNotifier(this));

                return;
            }


            // The fifth header byte is a length slot, overwritten below with the data length.
            byte[] fcommand = {(byte) 0xF0, (byte) 0x87, 0x00, 0x00, 0x0E};
            byte[] tdata = Utils.hexString2Bytes(hexData);
            int tlen = tdata.length;
            byte[] fdata = new byte[tlen + 5];
            System.arraycopy(fcommand, 0, fdata, 0, 5);
            System.arraycopy(tdata, 0, fdata, 5, tlen);
            // The length is cast to one byte: 14 data bytes give 0x0E, while 256 would wrap to 0.
            fdata[4] = (byte) tlen;
            byte[] receiveBuf = new byte[300];
            int ret = driver.deviceApi.transcommand(
                    fdata, fdata.length,
                    receiveBuf, 3000);
            // A non-positive length logs and posts the error callback.
            if (ret <= 0) {
                Log.e(driver.logTag, "联机数据处理指令交互失败");
                driver.handler.post(new CorrectionErrorNotifier(this));
                return;
            }
            byte[] rev = new byte[ret];
            System.arraycopy(receiveBuf, 0, rev, 0, ret);
            // CANCEL is only an initial value; both branches below replace it.
            SwipeBasic.TransactionResult conclusion = SwipeBasic.TransactionResult.CANCEL;
            Hashtable<String, String> confirmData = new Hashtable<String, String>();
            if (//判断返回码
                    (rev[ret - 2] == (byte) 0x90 && rev[ret - 1] == 0)) {
                Log.d(driver.logTag, Utils.bytesToHexString(rev, rev.length - 2));
                // 执行成功
                conclusion = SwipeBasic.TransactionResult.APPROVED;
                // tcData is the hex of every reply byte except the two status bytes; for example,
                // a 10-byte reply yields 8 bytes of hex.
                confirmData.put("tcData", Utils.bytesToHexString(rev, rev.length - 2));
            } else {// 失败
                conclusion = SwipeBasic.TransactionResult.DECLINED;
            }

            driver.handler.post(new com.cylalix.tydevicelib.runnable.TransactionResultNotifier(
                    conclusion, confirmData, driver.swipeDelegate, driver.handler));

        } catch (Exception e) {
            driver.handler.post(new CorrectionErrorNotifier(this));
            e.printStackTrace();
        }
    }
}
