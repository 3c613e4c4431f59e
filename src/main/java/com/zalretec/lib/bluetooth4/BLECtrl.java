/*
 * Gives one shared entry point for BLE scanning, connecting and sending, and passes each call to a
 * BleConnectInternal or a BleScanInternal. initBleCtrl must run first, because every other method
 * uses one of these two fields and both stay null until then. The sendOrder overloads that take no
 * timeout pass 17.
 */
package com.zalretec.lib.bluetooth4;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.zalretec.lib.bluetooth4.internal.BleConnectInternal;
import com.zalretec.lib.bluetooth4.internal.BleScanInternal;
import com.zalretec.lib.bluetooth4.listener.BleConnectListener;
import com.zalretec.lib.bluetooth4.listener.BleScanListener;

public class BLECtrl {
    /**
     * Volatile, so the double-checked locking in getInstance does not expose a half-built
     * instance.
     */
    private static volatile BLECtrl mInstance;
    private BleConnectInternal mConnectInternal = null;
    private BleScanInternal mBleScanInternal = null;

    public static BLECtrl getInstance() {
        if (mInstance == null) {
            synchronized (BLECtrl.class) {
                if (mInstance == null)
                    mInstance = new BLECtrl();
            }
        }
        return mInstance;
    }

    /**
     * 初始化
     * @param context context
     */
    public void initBleCtrl(Context context) {
        if (mConnectInternal == null) {
            mConnectInternal = new BleConnectInternal(context);
        }

        if (mBleScanInternal == null) {
            mBleScanInternal = new BleScanInternal(context);
        }
    }

    /**
     * 扫描通知
     *
     * @param enable
     * @param timeout ms
     */
    public void scanBleDevices(boolean enable, int timeout) {
        mBleScanInternal.scanBleDevices(enable, timeout);
    }

    /**
     * 扫描通知
     *
     * @param enable
     */
    public void scanBleDevices(boolean enable) {
        mBleScanInternal.scanBleDevices(enable);
    }

    /**
     * 连接设备
     *
     * @param address mac
     */
    public void connectDevice(String address) {
        mConnectInternal.connectDevice(address);
    }

    /**
     * 断开连接
     */
    public void disconnectDevice() {
        mConnectInternal.disconnectDevice();
    }

    /**
     * 发送指令到蓝牙 默认超时 17
     *
     * @return
     */
    public byte[] sendOrder(String hexStr) {
        return mConnectInternal.sendOrder(hexStr, 17);
    }

    /**
     * 发送指令到蓝牙
     *
     * @param hexStr
     * @param timeout
     * @return
     */
    public byte[] sendOrder(String hexStr, int timeout) {
        return mConnectInternal.sendOrder(hexStr, timeout);
    }

    /**
     * 发送指令到蓝牙 默认超时 17
     *
     * @return
     */
    public byte[] sendOrder(byte[] bytes) {
        return mConnectInternal.sendOrder(bytes, 17);
    }

    /**
     * 发送指令到蓝牙
     *
     * @param bytes
     * @param timeout
     * @return
     */
    public byte[] sendOrder(byte[] bytes, int timeout) {
        return mConnectInternal.sendOrder(bytes, timeout);
    }

    /**
     * 已经连接的蓝牙设备
     *
     * @return 设备
     */
    public BluetoothDevice getConnectBlueDev() {
        return mConnectInternal.getCurrentDevice();
    }

    /**
     * 连接状态监听
     *
     * @param connectListener
     */
    public void setConnectListener(BleConnectListener connectListener) {
        mConnectInternal.setConnectListener(connectListener);
    }

    /**
     * 扫描状态监听
     *
     * @param scanListener
     */
    public void setScanListener(BleScanListener scanListener) {
        mBleScanInternal.setScanListener(scanListener);
    }
}
