/*
 * Builds the framed command with bytes 0x1d 0x09 and no payload, which the class comment describes
 * as enabling timed power on and off.
 */
package com.zalretec.lib.platform;

import com.zalretec.lib.util.DCPackageOrder;

/**
 * 发送开启定时开关机     9.4.3	HID/角色1：主机下达
 * 
 * 
 * */
public class RxShutdownSendOrRecUtil {	

	/**
	 * 发送定时开关机
	 */
	public static byte[] sendDevOrder(char orderSSC){
		
		return DCPackageOrder.getLRCSendOrder('L','K','/',(char)0x1d,(char)0x09, orderSSC,
				null, (char)0x03);
	}

	
}
