/*
 * Builds the commands that write and read the device's service number and extracts the number from
 * the parsed read reply. Writing sends serialNumber as tag 01 with command bytes 0x1e 0x07.
 * Reading sends no payload with 0x1e 0x08, and dealgetTSerialNumber takes tag 01 from the reply
 * map.
 */
package com.zalretec.lib.platform;

import android.text.TextUtils;

import com.zalretec.lib.util.DCCharUtils;
import com.zalretec.lib.util.DCLogUtils;
import com.zalretec.lib.util.DCPackageOrder;
import com.zalretec.lib.util.DCTLVUtils;

import java.util.Map;

/**
 * 服务编号接口
 * */
public class RxSerialNumberUtil {

	/**
	 * 设置服务编号
	 *
	 * @return byte[]
	 */
	public static byte[] updateTSerialNumber(char orderSSC,String serialNumber){

		String apduStr = "";
		// serialNumber is later converted by hexString2ByteArray, so it must already be hex text.
		String tlv1 = DCTLVUtils.packSendTLV("01", serialNumber);
		apduStr += tlv1;

		byte[] orderStr = DCCharUtils.hexString2ByteArray(apduStr);
		return DCPackageOrder.getLRCSendOrder('L','K','/',(char)0x1e,(char)0x07,orderSSC,orderStr, (char)0x03);
	}


	/**
	 * 读取服务编号
	 *
	 * @return byte[]
	 */
	public static byte[] getSerialNumber(char orderSSC){
		return DCPackageOrder.getLRCSendOrder('L','K','/',(char)0x1e,(char)0x08,orderSSC,null, (char)0x03);
	}

	/**
	 * 获取的服务序列号
	 *
	 * @return SerialNumber
	 */
	public static String dealgetTSerialNumber(Map<String, String> tMap){
		DCLogUtils.showLogD("dealgetTSerialNumber...");
		String SerialNumber = tMap.get("01");

		// A null or empty tag 01 yields an empty string, never null.
		if(TextUtils.isEmpty(SerialNumber)){
			SerialNumber = "";
		}
		return SerialNumber;
	}

}
