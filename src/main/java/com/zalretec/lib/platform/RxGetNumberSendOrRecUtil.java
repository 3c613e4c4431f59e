/*
 * Builds the card read request and maps the parsed TLV reply into named card fields. SendGetNumber
 * packs fixed values in tags 01 and 02 under command bytes 0xD1 0x22. dealGetNumber posts an empty
 * message on the given Handler and returns null on a failed read; otherwise it returns a map of
 * the fields found.
 */
package com.zalretec.lib.platform;

import android.os.Handler;
import android.text.TextUtils;

import com.zalretec.lib.util.DCCharUtils;
import com.zalretec.lib.util.DCLogUtils;
import com.zalretec.lib.util.DCPackageOrder;
import com.zalretec.lib.util.DCTLVUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 刷卡
 */
public class RxGetNumberSendOrRecUtil {
	public static byte[] SendGetNumber(char index) {
		String strData01 = DCTLVUtils.packSendTLV("01", "06");
		String strData02 = DCTLVUtils.packSendTLV("02", "00000000ffffff000000");
		String strData = strData01 + strData02;
		DCLogUtils.showLogD("发送前组装的数据::" + strData);
		byte[] strByte = DCCharUtils.hexString2ByteArray(strData);
		return DCPackageOrder.getLRCSendOrder('L', 'K', '/', (char) 0xD1, (char) 0x22, index, strByte,
				'\3');
	}

	public static Map<String, String> dealGetNumber(Map<String, String> tMap, Handler errHandle) {
        Map<String, String> upcardinfo = new HashMap<String, String>();
		String key_01 = tMap.get("01");
		// Any tag 01 other than '00' fails with 1002; an absent tag 01 passes.
		if (key_01 != null && !"00".equals(key_01)) {
			errHandle.sendEmptyMessage(1002);
			return null;
		}
		String key_04 = tMap.get("04");
		/*随机数*/
		if(key_04 != null){
			upcardinfo.put("RANDOM", key_04);
		}

		String key_05 = tMap.get("05");
		/*卡号*/
		if (key_05 != null) {
			// Strips every 'F' pad character from the card number.
			String m_cardNumber = key_05.replaceAll("F", "");
			upcardinfo.put("CARDNUMBER", m_cardNumber);

		}

		String key_06 = tMap.get("06");
		/*有效期*/
		if (key_06 != null) {
			if (key_06.length() > 4) {
				upcardinfo.put("EXPIRED", key_06.substring(0, 4));
			}else{
				upcardinfo.put("EXPIRED", key_06);
			}
		}else{
			upcardinfo.put("EXPIRED", "00");
		}


		String key_08 = tMap.get("08");
		/* 返回结果 为00或FF时卡片读取失败*/
		if(key_08 != null){
			// Checked only after card and expiry are read, so a tag 08 of '00' or 'FF' still
			// discards them and posts 1004.
			if("00".equals(key_08) || "FF".equals(key_08)){
				errHandle.sendEmptyMessage(1004);
				return null;
			}
		}


		// Track 2 is stored only when it is longer than two characters, and is left out entirely
		// otherwise.
		String key_0A = tMap.get("0A");
		/*2磁道*/
		if(key_0A != null && key_0A.length() > 2){
			upcardinfo.put("TRACK2", key_0A);
			upcardinfo.put("TRACK2LENGTH", String.valueOf(key_0A.length()));
		}

		//3磁道
		String key_0B = tMap.get("0B");
		// Unlike track 2, track 3 always gets keys: empty text and length '0' when absent.
		if(key_0B != null && key_0B.length() > 0){
			upcardinfo.put("TRACK3", key_0B);
			upcardinfo.put("TRACK3LENGTH", String.valueOf(key_0B.length()));
		}else {
			// 无三磁道数据
			upcardinfo.put("TRACK3LENGTH", "0");
			upcardinfo.put("TRACK3", "");
			DCLogUtils.showLogD("3磁道数据为空");
		}

		String key_0C = tMap.get("0C");
		// Only a 14-character tag 0C is used: its last six characters, positions 8 to 13, go
		// through ASSICCToString. Any other value gives an empty serviceCode.
		if(!TextUtils.isEmpty(key_0C) && key_0C.length()==14){
				String servicecode = key_0C.substring(8,14);
			servicecode = DCCharUtils.ASSICCToString(servicecode);
			upcardinfo.put("serviceCode", servicecode);
		}else{
			upcardinfo.put("serviceCode", "");
		}
		return upcardinfo;
	}

}
