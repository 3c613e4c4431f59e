/*
 * Builds each card-reader command with a fresh sequence number and returns the raw reply bytes.
 * Every command except cancelTrans goes through sendOrder, which picks the channel from
 * DcConstant.isCurrentBLE and stamps OutTime once the reply or timeout comes. Commands that make
 * the device wait for the user (swipe, PIN entry, QR code) add that wait to the general
 * DcConstant.OutTime, so the reply is not abandoned early. The instance is a lazily created
 * singleton, and its sequence counter restarts once onDestroy lets a new one be built.
 */
package com.zalretec.lib.manager;

import android.content.Context;

import com.zalretec.lib.bluetooth3.ClassicBTCtrl;
import com.zalretec.lib.bluetooth4.BLECtrl;
import com.zalretec.lib.platform.RxCalcMacSendOrRecUtil;
import com.zalretec.lib.platform.RxDevInfoSendOrRecUtil;
import com.zalretec.lib.platform.RxGet59SendOrRecUtil;
import com.zalretec.lib.platform.RxGetBatteryStatusUtils;
import com.zalretec.lib.platform.RxGetICCardInfoSendOrRecUtil;
import com.zalretec.lib.platform.RxGetNumberSendOrRecUtil;
import com.zalretec.lib.platform.RxGetPinSendOrRecUtil;
import com.zalretec.lib.platform.RxLoadMainKeySendOrRecUtil;
import com.zalretec.lib.platform.RxLoadWorkKeySendOrRecUtil;
import com.zalretec.lib.platform.RxQrCodeSendOrRecUtil;
import com.zalretec.lib.platform.RxSendBinDataUtils;
import com.zalretec.lib.platform.RxSerialNumberUtil;
import com.zalretec.lib.platform.RxShutdownSendOrRecUtil;
import com.zalretec.lib.platform.RxStartCSwiperSendOrRecUtil;
import com.zalretec.lib.util.DCLogUtils;
import com.zalretec.lib.util.DCPackageOrder;
import com.zalretec.lib.util.DcConstant;

/**
 * 组装指令并发送给设备，返回设备应答的原始字节(由 DCSwipeResultManager 校验解析)
 */
public class DCSwipeSendManager {

    /**
     * 最近一次指令交互结束的时间(毫秒)，DCSwiperCtrl 据此保证两次指令间隔
     */
    public static long OutTime = 0;

    /**
     * Declared volatile so that the double-checked creation in createBlueManager publishes a fully
     * built object.
     */
    private static volatile DCSwipeSendManager sendManager;

    // 指令序号 SSC
    private char orderSSC = 0;

    static DCSwipeSendManager createBlueManager(Context context) {
        DCLogUtils.showLogE("createDCSwipeSendManager");
        // Checked once without the lock and again inside it, so two first callers cannot both
        // create an instance.
        if (sendManager == null) {
            synchronized (DCSwipeSendManager.class) {
                if (sendManager == null) {
                    sendManager = new DCSwipeSendManager();
                }
            }
        }
        return sendManager;
    }

    void onDestroy() {
        // The next createBlueManager builds a new object, so sequence numbers start again from 1.
        sendManager = null;
    }

    private synchronized char nextSSC() {
        // Wraps within one byte and is synchronized so that concurrent commands get distinct
        // numbers: 254 becomes 255, then 255 becomes 0.
        orderSSC = (char) ((orderSSC + 1) & 0xFF);
        return orderSSC;
    }

    /**
     * 经当前蓝牙通道发送并等待应答，timeout 单位秒
     */
    private byte[] sendOrder(byte[] order, int timeout) {
        byte[] res;
        // The flag is read on every command, so a channel switch takes effect on the next send.
        if (DcConstant.isCurrentBLE) {
            res = BLECtrl.getInstance().sendOrder(order, timeout);
        } else {
            res = ClassicBTCtrl.getInstance().sendOrder(order, timeout);
        }
        // This is a time in milliseconds, unlike DcConstant.OutTime, which is a wait in seconds.
        OutTime = System.currentTimeMillis();
        return res;
    }

    byte[] Shutdown() {
        return sendOrder(RxShutdownSendOrRecUtil.sendDevOrder(nextSSC()), DcConstant.OutTime);
    }

    byte[] getDeviceInfo() {
        return sendOrder(RxDevInfoSendOrRecUtil.sendDevOrder(nextSSC()), DcConstant.OutTime);
    }

    /**
     * 设备在 time 秒内等待刷卡，应答等待再加上通用超时
     */
    byte[] startCSwiper(int transType, String money, char type, int time) {
        // For example, time 30 lets the device wait 30 seconds for a card, and the reply wait is
        // 30 plus DcConstant.OutTime seconds.
        return sendOrder(RxStartCSwiperSendOrRecUtil.sendStartCSwiper(nextSSC(), transType, money, type, time),
                time + DcConstant.OutTime);
    }

    byte[] getCardNumber() {
        return sendOrder(RxGetNumberSendOrRecUtil.SendGetNumber(nextSSC()), DcConstant.OutTime);
    }

    byte[] dealPBOCStandTrans(int tradeType, String money) {
        return sendOrder(RxGetICCardInfoSendOrRecUtil.sendPBOCStandTrans(nextSSC(), tradeType, money), DcConstant.OutTime);
    }

    byte[] dealPBOCStandTransEMV(int tradeType, String money) {
        return sendOrder(RxGetICCardInfoSendOrRecUtil.sendPBOCStandTransEMV(nextSSC(), tradeType, money), DcConstant.OutTime);
    }

    byte[] get59() {
        return sendOrder(RxGet59SendOrRecUtil.sendGet59(nextSSC()), DcConstant.OutTime);
    }

    byte[] getPinBlock(byte[] pinByte, int pwdType) {
        return sendOrder(RxGetPinSendOrRecUtil.sendGetpin(nextSSC(), pinByte, pwdType), DcConstant.OutTime);
    }

    /**
     * 设备键盘输密，设备最多等待 timeout 秒
     */
    byte[] getPinBlock(int cardType, int tradeType, String money, int timeout, int mode) {
        // The reply wait is the device's PIN wait plus the general timeout, so a slow PIN entry
        // still gets its answer.
        return sendOrder(RxGetPinSendOrRecUtil.sendGetpin84(nextSSC(), cardType, tradeType, money, timeout, mode),
                timeout + DcConstant.OutTime);
    }

    byte[] calcMac(String data, boolean isReversal) {
        return sendOrder(RxCalcMacSendOrRecUtil.sendCalcMacOrder(nextSSC(), data, isReversal), DcConstant.OutTime);
    }

    byte[] getQRCode(int timeout) {
        // Follows the same rule as PIN entry: the scan time plus the general timeout.
        return sendOrder(RxQrCodeSendOrRecUtil.sendQrCodeOrder(nextSSC(), timeout), timeout + DcConstant.OutTime);
    }

    byte[] loadMainKey(int keyIndex, byte[] mainData) {
        return sendOrder(RxLoadMainKeySendOrRecUtil.sendMainKeyData(nextSSC(), keyIndex, mainData), DcConstant.OutTime);
    }

    byte[] loadWorkKey(String strPin, String strMac, String strDes) {
        return sendOrder(RxLoadWorkKeySendOrRecUtil.sendWorkKeyData(nextSSC(), strPin, strMac, strDes), DcConstant.OutTime);
    }

    byte[] getBatteryStatus() {
        return sendOrder(RxGetBatteryStatusUtils.sendGetBatteryStatus(nextSSC()), DcConstant.OutTime);
    }

    byte[] sendBinData1F02(String data) {
        return sendOrder(RxSendBinDataUtils.sendBinData1F02(nextSSC(), data), DcConstant.OutTime);
    }

    byte[] sendBinData1F03(String data) {
        return sendOrder(RxSendBinDataUtils.sendBinData1F03(nextSSC(), data), DcConstant.OutTime);
    }

    byte[] queryDevicesUpdate() {
        return sendOrder(RxSendBinDataUtils.queryDevicesUpdate(nextSSC()), DcConstant.OutTime);
    }

    byte[] get1F01Send() {
        return sendOrder(RxSendBinDataUtils.get1F01Send(nextSSC()), DcConstant.OutTime);
    }

    byte[] updateTSerialNumber(String serialNumber) {
        return sendOrder(RxSerialNumberUtil.updateTSerialNumber(nextSSC(), serialNumber), DcConstant.OutTime);
    }

    byte[] getTSerialNumber() {
        return sendOrder(RxSerialNumberUtil.getSerialNumber(nextSSC()), DcConstant.OutTime);
    }

    /**
     * 取消指令 1D 08：设备中止正在执行的指令，并以 1D 08 应答该指令(DCCheckReturnData 的 2005)，
     * 取消指令本身没有应答。BLE 通道没有不等应答的发送，只走传统蓝牙。
     */
    void cancelTrans() {
        // Built with the shared counter, so it uses up a sequence number like any other command.
        byte[] order = DCPackageOrder.getLRCSendOrder('L', 'K', '/', (char) 0x1D, (char) 0x08, nextSSC(), null, '\3');
        if (!DcConstant.isCurrentBLE) {
            ClassicBTCtrl.getInstance().sendCancelOrder(order, DcConstant.OutTime);
        }
        // Stamped even when nothing was sent over BLE, so spacing measured from OutTime still
        // counts from this call.
        OutTime = System.currentTimeMillis();
    }
}
