/*
 * Connects a Bluetooth card device on a worker thread and reports the outcome through the driver's
 * handler. run first checks that the SDK is initialised and that a MAC was given, selects the
 * Bluetooth device type and registers one disconnect receiver, then connects. On success it sends
 * the sub-application info, reads the device PN and SN, and posts ConnectedNotifier. A false
 * connect posts ConnectFailedNotifier, and any exception posts BluetoothErrorNotifier.
 */
package com.cylalix.tydevicelib.api.impl;

import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.cylalix.device.facade.TYDeviceType;

class BluetoothConnectThread extends Thread {

	final TYDeviceDriver driver;

	final private String macAddress;

    BluetoothConnectThread(TYDeviceDriver driver, String macAddress) {
		this.driver = driver;
		this.macAddress = macAddress;
	}

	@Override
	public void run() {
		try {
			// Prepares a looper for this worker thread, but the loop is never started here.
			Looper.prepare();
			if (driver.deviceApi == null) {
				Log.e(driver.logTag, "SDK未初始化");
				return;
			}
			if (macAddress == null || macAddress.length() == 0) {
				Log.e(driver.logTag, "传入的参数设备MAC不正确");
				return;
			}
			Log.d(driver.logTag, "准备连接设备:" + macAddress);
			driver.deviceApi.initDevice(TYDeviceType.BT_DEVICE);
			TYDeviceDriver.deviceType = "BlueToothDevice";

			// 开启蓝牙连接状态的监听
			if (driver.headsetReceiver == null) {
				Log.d(driver.logTag, "开启蓝牙连接状态的监听");
				// The receiver is stored on the driver so BluetoothDisconnectThread can unregister
				// it. The null check keeps a repeat connect from registering a second receiver.
				driver.headsetReceiver = new DisconnectReceiver(this);
				IntentFilter intentfilter = new IntentFilter();
				intentfilter.addAction("android.bluetooth.device.action.ACL_DISCONNECTED");
				driver.context.registerReceiver(driver.headsetReceiver, intentfilter);
			}

            Handler handler;
            Runnable runnable;
			if (driver.deviceApi.connectDevice(macAddress, true)) {
				Log.d(driver.logTag, "设备连接成功(蓝牙)");

				// 设置子应用类型
				String info = driver.getSubApplicationInfo(0);
				driver.deviceApi.setSubApplicationInfo(info);
				
				Thread.sleep(500);
				
				//获取设备信息
				String devicePN = driver.getDevicePN(macAddress);
				Log.d(driver.logTag, "设备类型:" + devicePN);	
				String deviceSN = driver.deviceApi.getDeviceSN();
				// The cached SN stays on the driver until BluetoothDisconnectThread clears it
				// after a successful disconnect.
				driver.deviceSN = deviceSN;
				
				handler = driver.handler;
                runnable = new ConnectedNotifier(this);
			} else {
				// 设备连接失败
				handler = driver.handler;
                runnable = new ConnectFailedNotifier(this);
			}
            // The delegate callbacks run on the thread that owns driver.handler, not on this
            // worker.
            handler.post(runnable);
			
		} catch (Exception e) {
			Log.e(driver.logTag, "蓝牙连接出现异常:" + "未知错误");
			driver.handler.post(new BluetoothErrorNotifier(this));
			e.printStackTrace();
		}
	}
}
