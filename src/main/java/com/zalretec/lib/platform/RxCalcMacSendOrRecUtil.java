/*
 * Builds the device command that asks for a MAC over given data, and reads the MAC back from the
 * parsed TLV reply. The send side packs tag 01 with the data and tag 02 with one method byte, then
 * frames the payload under command bytes 0x1E 0x05.
 */
package com.zalretec.lib.platform;

import com.zalretec.lib.util.DCCharUtils;
import com.zalretec.lib.util.DCLogUtils;
import com.zalretec.lib.util.DCPackageOrder;
import com.zalretec.lib.util.DCTLVUtils;

import java.util.Map;

public class RxCalcMacSendOrRecUtil {
	/**
	 * 获取设备计算mac值发送的指令
	 *
	 * @param calculateData
	 *            待计算mac值的数据
	 * @param method_kcv
	 *            计算方式：true 时标签02为'Z'，false 时为'\'
	 * @return 获取设备计算mac值发送的指令
	 */
	public static byte[] sendCalcMacOrder(char index, String calculateData, boolean method_kcv) {
		String strData = DCTLVUtils.packSendTLV("01", calculateData);
		// 待计算mac的原始数据
		if (method_kcv) {
			// method_kcv true puts the byte for 'Z' in tag 02; false puts the byte for a
			// backslash.
			strData += DCTLVUtils.packSendTLV("02", DCCharUtils.showResult16Str(DCCharUtils.StringToByteArray("Z")));
		} else {
			strData += DCTLVUtils.packSendTLV("02", DCCharUtils.showResult16Str(DCCharUtils.StringToByteArray("\\")));
		}
		byte[] strByte = DCCharUtils.hexString2ByteArray(strData);
		return DCPackageOrder.getLRCSendOrder('L', 'K', '/', (char) 0x1E, (char) 0x05, index, strByte,
				'\3');
	}

	/**
	 * 获取设备计算mac值返回TLV的处理方法
	 *
	 * @param tMap
	 *            原始TLV的Map
	 * @return 设备计算mac值后返回的结果
	 */
	public static String dealCalcMacInfo(Map<String, String> tMap) {
		DCLogUtils.showLogD("dealMacTLV...");
		// Null when the reply lacks tag 01.
		return tMap.get("01");
	}
}
