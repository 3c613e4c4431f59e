/*
 * Builds the master key download command: key bytes as hex in tag 01 and a fixed value 1 in tag
 * 02, framed under command bytes 0x1E 0x03.
 */
package com.zalretec.lib.platform;

import com.zalretec.lib.util.DCCharUtils;
import com.zalretec.lib.util.DCPackageOrder;
import com.zalretec.lib.util.DCTLVUtils;

public class RxLoadMainKeySendOrRecUtil {
	/**
	 * 主密钥下载的发送指令
	 * @param mainData
	 *            主密钥
	 * @return 主密钥下载的发送指令byte
	 */
	public static byte[] sendMainKeyData(char index, int keyIndex, byte[] mainData) {

		// mainData arrives as raw bytes and is turned into hex text before packing, unlike the
		// work keys, which arrive as text.
		String strData01 = DCTLVUtils.packSendTLV("01", DCCharUtils.showResult16Str(mainData)); // 主密钥

		String strData02 = DCTLVUtils.packSendTLV("02", DCCharUtils.showResult16Str(DCCharUtils.StringToByteArray("" + (char) 1))); // 默认值0x01

		String strData = strData01 + strData02;
		byte[] strByte = DCCharUtils.hexString2ByteArray(strData);
		return DCPackageOrder.getLRCSendOrder('L', 'K', '/', (char) 0x1E, (char) 0x03, index,
				strByte, '\3');
	}

}
