/*
 * Collects device information on a worker thread and delivers it to the delegate as a Hashtable
 * through the driver's handler. After the connection check it caches the serial number, then sends
 * three fixed five-byte commands in turn, each with a 3000 timeout. Only responses whose last two
 * bytes are the success status are decoded; a missing or rejected response leaves that field at
 * its default. Any exception skips the callback and posts an error runnable followed by a
 * failure-display runnable.
 */
package com.cylalix.tydevicelib.api.impl;

import android.util.Log;

import com.cylalix.usbsdk.util.Utils;
import com.cylalix.tydevicelib.runnable.DeviceInfoCallbackRunnable;

import java.util.Hashtable;

class GetDeviceInfoThread extends Thread
{
	final TYDeviceDriver driver;
	
	GetDeviceInfoThread(TYDeviceDriver driver){
		this.driver = driver;
	}
	
	public void run() {
		try {
			if ((!this.driver.isAudioConnected()) && (!this.driver.isBTConnected(null, null))) {
				Log.e(this.driver.logTag, "当前无设备连接");
				this.driver.handler.post(new GetDeviceInfoNoDeviceRunnable(this));
				return;
			}

			Hashtable deviceInfo = new Hashtable();
			// Battery level defaults to 4, a value the decoding below never produces, so it marks
			// a level that could not be read.
			String batPower = "4" ;
			if (this.driver.deviceSN == null) {
				this.driver.deviceSN = this.driver.deviceApi.getDeviceSN();
			}
			
			//获取电量
			byte[] batPowerCommands = {(byte)0xf0,(byte) 0xa0, (byte)0x00,(byte) 0x00,(byte) 0x00};
	        byte[] batPowerResponse = new byte[300];
	        // The return value is treated as the number of response bytes; zero or less skips
	        // decoding and keeps the default level.
	        int batPowerLength=this.driver.deviceApi.transcommand(batPowerCommands, batPowerCommands.length, batPowerResponse, 3000);
	    	if (batPowerLength > 0) {
					byte[] result= new byte[batPowerLength];
					System.arraycopy(batPowerResponse, 0, result, 0, batPowerLength);
					//响应以 90 00 结尾表示成功
					
					if(result[batPowerLength-2]==(byte)0x90&&result[batPowerLength-1]==(byte)0x00){
						// Everything before the two status bytes is read as one hex number; a
						// one-byte response throws on the status index check and ends in the catch
						// block.
						String powerHex=Utils.bytesToHexString(result, batPowerLength-2);
						int powerNum=Integer.valueOf(powerHex, 16);
						// For example, hex 4B is 75, which is at least 40 but below 80, so
						// batPower becomes 2; anything under 30 gives 0.
						if(powerNum>=80)
							batPower="3";//满电
						else if(powerNum>=40)
						batPower="2";//多电
						else if(powerNum>=30)
							batPower="1";//不足
						else
							batPower="0";//无电
						
					Log.d(this.driver.logTag,"获取电量信息成功");
				   }
				
				
			    }
		
			//获取pn
		    String devicePN=this.driver.deviceApi.getDevicePN();
			// The PN is read fresh from the device here and is not stored back on the driver; a
			// null PN makes the startsWith calls below throw into the catch block.
			Log.d(this.driver.logTag,"devicePn = "+devicePN);
		    String pinPad4Swipe = "NO";// 设备当前支持的密码键盘
		    String track1="NO";// 第一磁道
		    String track2="YES";// 设备是否支持第二磁道
		    String track3="YES";// 设备是否支持第三磁道
		    String isCharge="NO";// 是否在充电
		    String usbConnect="NO";// 是否连接usb
			// Prefix 50 or 4d enables the PIN pad; prefix 44 keeps it at NO, as does any other
			// prefix.
			if (devicePN.startsWith("50") ||devicePN.startsWith("4d")) {
				pinPad4Swipe = "YES";
			}
			if (devicePN.startsWith("44")) {
				pinPad4Swipe = "NO";
			}
			//固有信息
    		byte[] seriesMessage = { (byte)0xF0, (byte)0xA1, (byte)0x00, (byte)0x00,(byte) 0x00};
			byte[] seriesMessageBack = new byte[300];
			int seriesMessageResponseSize = this.driver.deviceApi.transcommand(seriesMessage, seriesMessage.length, seriesMessageBack, 3000);
			if (seriesMessageResponseSize > 0) {
					byte[] result= new byte[seriesMessageResponseSize];
					System.arraycopy(seriesMessageBack, 0, result, 0, seriesMessageResponseSize);
					
					if(result[seriesMessageResponseSize-2]==(byte)0x90&&result[seriesMessageResponseSize-1]==(byte)0x00){
						String loadMessage=Utils.bytesToHexString(result, seriesMessageResponseSize-2);
						// Each two-character slice is one flag, and only 01 means YES, so payload
						// 0100010101 gives charging YES, USB NO and all three tracks YES; a
						// payload shorter than ten characters throws into the catch block.
						isCharge=loadMessage.substring(0,2).equals("01")?"YES":"NO";
						usbConnect=loadMessage.substring(2,4).equals("01")?"YES":"NO";
						track1=loadMessage.substring(4,6).equals("01")?"YES":"NO";
						track2=loadMessage.substring(6,8).equals("01")?"YES":"NO";
						track3=loadMessage.substring(8,10).equals("01")?"YES":"NO";
						
					Log.d(this.driver.logTag,"获取设备固有信息成功");
				   }else{
					Log.e(this.driver.logTag, "获取设备固有信息失败");
				   }
				
				
			    }
			
			// Factory status stays 01 unless the third command succeeds, in which case the whole
			// hex payload replaces it.
			String outDeviceStaus = "01";//设备初始状态信息

			//出厂状态
    		byte[] outSerialMessage = { (byte)0xF0, (byte)0xA2, (byte)0x00, (byte)0x00,(byte) 0x00};
    		byte[] outSerialMessageBack = new byte[300];
			
			int outSerialMessageBackResponseSize = this.driver.deviceApi.transcommand(outSerialMessage, outSerialMessage.length, outSerialMessageBack, 3000);
			if (outSerialMessageBackResponseSize > 0) {
					byte[] result= new byte[outSerialMessageBackResponseSize];
					System.arraycopy(outSerialMessageBack, 0, result, 0, outSerialMessageBackResponseSize);
					
					if(result[outSerialMessageBackResponseSize-2]==(byte)0x90&&result[outSerialMessageBackResponseSize-1]==(byte)0x00){
					
						outDeviceStaus = Utils.bytesToHexString(result, outSerialMessageBackResponseSize-2);
						Log.d(this.driver.logTag,"获取设备出厂状态成功");
				   }else{
					Log.e(this.driver.logTag, "获取设备出厂状态失败");
				   }
				
				
			    }
			
			
			
			deviceInfo.put("bootLoaderVersion", "V1.00.00.888");
			deviceInfo.put("firmwareVersion", "V1.00.00.888");
			deviceInfo.put("hardwareVersion", "V1.00.00.888");
			deviceInfo.put("batteryLevel",batPower);
			deviceInfo.put("isCharging", isCharge);//是否在充电
			deviceInfo.put("isUsbConnected", usbConnect);//是否连接usb
			deviceInfo.put("isSupportedTrack1", track1);//第一磁道
			deviceInfo.put("isSupportedTrack2", track2);//是否支持第二磁道
			deviceInfo.put("isSupportedTrack3", track3);//是否持支第三磁道
			deviceInfo.put("isSupportedPINPad", pinPad4Swipe);//当前支持的设备密码键盘
			deviceInfo.put("deviceStauts", outDeviceStaus);//出厂状态信息
			// Hashtable rejects null values, so a null cached serial makes this put throw
			// NullPointerException and ends in the catch block.
			deviceInfo.put("deviceId", this.driver.deviceSN);
			
			Log.d(this.driver.logTag, "deviceInfo:" + deviceInfo.toString());
			this.driver.handler.post(new DeviceInfoCallbackRunnable(deviceInfo, this.driver.swipeDelegate, this.driver.handler));
		}catch (Exception localException){
			localException.printStackTrace();
			// Handler runnables run in posting order, so the delegate gets onError before the
			// failure text.
			this.driver.handler.post(new GetDeviceInfoErrorRunnable(this));
			Log.e(this.driver.logTag, "error occurs trying to involke getDeviceInfo");
			this.driver.handler.post(new GetDeviceInfoFailedRunnable(this));
		}
	}
}
