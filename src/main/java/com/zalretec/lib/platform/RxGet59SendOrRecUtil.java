/*
 * Sends the request under command bytes 0x80 0x21. It rebuilds the reply's tags 01 to 03 into one
 * string of fixed literal prefixes plus length-prefixed fields, and returns that string converted
 * by showResult16Str.
 */
package com.zalretec.lib.platform;

import com.zalretec.lib.util.DCCharUtils;
import com.zalretec.lib.util.DCLogUtils;
import com.zalretec.lib.util.DCPackageOrder;
import com.zalretec.lib.util.Global;

import java.util.Map;

public class RxGet59SendOrRecUtil {
	public static byte[] sendGet59(char index) {
		return DCPackageOrder.getLRCSendOrder('L', 'K', '/', (char) 0x80, (char) 0x21, index,
				null, '\3');
	}

	public static String dealGet59(Map<String, String> tMap) {
		String str = tMap.get("01");
		// Without tag 01 the method returns null and skips both steps.
		if (str != null) {
			String str01 = "0100203";
			// Each field is its number, then a length from Global.strLenToBCDString with width 3,
			// then the reply value; reply tag 01 becomes field 02.
			String str02 = "02" + Global.strLenToBCDString(tMap.get("01"), 3) + (String) tMap.get("01");
			String str03 = "03" + Global.strLenToBCDString(tMap.get("02"), 3) + (String) tMap.get("02");
			String str04 = "04" + Global.strLenToBCDString(tMap.get("03"), 3) + (String) tMap.get("03");
			String str05 = "05008200200  ";
			str = "A2071" + str01 + str02 + str03 + str04 + str05;
		}
		if (str != null) {
			// Converts the assembled string's default-charset bytes with
			// DCCharUtils.showResult16Str.
			str = DCCharUtils.showResult16Str(str.getBytes());
			DCLogUtils.showLogI("59-------" + DCCharUtils.showResult16Str(str.getBytes()));
		}
		return str;
	}
}
