/*
 * Callbacks for a Bluetooth LE scan: each found device with its signal strength and advertisement
 * bytes, then the end of the scan or a timeout.
 */
package com.zalretec.lib.bluetooth4.listener;

import android.bluetooth.BluetoothDevice;

public interface BleScanListener {
	void onScannedDevices(BluetoothDevice device, int rssi, byte[] scanRecord);
	void onScanFinished();
	void onScanTimeout();

}
