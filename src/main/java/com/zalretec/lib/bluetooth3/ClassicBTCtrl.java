/*
 * Holds one process-wide controller that fronts three internal helpers for classic Bluetooth:
 * scanning, connecting and exchanging command bytes. initBlueClassicCtrl must run first, because
 * every other method dereferences a helper that stays null until then and would throw
 * NullPointerException. Connecting checks the scan helper first, so an active scan is stopped
 * before the connect helper starts.
 */
package com.zalretec.lib.bluetooth3;

import android.content.Context;

import com.zalretec.lib.bluetooth3.internal.ClassicBTConInternal;
import com.zalretec.lib.bluetooth3.internal.ClassicBTOrderInternal;
import com.zalretec.lib.bluetooth3.internal.ClassicBTScanInternal;
import com.zalretec.lib.bluetooth3.listener.ClassicBTConnectListener;
import com.zalretec.lib.bluetooth3.listener.ClassicBTScanListener;
import com.zalretec.lib.model.DcBlueDevice;

public class ClassicBTCtrl {

    /**
     * Volatile so that a thread seeing a non-null value also sees the fully constructed object
     * under the double-checked lock below.
     */
    private volatile static ClassicBTCtrl mInstance;

    private ClassicBTConInternal mBlueConnectInternal = null;
    private ClassicBTScanInternal mBlueScanInternal = null;
    private ClassicBTOrderInternal mBlueOrderInternal = null;

    /**
     * The second null check inside the lock keeps two racing threads from each creating an
     * instance.
     */
    public static ClassicBTCtrl getInstance() {
        if (mInstance == null) {
            synchronized (ClassicBTCtrl.class) {
                if (mInstance == null) {
                    mInstance = new ClassicBTCtrl();
                }
            }
        }
        return mInstance;
    }

    /**
     * Creates each helper only if it is absent, so later calls, even with another Context, keep
     * the first helpers.
     */
    public void initBlueClassicCtrl(Context context) {
        if (mBlueConnectInternal == null) {
            mBlueConnectInternal = new ClassicBTConInternal(context);
        }
        if (mBlueScanInternal == null) {
            mBlueScanInternal = new ClassicBTScanInternal(context);
        }
        if (mBlueOrderInternal == null) {
            mBlueOrderInternal = new ClassicBTOrderInternal(context);
        }
    }

    public void scanBlueClassicDevices(boolean enable, int timeout) {
        mBlueScanInternal.scanBlueClassicDevices(enable, timeout);
    }

    public void scanBlueClassicDevices(boolean enable) {
        mBlueScanInternal.scanBlueClassicDevices(enable);
    }

    public void connectDevice(String macAddress, long timeOut) {
        if (mBlueScanInternal.isScanning()) {
            mBlueScanInternal.scanBlueClassicDevices(false);
        }

        mBlueConnectInternal.connectDevice(macAddress, timeOut);
    }

    /**
     * Same scan-then-connect order as connectDevice, but returns the helper's result.
     */
    public boolean connectDeviceTwo(String macAddress, long timeOut) {
        if (mBlueScanInternal.isScanning())
            mBlueScanInternal.scanBlueClassicDevices(false);
        return mBlueConnectInternal.connectDeviceTwo(macAddress, timeOut);
    }

    public void disconnectDevice() {
        mBlueConnectInternal.disconnectDevice();
    }

    /**
     * Uses a fixed timeout of 15, in whatever unit the order helper takes.
     */
    public byte[] sendOrder(byte[] order) {
        return mBlueOrderInternal.sendOrder(order, 15);
    }

    public byte[] sendOrder(byte[] order, int timeout) {
        return mBlueOrderInternal.sendOrder(order, timeout);
    }

    public byte[] sendOrderUpdateFirmware(byte[] order, int timeout) {
        return mBlueOrderInternal.sendOrderUpdateFirmware(order, timeout);
    }

    public void sendCancelOrder(byte[] order, int timeout) {
        mBlueOrderInternal.sendCancelOrder(order, timeout);
    }

    public void setConnectListener(ClassicBTConnectListener connectListener) {
        mBlueConnectInternal.setConnectListener(connectListener);
    }

    public void setScanListener(ClassicBTScanListener scanListener) {
        mBlueScanInternal.setScanListener(scanListener);
    }

    /**
     * Unregisters the scan and connect receivers; the order helper is left as is.
     */
    public void unRegisterReceive() {
        mBlueScanInternal.unregisterScanReceiver();
        mBlueConnectInternal.unregisterConnectReceiver();
    }

    public DcBlueDevice getConnectBlueDev() {
        return mBlueConnectInternal.getConnectBlueDev();
    }

}
