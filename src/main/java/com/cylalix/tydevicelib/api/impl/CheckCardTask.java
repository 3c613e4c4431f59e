/*
 * Runs one card read on its own thread for TYDeviceDriver and turns the reader's reply into
 * swipe-delegate callbacks. run checks that a device is connected, resolves the device ID and PN,
 * posts a wait-for-card prompt and then blocks in deviceApi.swipeCard. The reply's "errorCode"
 * (and, on "9000", its "cardType") chooses which Runnables are posted on driver.handler, so each
 * callback runs on that handler's looper thread and in posting order. The task shares state with
 * the driver by reading and writing its package-private fields, mainly devicePN.
 */
package com.cylalix.tydevicelib.api.impl;

import android.util.Log;

import com.welvevia.device.api.SwipeBasic;
import com.cylalix.tydevicelib.runnable.CardDataRunnable;
import com.cylalix.tydevicelib.runnable.CheckCardResultRunnable;

import java.util.HashMap;
import java.util.Hashtable;

/**
 * Each instance carries one read's amount and transaction type, fixed at construction and read
 * only in run.
 */
class CheckCardTask extends Thread {
    final TYDeviceDriver driver;
    final String amount;
    final String transType;

    CheckCardTask(TYDeviceDriver driver, String amount, String transType) {
        super();
        this.driver = driver;
        this.amount = amount;
        this.transType = transType;
    }

    /**
     * Hashtable.put throws NullPointerException on a null value, so fields the reader leaves out
     * become absent keys instead of aborting the read.
     */
    private static void putIfPresent(Hashtable<String, String> table, String key, String value) {
        if (value != null) {
            table.put(key, value);
        }
    }

    @Override
    public void run() {
        Object errorCode;
        String deviceId;

        // Cleared first so a PN left by an earlier read is not seen if this read stops before the
        // PN is known.
        driver.devicePN = null;

        SwipeBasic.CheckCardResult cardResult;
        Hashtable<String, String> retValue;

        try {
            // Both arguments are ignored by the driver's isBTConnected; the read goes ahead if
            // either the audio or the Bluetooth link is up.
            if (!driver.isAudioConnected() && !driver.isBTConnected((String) null, (String) null)) {
                Log.e(driver.logTag, "当前无设备连接");
                driver.handler.post(new NoDeviceDisplayNotifier(this));
            } else {
                // A cached serial number wins; otherwise the device is asked on every task, and
                // the answer is not stored back in deviceSN.
                if (driver.deviceSN != null) {
                    deviceId = driver.deviceSN;
                } else {
                    deviceId = driver.deviceApi.getDeviceSN();
                }

                String pnNum = driver.getDevicePNNo();

                // Returns without posting anything, so the delegate gets no callback for this read
                // and devicePN stays null.
                if (pnNum == null) {
                    Log.d(driver.logTag, "pn is null");
                    return;
                }

                Log.d(driver.logTag, "pnNum:" + pnNum);
                driver.devicePN = pnNum;
                // Posted before the blocking swipeCard call so the prompt can be shown while this
                // thread waits for the card.
                driver.handler.post(new WaitForCardRunnable(this));

                // Blocks this worker thread until the reader answers; the two byte arguments are
                // passed unchanged.
                HashMap retTable = driver.deviceApi.swipeCard(this.amount, this.transType, (byte) 0, (byte) 35);
                errorCode = retTable.get("errorCode");

                // A "0011" reply ends the read with a cancel callback and no card result.
                if ("0011".equals(errorCode)) {
                    Log.e(driver.logTag, "收到取消指令");
                    driver.handler.post(new CardReadCancelRunnable(this));
                } else {
                    // retValue stays empty in every error branch, so MAG_HEAD_FAIL is reported
                    // with an empty table.
                    cardResult = SwipeBasic.CheckCardResult.NONE;
                    retValue = new Hashtable<>();

                    // Each of these three codes posts its own notifier and no
                    // CheckCardResultRunnable.
                    if ("8027".equals(errorCode)) {
                        cardResult = SwipeBasic.CheckCardResult.BAD_SWIPE;
                        driver.handler.post(new CardReadTimeoutRunnable(this));
                    } else if ("8004".equals(errorCode)) {
                        driver.handler.post(new CardNumberConfirmTimeoutRunnable(this));
                    } else if ("8005".equals(errorCode)) {
                        driver.handler.post(new CancelSwipeNotifier(this));
                    } else {
                        SwipeBasic.CheckCardResult checkCardResult;
                        if ("9000".equals(errorCode)) {
                            // cardType "00" gives MCR; "01" gives ICC; any other value, including
                            // a missing cardType, gives NFC.
                            if ("00".equals(retTable.get("cardType"))) {
                                checkCardResult = SwipeBasic.CheckCardResult.MCR;
                                // The stripe card number is passed on as returned. The other
                                // fields are upper-cased, empty values are left as they are, and
                                // fields the reader omits are left out.
                                putIfPresent(retValue, "cardNumber", (String) retTable.get("cardNumber"));
                                retValue.put("cardholderName", "");
                                putIfPresent(retValue, "expiryDate", driver.toUpperCase((String) retTable.get("expiryDate")));
                                putIfPresent(retValue, "serviceCode", driver.toUpperCase((String) retTable.get("serviceCode")));
                                putIfPresent(retValue, "encTrack2Ex", driver.toUpperCase((String) retTable.get("encTrack2Ex")));
                                putIfPresent(retValue, "encTrack3Ex", driver.toUpperCase((String) retTable.get("encTrack3Ex")));
                                putIfPresent(retValue, "deviceId", deviceId);

                                driver.handler.post(new CheckCardResultRunnable(checkCardResult, retValue, driver.swipeDelegate, driver.handler));
                            } else {
                                if ("01".equals(retTable.get("cardType"))) {
                                    checkCardResult = SwipeBasic.CheckCardResult.ICC;
                                } else {
                                    checkCardResult = SwipeBasic.CheckCardResult.NFC;
                                }

                                // A second copy of the chip fields for CardDataRunnable: the card
                                // number is stored under "PAN" instead of "cardNumber", and
                                // deviceId is left out.
                                Hashtable<String, String> cardData = new Hashtable<>();

                                putIfPresent(retValue, "cardSeqNum", driver.toUpperCase((String) retTable.get("cardSeqNum")));
                                putIfPresent(retValue, "cardNumber", driver.toUpperCase((String) retTable.get("cardNumber")));
                                putIfPresent(retValue, "icData", driver.toUpperCase((String) retTable.get("icData")));
                                putIfPresent(retValue, "encTrack2Ex", driver.toUpperCase((String) retTable.get("encTrack2Ex")));
                                putIfPresent(retValue, "expiryDate", driver.toUpperCase((String) retTable.get("expiryDate")));
                                putIfPresent(retValue, "deviceId", deviceId);
                                // Chip and contactless results always carry PINFlag "1"; the
                                // stripe result never has this key.
                                retValue.put("PINFlag", "1");

                                // Posted before CardDataRunnable, so the handler delivers the
                                // check-card result ahead of the card data.
                                driver.handler.post(new CheckCardResultRunnable(checkCardResult, retValue, driver.swipeDelegate, driver.handler));

                                putIfPresent(cardData, "cardSeqNum", driver.toUpperCase((String) retTable.get("cardSeqNum")));
                                putIfPresent(cardData, "PAN", driver.toUpperCase((String) retTable.get("cardNumber")));
                                putIfPresent(cardData, "icData", driver.toUpperCase((String) retTable.get("icData")));
                                putIfPresent(cardData, "encTrack2Ex", driver.toUpperCase((String) retTable.get("encTrack2Ex")));
                                putIfPresent(cardData, "expiryDate", driver.toUpperCase((String) retTable.get("expiryDate")));
                                cardData.put("PINFlag", "1");

                                driver.handler.post(new CardDataRunnable(cardData, driver.swipeDelegate, driver.handler));
                            }
                        } else {
                            // Any other code, including a reply with no "errorCode" at all, is
                            // reported as MAG_HEAD_FAIL.
                            cardResult = SwipeBasic.CheckCardResult.MAG_HEAD_FAIL;
                            driver.handler.post(new CheckCardResultRunnable(cardResult, retValue, driver.swipeDelegate, driver.handler));
                        }
                    }
                }
            }
        } catch (Exception exception) {
            Log.e(driver.logTag, "error occurs trying to involke checkCard.");
            // Any exception from the device calls or casts ends in SwipeErrorNotifier; Runnables
            // already posted, such as the wait prompt, still run.
            driver.handler.post(new SwipeErrorNotifier(this));
            exception.printStackTrace();
        }
    }
}
