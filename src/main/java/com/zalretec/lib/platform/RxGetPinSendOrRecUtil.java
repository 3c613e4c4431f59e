/*
 * Builds the two PIN request commands and reads PIN results from parsed TLV replies. sendGetpin
 * sends caller data in tag 01 and a card type in tag 02 under 0x1A 0x21. sendGetpin84 sends
 * timeout, flags and amount in tags 01 to 04 under 0x1E 0x21.
 */
package com.zalretec.lib.platform;

import android.os.Handler;

import com.zalretec.lib.util.DCCharUtils;
import com.zalretec.lib.util.DCLogUtils;
import com.zalretec.lib.util.DCPackageOrder;
import com.zalretec.lib.util.DCTLVUtils;

import java.util.Map;

/**
 * 获取pin
 */
public class RxGetPinSendOrRecUtil {

	/**
	 * 获取PIN指令
	 *
	 * @param ordid
	 * @param data
	 * @return
	 */
	public static byte[] sendGetpin(char ordid, byte[] data, int cardType) {
		// 标签 01
		String PinData = DCCharUtils.showResult16Str(data);
		PinData = DCTLVUtils.packSendTLV("01", PinData);

		// 标签 02
		String cardtype = DCTLVUtils.packSendTLV("02",
				DCCharUtils.showResult16Str(DCCharUtils.StringToByteArray(String.valueOf((char) cardType))));
		// Tag 02 holds cardType cast to a single char, so only its low 16 bits reach the payload.
		String strData = PinData + cardtype;
		byte[] strByte = DCCharUtils.hexString2ByteArray(strData);
		return DCPackageOrder.getLRCSendOrder('L', 'K', '/', (char) 0x1A, (char) 0x21, ordid, strByte,
				'\3');
	}

	/**
	 * 发送获取PIN指令
	 *
	 * @return
	 */
	public static byte[] sendGetpin84(char index, int illegalPIN, int tradeType, String tradeMoney, int toutTime,
			int format) {
		// illegalPIN of exactly 1 sets tag 02 to 1, otherwise 0; a tradeType other than 2 sets tag
		// 03 to 1.
		boolean isForgin = illegalPIN == 1 ? true : false;
		boolean isVoid = tradeType != 2 ? true : false;
		// The tag 04 amount is twelve zeros unless tradeType is 2, in which case dealMoneyStr
		// formats tradeMoney.
		String str04 = isVoid ? "000000000000" : DCCharUtils.dealMoneyStr(tradeMoney);

		// 读取PIN超时时间
		String str01 = DCTLVUtils.packSendTLV("01",
				DCCharUtils.showResult16Str(DCCharUtils.StringToByteArray("" + (char) toutTime)));
		String str02 = DCTLVUtils.packSendTLV("02",
				DCCharUtils.showResult16Str(DCCharUtils.StringToByteArray("" + (char) (isForgin ? 1 : 0))));
		String str03 = DCTLVUtils.packSendTLV("03",
				DCCharUtils.showResult16Str(DCCharUtils.StringToByteArray("" + (char) (isVoid ? 1 : 0))));
		// 获取PIN的交易金额
		String str04_Data = DCTLVUtils.packSendTLV("04", str04);
		// Tag 01 carries toutTime as one character, so 60 becomes char 60, and it precedes tags 02
		// to 04.
		String strData = str01 + str02 + str03 + str04_Data;

		byte[] strByte = DCCharUtils.hexString2ByteArray(strData);
		return DCPackageOrder.getLRCSendOrder('L', 'K', '/', (char) 0x1E, (char) 0x21, index, strByte,
				'\3');
	}

	/**
	 * pin处理，返回标签01的值
	 *
	 * @param tMap
	 * @return
	 */
	public static String dealGetpin27(Map<String, String> tMap) {
		DCLogUtils.showLogD("dealGetpin27...");
		String Key_01 = tMap.get("01");
		return Key_01;
	}

	/**
	 * 获取到PIN84处理
	 *
	 * @return 标签01为00时返回"00"，否则返回标签02的PIN
	 */
	public static String dealGetpin84(Map<String, String> tMap, Handler errHandle) {

		DCLogUtils.showLogD("dealGetpin84...");
		String v01Value = tMap.get("01");
		// A missing tag 01 returns null without posting a message, unlike a missing tag 02, which
		// posts 1001.
		if (v01Value == null) {
			return null;
		}
		// Callers must tell this '00' result apart from a PIN value taken from tag 02.
		if (v01Value.equals("00")) {
			return "00";
		}
		String pinKey = tMap.get("02");
		if (pinKey == null) {
			errHandle.sendEmptyMessage(1001);
			return null;
		}
		return pinKey;

	}
}
