/*
 * Obtains an encrypted PIN block on a worker thread and posts it as ENTERED through the driver's
 * handler. It first registers a PIN error receiver, then branches on the first letter of the
 * driver's cached PN: for P or M the device gathers the PIN, and for D a plain block built from
 * the card number is sent to the device to encrypt.
 */
package com.cylalix.tydevicelib.api.impl;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;

import com.welvevia.device.api.SwipeBasic;
import com.cylalix.tydevicelib.runnable.PinResultCallbackRunnable;

import java.util.HashMap;

class PinEntryThread extends Thread {
	
	final TYDeviceDriver driver;
	final byte pinType;
	final String cardNumber;
	
	PinEntryThread(TYDeviceDriver driver, byte pinType, String cardNumber){
		this.driver = driver;
		this.pinType = pinType;
		this.cardNumber = cardNumber;
	}
	
	public void run() {
		try {
			if ((!this.driver.isAudioConnected()) && (!this.driver.isBTConnected(null, null))) {
				Log.e(this.driver.logTag, "当前无设备连接");
				this.driver.handler.post(new PinEntryNoDeviceRunnable(this));
				return;
			}
			// The receiver is stored on the driver and reused, so its owner stays the first PIN
			// thread; from Android 13 it is registered as not exported.
			if (this.driver.pinReceiver == null) {
				Log.d(this.driver.logTag, "开启蓝牙连接状态的监听");
				this.driver.pinReceiver = new PinErrorReceiver(this);
				IntentFilter filter = new IntentFilter();
				filter.addAction("INTENT_ERROR");
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
					this.driver.context.registerReceiver(this.driver.pinReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
				} else {
					this.driver.context.registerReceiver(this.driver.pinReceiver, filter);
				}
			}

			String pinBlock = null;
			String devicePN=this.driver.devicePN;
			Log.d(this.driver.logTag,"pn = "+devicePN);
			if (devicePN == null) {
				Log.d(this.driver.logTag, "pn is null");
				return;
			}
			if (devicePN.startsWith("P") || devicePN.startsWith("M")) {
				HashMap<String,String> pinRes = new HashMap<String,String>();
				pinRes = this.driver.deviceApi.getEncPinblock(null,pinType);
				// Any code other than 9000 ends the thread with no callback.
				if(!"9000".equals(pinRes.get("pinErrorCode"))){
					return ;
				}
				pinBlock = pinRes.get("encPinblock");
				pinBlock =  this.driver.toUpperCase(pinBlock);
			}
			if (devicePN.startsWith("D")) {
				pinBlock = this.driver.caculatePin(this.cardNumber);
				pinBlock = this.driver.toUpperCase(pinBlock);
				// A null result is posted as sixteen F characters without calling getEncPinblock.
				if (pinBlock == null) {
					String msg_pin = "ffffffffffffffff";
					msg_pin =  msg_pin.toUpperCase();
					pinBlock = msg_pin;
				} else {
					// 长度前缀（两位十六进制）+ 明文，右补 F 至 16 位
					String len_str = Integer.toHexString(pinBlock.length());
					// toHexString gives lowercase with no padding, so PIN 123456 becomes
					// 06123456FFFFFFFF, and a 12-digit PIN gets prefix 0c.
					if (len_str.length() < 2) {
						pinBlock = "0" + len_str + pinBlock;
					} else {
						pinBlock = len_str + pinBlock;
					}

					while (pinBlock.length() < 16) {
						pinBlock = pinBlock + "F";
					}
					HashMap<String,String> pinRes = new HashMap<String,String>();
					pinRes = this.driver.deviceApi.getEncPinblock(pinBlock,pinType);
					if(!"9000".equals(pinRes.get("pinErrorCode"))){
						return ;
					}
					pinBlock = pinRes.get("encPinblock");
					pinBlock = this.driver.toUpperCase(pinBlock);
				}
			}
			// Any other PN prefix leaves pinBlock null, and it is still posted as ENTERED.
			this.driver.handler.post(new PinResultCallbackRunnable(SwipeBasic.PINResult.ENTERED, pinBlock, this.driver.swipeDelegate, this.driver.handler));
		} catch (Exception localException) {
			localException.printStackTrace();
			this.driver.handler.post(new PinBlockErrorRunnable(this));
			Log.e(this.driver.logTag, "error occurs trying to involke getDeviceID");
		}
	}
}
