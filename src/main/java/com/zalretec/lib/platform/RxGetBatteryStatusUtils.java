/*
 * Asks for the battery level under command bytes 0x1D 0x10 and parses tag 01 of the reply into an
 * int.
 */
package com.zalretec.lib.platform;

import com.zalretec.lib.util.DCPackageOrder;

import java.util.Map;

/**
 * 获取电池电量
 */
public class RxGetBatteryStatusUtils {
	/**
	 * 获取电池电量命令
	 */
	public static byte[] sendGetBatteryStatus(char index) {
		return DCPackageOrder.getLRCSendOrder('L', 'K', '/', (char) 0x1D, (char) 0x10, index, null, '\3');
	}

	/**
	 * 处理返回的电量，解析失败时返回-1
	 */
	public static int dealGetBatteryStatus(Map<String, String> tMap) {
		int m_BatterStatus = -1;
		try {
			String str = tMap.get("01");
			// Drops the first two characters and reads the rest as hex, so '0150' gives 80; a
			// missing tag, a short value or non-hex text ends in -1.
			String str1 = str.substring(2, str.length());
			m_BatterStatus = Integer.parseInt(str1, 16);
		} catch (Exception e) {

		}
		return m_BatterStatus;
	}

}
