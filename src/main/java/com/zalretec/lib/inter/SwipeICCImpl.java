/*
 * Adapts a DCSwiperCtrl card reader controller to the SwipeICC API. Calls such as startBluetooth,
 * checkCard, requestPIN and updateWorkKey are forwarded to the controller with translated
 * arguments. The controller's events arrive on the mIDCPosSwipeListener field, which repackages
 * them into Hashtables and enums for the SwipeICCDelegate. One shared instance is created lazily
 * by getInstance. The delegate must be registered through setSwipeDelegate before the controller
 * reports events, because most callbacks use it without a null check.
 */
package com.zalretec.lib.inter;

import android.content.Context;
import android.os.SystemClock;

import com.zalretec.lib.inter.listener.IDCPosSwipeListener;
import com.zalretec.lib.util.DCLogUtils;
import com.welvevia.device.api.SwipeBasic;
import com.welvevia.device.api.SwipeBasicDelegate;
import com.welvevia.device.api.SwipeICC;
import com.welvevia.device.api.SwipeICCDelegate;

import java.util.Hashtable;
import java.util.Map;

public class SwipeICCImpl implements SwipeICC {

    private static SwipeICCImpl mSwipeICCImpl;
    /**
     * Receives every translated event; assigned only through setSwipeDelegate.
     */
    private SwipeICCDelegate mSwipeICCDelegate;

    private DCSwiperCtrl controller;


    /**
     * Once the instance exists, the Context passed to later calls is ignored.
     */
    public static SwipeICCImpl getInstance(Context context) {
        if (mSwipeICCImpl == null) {
            // Locks on DCSwiperScan.class, the same monitor that DCSwiperScan.getInstance uses, so
            // creation of the two singletons is serialised against each other.
            synchronized (DCSwiperScan.class) {
                if (mSwipeICCImpl == null) {
                    mSwipeICCImpl = new SwipeICCImpl(context);
                }
            }
        }
        return mSwipeICCImpl;
    }


    private SwipeICCImpl(Context context) {
        controller = new DCSwiperCtrl(context);
        // Field initialisers run before the constructor body, so mIDCPosSwipeListener is already
        // assigned when it is handed to the controller here.
        controller.setPosSwiperListener(mIDCPosSwipeListener);

    }

    IDCPosSwipeListener mIDCPosSwipeListener = new IDCPosSwipeListener() {
        @Override
        public void onConnectSuccess() {

            mSwipeICCDelegate.onDeviceConnected();
        }

        @Override
        public void onConnectTimeOut() {

        }

        @Override
        public void onGetKsn(String deviceId) {
            mSwipeICCDelegate.onReturnDeviceID(deviceId);
        }

        @Override
        public void onReturnDeviceInfo(Map<String, String> info) {
            Hashtable<String, String> hashtable = new Hashtable<>();
            DCLogUtils.showLogD(info.toString());
            // Only the firmware version and battery level come from the device map; every other
            // entry is a fixed string.
            hashtable.put("bootLoaderVersion", "");
            // Hashtable rejects null values, so a map lacking KEY_RESERVE_0E or KEY_RESERVE_0F
            // throws NullPointerException here, before the delegate is called.
            hashtable.put("firmwareVersion", info.get("KEY_RESERVE_0E"));
            hashtable.put("hardwareVersion", "");
            hashtable.put("batteryLevel", info.get("KEY_RESERVE_0F"));
            hashtable.put("isCharging", "");
            hashtable.put("isUsbConnected", "");
            hashtable.put("isSupportedTrack1", "false");
            hashtable.put("isSupportedTrack2", "true");
            hashtable.put("isSupportedTrack3", "false");
            hashtable.put("isSupportedPINPad", "true");
            hashtable.put("deviceStauts", "");
            mSwipeICCDelegate.onReturnDeviceInfo(hashtable);

        }

        @Override
        public void onWaitForCard() {
            mSwipeICCDelegate.onWaitForCard();

        }

        @Override
        public void onReadCardTimeOut() {

        }

        @Override
        public void onReadCardSuccess(Map<String, String> cardinfos) {

            // ICCARDFLAG selects the result: "0" gives MCR with stripe fields, "1" gives ICC and
            // "2" gives NFC. Any other value, null included, leaves NONE but still takes the chip
            // branch.
            String cardType = cardinfos.get("ICCARDFLAG");
            SwipeBasic.CheckCardResult mCheckCardResult = SwipeBasic.CheckCardResult.NONE;
            Hashtable<String, String> hashtable = new Hashtable<>();

            if ("0".equals(cardType)) {
                mCheckCardResult = SwipeBasic.CheckCardResult.MCR;
                hashtable.put("cardNumber", cardinfos.get("CARDNUMBER"));
                hashtable.put("cardholderName", "");
                hashtable.put("expiryDate", cardinfos.get("EXPIRED"));
                hashtable.put("serviceCode", cardinfos.get("serviceCode"));
                hashtable.put("encTrack2Ex", cardinfos.get("TRACK2"));
                hashtable.put("encTrack3Ex", cardinfos.get("TRACK3"));
                hashtable.put("deviceId", cardinfos.get("ksn"));
                mSwipeICCDelegate.onReturnCheckCardResult(mCheckCardResult, hashtable);
            } else {
                if ("1".equals(cardType)) {
                    mCheckCardResult = SwipeBasic.CheckCardResult.ICC;
                } else if ("2".equals(cardType)) {
                    mCheckCardResult = SwipeBasic.CheckCardResult.NFC;
                }


                // The Hashtable null rule applies here too: a missing CRDSQN, CARDNUMBER, ICDATA,
                // TRACK2 or EXPIRED throws before the delegate hears anything.
                hashtable.put("cardSeqNum", cardinfos.get("CRDSQN"));
                hashtable.put("PAN", cardinfos.get("CARDNUMBER"));
                hashtable.put("icData", cardinfos.get("ICDATA"));
                hashtable.put("encTrack2Ex", cardinfos.get("TRACK2"));
                hashtable.put("expiryDate", cardinfos.get("EXPIRED"));
                hashtable.put("PinFlag", "1");

                // The card result is reported first, and then the same table goes to
                // onRequestOnlineProcess. For flag "2", the delegate sees NFC and then the online
                // request.
                mSwipeICCDelegate.onReturnCheckCardResult(mCheckCardResult, hashtable);
                mSwipeICCDelegate.onRequestOnlineProcess(hashtable);

            }

        }

        @Override
        public void onInputPwdTimeout() {

        }

        @Override
        public void onInputPwdCompleted(String pinBlock) {
            // Completion is always reported as ENTERED, together with the received block.
            mSwipeICCDelegate.onReturnPIN(SwipeBasic.PINResult.ENTERED, pinBlock);

        }

        @Override
        public void cardShua() {
            Hashtable<String, String> hashtable = new Hashtable<>();
            // Reports a stripe read with every card field empty except serviceCode "2".
            SwipeBasic.CheckCardResult mCheckCardResult = SwipeBasic.CheckCardResult.MCR;
            hashtable.put("cardNumber", "");
            hashtable.put("cardholderName", "");
            hashtable.put("expiryDate", "");
            hashtable.put("serviceCode", "2");
            hashtable.put("encTrack2Ex", "");
            hashtable.put("encTrack3Ex", "");
            hashtable.put("deviceId", "");
            mSwipeICCDelegate.onReturnCheckCardResult(mCheckCardResult, hashtable);

        }

        @Override
        public void onImportWorkingKey(boolean isKeyOK) {
            DCLogUtils.showLogD("返回签到是否成功失败");
            // The only callback that checks for a missing delegate; without one, the result is
            // only logged.
            if (mSwipeICCDelegate != null)
                mSwipeICCDelegate.onReturnUpdateWorkKeyResult(isKeyOK);
            else
                DCLogUtils.showLogD("回调接口为空");

        }

        @Override
        public void onDeviceCancel(String msg) {
            // The device's cancel message is passed on as display text, not as an error.
            mSwipeICCDelegate.onDisplayText(msg);
        }

        @Override
        public void onDeviceDisconnect() {

            mSwipeICCDelegate.onDeviceDisconnected();
        }

        @Override
        public void onReturnTSerialNumber(String RSerialNumber) {
            mSwipeICCDelegate.onReturnTSerialNumber(RSerialNumber);
        }

        @Override
        public void onReturnUpdateTSerialNumber(boolean update) {
            mSwipeICCDelegate.onReturnUpdateTSerialNumber(update);
        }

        @Override
        public void onError(String code, String mess) {
            // Every device error maps to UNKNOWN, and the code and message are joined with three
            // spaces, so "E1" and "timeout" become "E1   timeout".
            mSwipeICCDelegate.onError(SwipeBasic.ErrorCode.UNKNOWN, code + "   " + mess);
        }
    };


    @Override
    public void powerOnIcc() {

    }

    @Override
    public void powerOffIcc() {

    }

    @Override
    public void sendApdu(String apduCommand, int timeout) {

    }

    @Override
    public void selectApplication(int index) {

    }

    @Override
    public void cancelSelectApplication() {

    }

    @Override
    public void setSwipeDelegate(SwipeBasicDelegate swipeBasicDelegate) {
        // Only a SwipeICCDelegate is accepted. Any other object, null included, is just logged,
        // and the previous delegate stays in place.
        if (swipeBasicDelegate instanceof SwipeICCDelegate) {
            this.mSwipeICCDelegate = (SwipeICCDelegate) swipeBasicDelegate;
        } else {
            DCLogUtils.showLogD("非法的代理对象");

        }

    }

    @Override
    public void resetSwipe() {
        // Cancels any running transaction before disconnecting. The sleep blocks the calling
        // thread for 200 ms between the two calls.
        controller.cancelTrans();

        SystemClock.sleep(200);
        controller.disconnectDevice();
    }

    @Override
    public boolean isDevicePresent() {

        return false;
    }

    @Override
    public String getApiVersion() {

        return "1.0.0";
    }

    @Override
    public void stopAudio() {

    }

    @Override
    public void startAudio() {

    }

    @Override
    public void startBluetooth(String name, String address) {

        // Only the address reaches the controller, together with a fixed 20.
        controller.connectDevice(address, 20);
    }

    @Override
    public void stopBluetooth() {

        controller.disconnectDevice();

    }

    @Override
    public void updateAID(SwipeBasic.Operation operate, String aidList) {

    }

    @Override
    public void updateRID(SwipeBasic.Operation operate, String ridList) {

    }

    @Override
    public void checkDevice() {

    }

    @Override
    public void getDeviceID() {

        controller.getDeviceInfoKsn();
    }

    @Override
    public void getDeviceInfo() {

        controller.getDeviceInfo();
    }

    @Override
    public void checkCard(SwipeBasic.PbocOption pbocOption, SwipeBasic.TransactionType transactionType, int amount, String s, boolean isCheckICCard) {

        int m_transType;
        // Maps the SDK transaction type to the controller's code: PAYMENT and any unlisted type
        // give 2, and INQUIRY gives 4.
        switch (transactionType) {
            case PAYMENT://消费
                m_transType = 2;
                break;
            case INQUIRY://查询
                m_transType = 4;//待确认
                break;
            default:
                m_transType = 2;
                break;


        }

        // The amount is sent as its decimal string, so 1500 becomes "1500"; the 60 is passed
        // through unchanged.
        controller.startSwiper(m_transType, amount + "", 60);


    }

    @Override
    public void interruptDevice() {


        controller.cancelTrans();

    }

    @Override
    public void requestPIN(String panData, int mode) {


        // Forwards mode together with a fixed 50.
        controller.getPinBlock(50, mode);

    }


    @Override
    public void updateWorkKey(String ckey, String ckeyCV, String mkey, String mkeyCV) {

        // Each key is joined with its check value, master key first: mkey "AB" with mkeyCV "CD"
        // gives "ABCD" as the first argument. The middle argument is always an empty string.
        controller.importWorkingKey(mkey + mkeyCV, "", ckey + ckeyCV);

    }

    @Override
    public void getTSerialNumber() {

        controller.getTSerialNumber();
    }


    @Override
    public void updateTSerialNumber(String tSerialNumber) {

        controller.updateTSerialNumber(tSerialNumber);
    }



    @Override
    public void sendOnlineProcessResult(Hashtable<String, String> result) {

    }

    @Override
    public void confirmTransaction() {

    }

    @Override
    public boolean isBTConnected(String mac, String mac2) {
        // Answers from the controller's connection state alone.
        return controller.isConnected();
    }

}
