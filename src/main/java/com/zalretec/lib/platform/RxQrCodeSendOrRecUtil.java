/*
 * Builds the command that asks the device for a QR code and reads the code from the parsed reply.
 * sendQrCodeOrder packs the timeout as tag 02 and frames it with getLRCSendOrder. dealQrCodeInfo
 * returns a map whose only key is QRCODE.
 */
package com.zalretec.lib.platform;

import com.zalretec.lib.util.DCCharUtils;
import com.zalretec.lib.util.DCLogUtils;
import com.zalretec.lib.util.DCPackageOrder;
import com.zalretec.lib.util.DCTLVUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 发送二维码数据 & 解析二维码数据
 * */
public class RxQrCodeSendOrRecUtil {

	/**
	 * @param timeout 超时时间，按4位十六进制发送
	 * @return byte[]
	 */
	public static byte[] sendQrCodeOrder(char orderSSC, int timeout){

		// The hex digits are padded to exactly four: 60 gives 3c, then 003c. Longer values keep
		// only their last four digits, so 0x12345 sends 2345.
		String timeoutHex = Integer.toHexString(timeout);

		int timeLen = timeoutHex.length();
		switch (timeLen) {
		case 1:
			timeoutHex = "000"+timeoutHex;
			break;
		case 2:
			timeoutHex= "00"+timeoutHex;
			break;
		case 3:
			timeoutHex = "0"+timeoutHex;
			break;
		default:
			timeoutHex = timeoutHex.substring(timeLen-4);
			break;
		}
		String tlvStr2 = DCTLVUtils.packSendTLV("02",timeoutHex);
		byte[] orderStr = DCCharUtils.hexString2ByteArray(tlvStr2);

		return DCPackageOrder.getLRCSendOrder('L','K','/',(char)0x80,'#',orderSSC,orderStr, (char)0x03);
	}

	/**
	 *
	 * @return QRCODE 对应获取到的二维码信息
	 */
	public static Map<String, String> dealQrCodeInfo(Map<String, String> qrInfo){

		Map<String, String> returnMap = new HashMap<>();
		String qrCode = qrInfo.get("02");
		// When tag 02 is absent, QRCODE maps to an empty string instead of null, so callers always
		// find the key.
		if(qrCode != null){
			returnMap.put("QRCODE",qrCode);
		}else{
			DCLogUtils.showLogD("没有获取到二维码数据。");
			returnMap.put("QRCODE","");
		}
		return returnMap;
	}

}
