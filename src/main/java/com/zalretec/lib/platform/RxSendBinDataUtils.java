/*
 * Builds the device commands for a firmware update and reads the device's answer to the update
 * query. queryDevicesUpdate sends a query with no payload, and its parsed reply goes to
 * dealqueryDevicesUpdate. get1F01Send, sendBinData1F02 and sendBinData1F03 each frame a fixed hex
 * prefix through getLRCSendOrder with first command byte 0x1f. They differ only in the prefix's
 * last byte (00, 01, 02) and the second command byte (01, 02, 03), and the last two also append
 * binData as tag 02.
 */
package com.zalretec.lib.platform;

import android.text.TextUtils;

import com.zalretec.lib.model.DevicesUpdateState;
import com.zalretec.lib.util.DCCharUtils;
import com.zalretec.lib.util.DCPackageOrder;
import com.zalretec.lib.util.DCTLVUtils;

import java.util.Map;

public class RxSendBinDataUtils {

	/**
	 * 查询设备是否可以升级
	 */
	public static byte[] queryDevicesUpdate(char orderSSC) {
		return DCPackageOrder.getLRCSendOrder('L', 'K', '/', (char) 0x20, (char) 0x01,
				orderSSC, null, (char) 0x03);
	}

	/**
	 * 处理查询是否可以升级动作
	 */
	public static DevicesUpdateState dealqueryDevicesUpdate(
			Map<String, String> dealMap) {
		if (dealMap == null) {
			return null;
		}

		String state = dealMap.get("01");
		String batteryState = dealMap.get("02");
		// Both tag 01 and tag 02 must be non-empty. If either is missing, the method returns null,
		// the same as for a null map, so callers must null-check the result.
		if (!TextUtils.isEmpty(state) && !TextUtils.isEmpty(batteryState)) {
			DevicesUpdateState mDevicesUpdateState = new DevicesUpdateState();
			mDevicesUpdateState.state = state;
			mDevicesUpdateState.batteryState = batteryState;
			return mDevicesUpdateState;
		} else {
			return null;
		}
	}

	/**
	 * 模式0WithData1，编写数据报
	 */
	public static byte[] get1F01Send(char orderSSC) {
		String tlvStr = "010100";
		byte[] apduStr = DCCharUtils.hexString2ByteArray(tlvStr);

		return DCPackageOrder.getLRCSendOrder('L', 'K', '/', (char) 0x1f, (char) 0x01,
				orderSSC, apduStr, (char) 0x03);
	}

	/****
	 * 模式1WithData1，编写数据报
	 */
	public static byte[] sendBinData1F02(char orderSSC, String binData) {
		String tlvStr1 = "010101";
		// binData goes through packSendTLV and then hexString2ByteArray, so it is expected as hex
		// text, not raw characters.
		String tlvStr2 = DCTLVUtils.packSendTLV("02", binData);
		String tlvStr = tlvStr1 + tlvStr2;
		byte[] apduStr = DCCharUtils.hexString2ByteArray(tlvStr);

		return DCPackageOrder.getLRCSendOrder('L', 'K', '/', (char) 0x1f, (char) 0x02,
				orderSSC, apduStr, (char) 0x03);
	}

	/****
	 * 模式2WithData1，编写数据报
	 */
	public static byte[] sendBinData1F03(char orderSSC, String binData) {
		String tlvStr1 = "010102";
		String tlvStr2 = DCTLVUtils.packSendTLV("02", binData);
		String tlvStr = tlvStr1 + tlvStr2;
		byte[] apduStr = DCCharUtils.hexString2ByteArray(tlvStr);

		return DCPackageOrder.getLRCSendOrder('L', 'K', '/', (char) 0x1f, (char) 0x03,
				orderSSC, apduStr, (char) 0x03);
	}
}
