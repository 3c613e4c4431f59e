/*
 * Reads the terminal serial number on a worker thread by sending one fixed five-byte command and
 * posting the hex payload to the delegate through the driver's handler. Only a response ending in
 * the 90 00 status produces a callback. An empty or rejected response posts nothing, so the caller
 * receives no reply at all.
 */
package com.cylalix.tydevicelib.api.impl;

import android.util.Log;

import com.cylalix.usbsdk.util.Utils;
import com.cylalix.tydevicelib.runnable.TerminalSerialCallbackRunnable;

class GetTerminalSerialThread extends Thread
{
	final TYDeviceDriver driver;
	
	GetTerminalSerialThread(TYDeviceDriver driver){
		this.driver = driver;
	}

	public void run() {
		try {
			if ((!this.driver.isAudioConnected()) && (!this.driver.isBTConnected(null, null))) {
				Log.e(this.driver.logTag, "当前无设备连接");
				this.driver.handler.post(new GetTerminalSerialNoDeviceRunnable(this));
				return;
			}
			byte[] SerialMessage = { (byte)0xF0, (byte)0xA4, (byte)0x00, (byte)0x00,(byte) 0x00};
			byte[] SerialMessageBack = new byte[300];
			int SerialMessageBackResponseSize = this.driver.deviceApi.transcommand(SerialMessage, SerialMessage.length, SerialMessageBack, 3000);
			if (SerialMessageBackResponseSize > 0) {
					byte[] result= new byte[SerialMessageBackResponseSize];
					System.arraycopy(SerialMessageBack, 0, result, 0, SerialMessageBackResponseSize);
					// A one-byte response makes the index -2 negative and throws, which lands in
					// the catch block and posts the COMM_ERROR runnable.
					if(result[SerialMessageBackResponseSize-2]==(byte)0x90&&result[SerialMessageBackResponseSize-1]==(byte)0x00){
						String devSerialIdHex = Utils.bytesToHexString(result, SerialMessageBackResponseSize-2);
						this.driver.handler.post(new TerminalSerialCallbackRunnable(devSerialIdHex, this.driver.swipeDelegate, this.driver.handler));
					
				   }
				
				
			    }
			
		} 
		catch (Exception localException) 
		{
			Log.e(this.driver.logTag, "error occurs trying to getTSerialNumber");
			this.driver.handler.post(new GetTerminalSerialErrorRunnable(this));
			localException.printStackTrace();
		}
	}
}
