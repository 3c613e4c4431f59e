/*
 * Builds the work key download command, packing the three given keys into tags 01, 02 and 03 under
 * command bytes 0x1E 0x04.
 */
package com.zalretec.lib.platform;

import android.text.TextUtils;

import com.zalretec.lib.util.DCCharUtils;
import com.zalretec.lib.util.DCPackageOrder;
import com.zalretec.lib.util.DCTLVUtils;

public class RxLoadWorkKeySendOrRecUtil {
	/**
	 * 工作秘钥下载的发送指令
	 *
	 * @param strPin
	 *            pin加密的工作秘钥
	 * @param strMac
	 *            mac加密的工作秘钥
	 * @param strDes
	 *            des加密的工作秘钥
	 * @return 工作秘钥下载的发送指令
	 */
	public static byte[] sendWorkKeyData(char index, String strPin, String strMac, String strDes) {
		String strData01 = "";
		String strData02 = "";
		String strData03 = "";
		// A null or empty key leaves its tag out entirely; if all three are empty, the payload
		// string is empty.
		if (!TextUtils.isEmpty(strPin)) {
			// Keys go into the TLV as given text, with no byte-to-hex step.
			strData01 = DCTLVUtils.packSendTLV("01", strPin);
		}
		if (!TextUtils.isEmpty(strMac)) {
			strData02 = DCTLVUtils.packSendTLV("02", strMac);
		}
		if (!TextUtils.isEmpty(strDes)) {
			strData03 = DCTLVUtils.packSendTLV("03", strDes);
		}
		String strData = strData01 + strData02 + strData03;

		byte[] strByte = DCCharUtils.hexString2ByteArray(strData);
		return DCPackageOrder.getLRCSendOrder('L', 'K', '/', (char) 0x1E, (char) 0x04, index,
				strByte, '\3');
	}

}
