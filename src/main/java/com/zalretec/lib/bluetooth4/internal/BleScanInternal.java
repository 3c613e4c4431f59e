/*
 * Runs timed BLE scans through BluetoothAdapter.startLeScan and reports each newly seen device to
 * a listener. Starting a scan clears the seen-device list, schedules scanRun on a main-thread
 * Handler after BleConstant.SCAN_PERIOD, and sets mScanning. That runnable ends the scan with
 * onScanTimeout, or a call with enable false ends it with onScanFinished. The device list and the
 * listener are static, so all instances share them and the last setScanListener call wins.
 */
package com.zalretec.lib.bluetooth4.internal;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zalretec.lib.bluetooth4.constant.BleConstant;
import com.zalretec.lib.bluetooth4.listener.BleScanListener;
import com.zalretec.lib.util.DCCharUtils;
import com.zalretec.lib.util.DCLogUtils;

import java.util.ArrayList;

public class BleScanInternal {
    private Context mContext;

    private boolean mScanning = false;
    //用来存入搜寻到的蓝牙设备
    private static ArrayList<BluetoothDevice> bluetoothDevices = new ArrayList<>();

    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothManager mBluetoothManager;

    private Handler mHandler = new Handler(Looper.getMainLooper());

    private static BleScanListener mScanListener;

    public BleScanInternal(Context context) {
        bleScanInit(context);
    }

    /**
     * If the manager or adapter cannot be obtained, mBluetoothAdapter stays null and a later start
     * or stop of a scan throws NullPointerException.
     */
    private void bleScanInit(Context mContext) {
        // BLE模块初始化
        if (mBluetoothManager == null) {
            mBluetoothManager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
            if (mBluetoothManager == null) {
                DCLogUtils.showLogE("Unable to bleCheckInit BluetoothManager.");
                return;
            }
        }
        mBluetoothAdapter = mBluetoothManager.getAdapter();
        if (mBluetoothAdapter == null) {
            DCLogUtils.showLogE("Unable to obtain a BluetoothAdapter.");
        }
    }

    public void setScanListener(BleScanListener scanListener) {
        mScanListener = scanListener;
    }

    /**
     * 开启蓝牙扫描
     *
     * @param enable true:启动 false:停止
     */
    public void scanBleDevices(boolean enable) {
        scanBleDevices(enable, -1);
    }

    /**
     * Calling with enable true during a running scan does nothing and leaves the existing timer as
     * it is.
     */
    public void scanBleDevices(boolean enable, int timeout) {
        if (timeout > 0) {
            BleConstant.SCAN_PERIOD = timeout;
        }

        if (enable && !mScanning) {
            DCLogUtils.showLogE("...................scanBleDevices...................");
            //清空自己保存的搜索蓝牙信息
            bluetoothDevices.clear();

            // The timeout is posted before scanning begins, so the scan ends after SCAN_PERIOD
            // unless a stop call removes the runnable first.
            mHandler.postDelayed(scanRun, BleConstant.SCAN_PERIOD);
            //扫描开始
            mScanning = true;
            mBluetoothAdapter.startLeScan(mLeScanCallback);
        } else if (!enable) {
            DCLogUtils.showLogE("...................stopScanBleDevices...................");

            // scanRun is removed only while scanning. A stop call while idle still calls
            // onScanFinished and stopLeScan.
            if (scanRun != null && mScanning) {
                mHandler.removeCallbacks(scanRun);
            }

            mScanning = false;
            mScanListener.onScanFinished();
            mBluetoothAdapter.stopLeScan(mLeScanCallback);
        }

    }

    /**
     * 扫描回调，每个设备只上报一次
     */
    private BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            // contains uses BluetoothDevice equality, which compares addresses, so each address is
            // reported once per scan even when the adapter calls back many times for it.
            if (!bluetoothDevices.contains(device)) {
                //搜索到的设备包装
                DCLogUtils.showLogE("obtained device Mac=" + device.getAddress() + "--data=" + DCCharUtils.bytesToHexString(scanRecord));
                bluetoothDevices.add(device);
                mScanListener.onScannedDevices(device, rssi, scanRecord);
            }
        }
    };

    /**
     * Ends a scan that no stop call has ended, and reports it through onScanTimeout rather than
     * onScanFinished.
     */
    private Runnable scanRun = new Runnable() {
        @Override
        public void run() {
            DCLogUtils.showLogE("Scan Ble devices finished");
            mScanListener.onScanTimeout();
            mScanning = false;
            mBluetoothAdapter.stopLeScan(mLeScanCallback);
        }
    };
}
