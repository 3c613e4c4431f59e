/*
 * Callbacks for a classic Bluetooth scan: one call for each device found, plus end-of-scan and
 * timeout notifications.
 */
package com.zalretec.lib.bluetooth3.listener;

import android.bluetooth.BluetoothDevice;

/**
 * 传统蓝牙搜索监听
 */
public interface ClassicBTScanListener {

    void onScannedDevices(BluetoothDevice device);

    void onScanFinished();

    void onScanTimeout();
}
