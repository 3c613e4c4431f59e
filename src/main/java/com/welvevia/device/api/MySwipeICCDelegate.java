/*
 * Turns card reader callbacks into messages for Mhandler, using the what codes declared below and
 * putting any payload in obj. Reading a chip or contactless card takes two steps:
 * onReturnCheckCardResult records which kind was found, and onRequestOnlineProcess later builds a
 * CardPosBean from the reader's key/value table. A magnetic swipe is built at once from the check
 * result. Messages are posted only while the Activity given as context is not finishing. A
 * Bluetooth disconnect goes out as a broadcast instead, and most other callbacks only log.
 */
package com.welvevia.device.api;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.MelleMex.Utils.Utils;
import com.welvevia.method.CardPosBean;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;

public class MySwipeICCDelegate implements SwipeICCDelegate {
    private static final String TAG = "MySwipeICCDelegate";
    /**
     * Must be an Activity: the send helpers cast it, and it also shows toasts and sends the
     * disconnect broadcast.
     */
    private Context context;
    private Handler Mhandler;
    /**
     * Values for Message.what. Callbacks that carry data put it in obj: a CardPosBean, the device
     * ID, the info table, the PIN block, error text or prompt text.
     */
    public static final int AUDIO_CONNECT_SUCCESS = 1;
    public static final int BLUETOOTH_CONNECT_SUCCESS = 2;
    public static final int FETCH_DEVICE_INFO_SUCCESS = 3;
    public static final int UPDATE_WORK_KEY_SUCCESS = 4;
    public static final int UPDATE_WORK_KEY_FAIL = 5;
    public static final int GET_PIN_SUCCESS = 6;
    public static final int WAIT_FOR_SWIP_CARD = 7;
    public static final int CARD_SWIP_SUCCESS = 8;
    public static final int DEVICE_UN_PLUGGED = 9;
    public static final int CARD_SWIP_FAIL = 10;
    public static final int BLUETOOTH_DEVICE_POWER_OFF = 11;
    public static final int SWIP_TIMEOUT = 12;
    public static final int FETCH_DEVICE_INFO_FAIL = 13;
    public static final int CHECK_ERROR = 14;
    public static final int GET_DEVICE_ID = 15;
    public static final int PROMPTING = 16;


    public MySwipeICCDelegate(Context context, Handler Handler) {
        this.context = context;
        this.Mhandler = Handler;
    }


    @Override
    public void onStartPboc() {
        Utils.LogDD(TAG, "onStartPboc...");
    }

    @Override
    public void onReturnTransactionResult(SwipeBasic.TransactionResult transactionResult, Hashtable<String, String> transactionInfo) {
        Utils.LogDD(TAG, "onReturnTransactionResult..." + transactionResult);
    }

    @Override
    public void onReturnPowerOnIccResult(boolean isSuccess, String atr, int artLength) {

        Utils.LogDD(TAG, "onReturnPowerOnIccResult..." + atr);
    }

    @Override
    public void onReturnPowerOffIccResult(boolean isSuccess) {
        Utils.LogDD(TAG, "onReturnPowerOffIccResult...isSuccess=" + isSuccess);
    }

    @Override
    public void onReturnApduResult(boolean isSuccess, String apdu, int apduLength) {
        Utils.LogDD(TAG, "onReturnApduResult...isSuccess=" + isSuccess);
    }

    @Override
    public void onRequestOnlineProcess(Hashtable<String, String> data) {
        Utils.LogDD(TAG, "onRequestOnlineProcess print result data>>>>>>\n>>>>>>>" +
                data.toString() + ">>>>>>>>>>>end");
        // Chip and contactless data arrive here, and the bean relies on isIcc, which the earlier
        // check result sets.
        ReturnResult(ResultCardType.IC_NFC, data);
    }

    @Override
    public void onReturnCheckCardResult(SwipeBasic.CheckCardResult checkCardResult, Hashtable<String, String> decodeData) {
        Utils.LogDD(TAG, "onReturnCheckCardResult print result data>>>>>>>>>>>>>" +
                "check card result:" + checkCardResult + "\n>>>>>>>" + decodeData.toString() +
                ">>>>>>>>>>>end");
        // Only a magnetic swipe is built here; ICC and NFC just record the card kind. BAD_SWIPE,
        // NO_RESPONSE and PENDING_PROCESS are handled separately below, and any other result is
        // only logged.
        if (checkCardResult == SwipeBasic.CheckCardResult.MCR) {//磁条卡
            ReturnResult(ResultCardType.MCR, decodeData);
        } else if (checkCardResult == SwipeBasic.CheckCardResult.ICC) {
            // isIcc keeps its value from the last check result; if none was seen it is false, and
            // the chip path labels the card NFC.
            isIcc = true;
        } else if (checkCardResult == SwipeBasic.CheckCardResult.NFC) {
            isIcc = false;
        }
        if (checkCardResult == SwipeBasic.CheckCardResult.BAD_SWIPE) {
            sendEmptyMessage(CARD_SWIP_FAIL);
        }
        if (checkCardResult == SwipeBasic.CheckCardResult.NO_RESPONSE) {
            Utils.Toast("机器未应答", context);
        }
        if (checkCardResult == SwipeBasic.CheckCardResult.PENDING_PROCESS) {
            Utils.Toast("有未完成交易需要处理", context);
        }
    }

    enum ResultCardType {
        IC_NFC, MCR
    }

    private boolean isIcc;

    /**
     * Type is compared by identity with the two enum constants; any other value builds and sends
     * nothing.
     */
    private void ReturnResult(Enum Type, Hashtable<String, String> decodeData) {
        Message msg = Message.obtain();
        msg.what = CARD_SWIP_SUCCESS;
        CardPosBean cardBean = new CardPosBean();
        if (Type == ResultCardType.IC_NFC) {
            // The enum name becomes the string, so SwipeType is "IC_NFC" for both chip and
            // contactless cards, and Type holds "ICC" or "NFC".
            cardBean.setSwipeType(ResultCardType.IC_NFC + "");
            cardBean.setType(isIcc ? "ICC" : "NFC");
            // The chip path always uses 1051; its point service is 051 when isIcc is true and 071
            // otherwise.
            cardBean.setTrack2Length("1051");
            cardBean.setPointService(isIcc ? "051" : "071");//051 071
            // On this path, track 3 is blank and the service code is fixed at "000", while the
            // swipe path reads both from decodeData.
            cardBean.setEncTrack3("");
            cardBean.setServiceCode("000");
            // Keys that are not matched are ignored. Both PAN and cardNumber set the card number,
            // so when both are present the one iterated last wins, and Hashtable gives no fixed
            // order.
            for (Map.Entry<String, String> e : decodeData.entrySet()) {
                Utils.LogDD(TAG, "onRequestOnlineProcess print result data>>>>>>" + e.getKey() +
                        "::" + e.getValue());
                switch (e.getKey()) {
                    case "encTrack2Ex":
                        cardBean.setEncTrack2(e.getValue());
                        break;
                    case "PAN":
                        cardBean.setCardNumber(e.getValue());
                        break;
                    case "cardNumber":
                        cardBean.setCardNumber(e.getValue());
                        break;
                    case "icData":
                        cardBean.setIc(e.getValue());
                        break;
                    case "cardSeqNum":
                        cardBean.setCardSn(e.getValue());
                        break;
                    case "expiryDate":
                        cardBean.setCardExpDate(e.getValue());
                        break;
                    default:
                        break;
                }
            }
            msg.obj = cardBean;
            sendMessage(msg);
        } else if (Type == ResultCardType.MCR) {
            cardBean.setType(ResultCardType.MCR + "");
            cardBean.setSwipeType(ResultCardType.MCR + "");
            // A swipe always uses 1021 and 021, and blanks the chip data and card sequence number,
            // which only the chip path reads.
            cardBean.setTrack2Length("1021");
            cardBean.setPointService("021");
            cardBean.setIc("");
            cardBean.setCardSn("");
            for (Map.Entry<String, String> e : decodeData.entrySet()) {
                Utils.LogDD(TAG, "check card result:  print result data>>>>" +
                        " " + e.getKey() + "::" + e.getValue());
                switch (e.getKey()) {
                    case "encTrack2Ex":
                        cardBean.setEncTrack2(e.getValue());
                        break;
                    case "encTrack3Ex":
                        cardBean.setEncTrack3(e.getValue());
                        break;
                    case "cardNumber":
                        cardBean.setCardNumber(e.getValue());
                        break;
                    case "expiryDate":
                        cardBean.setCardExpDate(e.getValue());
                        break;
                    case "serviceCode":
                        cardBean.setServiceCode(e.getValue());
                        break;
                    default:
                        break;
                }
            }
            msg.obj = cardBean;
            sendMessage(msg);
        }
    }

    @Override
    public void onReturnUpdateAIDResult(boolean result) {
        Utils.LogDD(TAG, "onReturnUpdateAIDResult..." + "result=" + result);
    }

    @Override
    public void onReturnUpdateRIDResult(boolean result) {
        Utils.LogDD(TAG, "onReturnUpdateRIDResult..." + "result=" + result);
    }


    @Override
    public void onRequestSelectApplication(ArrayList<String> applicationList) {
        Utils.LogDD(TAG, "onRequestSelectApplication..." + "applicationList=" + applicationList.size());
    }

    @Override
    public void onReturnDeviceAuth(boolean result) {
        Utils.LogDD(TAG, "onReturnDeviceAuth..." + "result=" + result);
    }


    @Override
    public void onReturnCheckDeviceResult(boolean result) {
        Utils.LogDD(TAG, "检测刷卡器结果..." + "result= " + result);
    }


    @Override
    public void onWaitForCard() {
        Utils.LogDD(TAG, "onWaitForCard...");
        sendEmptyMessage(WAIT_FOR_SWIP_CARD);
    }

    @Override
    public void onReturnDeviceID(String deviceID) {
        Utils.LogDD(TAG, "onReturnDeviceID..." + "deviceID=" + deviceID);
        // The device ID string travels in obj under GET_DEVICE_ID.
        Message msg = Message.obtain();
        msg.what = GET_DEVICE_ID;
        msg.obj = deviceID;
        sendMessage(msg);
    }

    @Override
    public void onReturnDeviceInfo(Hashtable<String, String> deviceInfoData) {
        Utils.LogDD(TAG, "onReturnDeviceInfo..." + deviceInfoData.toString());
        Message msg = Message.obtain();
        // The whole info table is passed in obj for the handler to read.
        msg.obj = deviceInfoData;
        msg.what = FETCH_DEVICE_INFO_SUCCESS;
        sendMessage(msg);
    }


    @Override
    public void onBatteryLow(SwipeBasic.BatteryStatus batteryStatus) {
        Utils.LogDD(TAG, "onBatteryLow..." + "BatteryStatus=" + batteryStatus);
    }

    @Override
    public void onNoDeviceDetected() {
        Utils.LogDD(TAG, "onNoDeviceDetected...");
    }

    @Override
    public void onDevicePlugged() {  //插上音频线开始通信
        Utils.LogDD(TAG, "onDevicePlugged...");
        sendEmptyMessage(AUDIO_CONNECT_SUCCESS);
    }

    @Override
    public void onDeviceUnplugged() { //拔出音频口
        Utils.LogDD(TAG, "onDeviceUnplugged...");
        sendEmptyMessage(DEVICE_UN_PLUGGED);   //拔出音頻线
    }

    @Override
    public void onDeviceConnected() {//蓝牙已经连接
        Utils.LogDD(TAG, "onDeviceConnected...");
        sendEmptyMessage(BLUETOOTH_CONNECT_SUCCESS);//蓝牙连接
    }

    /**
     * Not sent through Mhandler, so it goes out even while the Activity is finishing; the intent
     * names its target component explicitly.
     */
    @Override
    public void onDeviceDisconnected() {
        Utils.LogDD(TAG, "蓝牙设备断开成功！！");
        Intent intent = new Intent();
        intent.setAction("com.bluetooch.ty.disconnect.success");
        intent.setComponent(new ComponentName("com.melnenia.postrading", "com.welvevia.method.tyDisConnectSlowDealReceiver"));
        context.sendBroadcast(intent);

    }

    @Override
    public void onError(SwipeBasic.ErrorCode code, String msg) {
        Utils.LogDD(TAG, "errcode: " + code + "::: msg: " + msg);
        // Only these four codes reach the handler; others are only logged. COMM_ERROR and UNKNOWN
        // carry the reader's text in obj.
        switch (code) {
            case DEVICE_POWER_OFF:
                sendEmptyMessage(BLUETOOTH_DEVICE_POWER_OFF);
                break;
            case TIMEOUT:
                sendEmptyMessage(SWIP_TIMEOUT);
                break;
            case COMM_ERROR:  //获取设备信息失败
                Message message = Message.obtain();
                message.what = FETCH_DEVICE_INFO_FAIL;
                message.obj = msg;
                sendMessage(message);
                break;
            case UNKNOWN:
                Message message1 = Message.obtain();
                message1.what = CHECK_ERROR;
                message1.obj = msg;
                sendMessage(message1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDisplayText(String msg) {
        Utils.LogDD(TAG, "display text: " + msg);
        // Forwards only text containing "刷卡", "密码" or "无设备"; other text is only logged. For
        // example, "无设备" is sent as "无设备,请重试!".
        if (msg.indexOf("刷卡") != -1
                || msg.indexOf("密码") != -1
                || msg.indexOf("无设备") != -1) {
            if (msg.indexOf("无设备") != -1) {
                msg += ",请重试!";
            }
            Message message2 = Message.obtain();
            message2.what = PROMPTING;
            message2.obj = msg;
            sendMessage(message2);
        }

    }

    @Override
    public void onPowerDown() {//关机弹出
        Utils.LogDD(TAG, "onPowerDown....");
    }

    @Override
    public void onReturnPIN(SwipeBasic.PINResult pinResult, String pinBlock) {
        Utils.LogDD(TAG, "密码获取成功pin >>>>>");
        Utils.LogDD(TAG, "密码获取成功PINResult >>>>>" + pinResult);
        // GET_PIN_SUCCESS is sent whatever pinResult is, and pinResult itself is only logged; obj
        // holds the PIN block.
        Message msg = Message.obtain();
        msg.what = GET_PIN_SUCCESS;
        msg.obj = pinBlock;

        sendMessage(msg);
    }


    @Override
    public void onReturnUpdateWorkKeyResult(boolean result) {
        Utils.LogDD(TAG, "onReturnUpdateWorkKeyResult>>>>" + result);
        if (result) {
            sendEmptyMessage(UPDATE_WORK_KEY_SUCCESS);//密钥更新成功
        } else {
            sendEmptyMessage(UPDATE_WORK_KEY_FAIL);//密钥更新失败
        }

    }

    @Override
    public void onReturnTSerialNumber(String tSerialNumber) {
        Utils.LogDD(TAG, "seriaNumber" + tSerialNumber);
    }

    @Override
    public void onReturnUpdateTSerialNumber(boolean result) {
        Utils.LogDD(TAG, "onReturnUpdateTSerialNumber...." + "result=" + result);
    }


    /**
     * Drops the event while the Activity is finishing; a context that is not an Activity makes the
     * cast throw.
     */
    private void sendEmptyMessage(int what) {
        Activity ac = (Activity) context;
        if (!ac.isFinishing()) {
            Mhandler.sendEmptyMessage(what);
        }
    }

    /**
     * Same guard as sendEmptyMessage, for messages that carry a payload in obj.
     */
    private void sendMessage(Message msg) {
        Activity ac = (Activity) context;
        if (!ac.isFinishing()) {
            Mhandler.sendMessage(msg);
        }
    }
}
