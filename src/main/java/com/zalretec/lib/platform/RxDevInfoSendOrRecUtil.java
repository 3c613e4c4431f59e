/*
 * Requests device information with an empty payload and turns the parsed TLV reply into a map of
 * named entries. The reply handler strips padding from the KSN in tag 06, copies selected tags
 * under fixed keys, and records tag 0C in the static DcConstant fields.
 */
package com.zalretec.lib.platform;

import android.text.TextUtils;

import com.zalretec.lib.util.DCPackageOrder;
import com.zalretec.lib.util.DcConstant;

import java.util.HashMap;
import java.util.Map;

public class RxDevInfoSendOrRecUtil {
    /**
     * 获取设备信息指令
     */
    public static byte[] sendDevOrder(char index) {
        // Null payload: this request carries no TLV data.
        return DCPackageOrder.getLRCSendOrder('L', 'K', '/', (char) 0xF1, (char) 0x01, index, null,
                '\3');

    }

    /**
     * 获取设备信息返回TLV数据的处理方法
     */
    public static Map<String, String> dealDeviceInfo(Map<String, String> devInfo) {
        // A null reply yields null without touching DcConstant.
        if (devInfo == null) {
            return null;
        }
        Map<String, String> returnMap = new HashMap<String, String>();

        String tag_06 = devInfo.get("06");

        int tag_06_length = 0;

        if (tag_06 != null) {
            tag_06_length = tag_06.length();
        }

        // 去掉KSN中的0xff填充字符
        StringBuffer sb = new StringBuffer();
        // Drops each character equal to 0xFF, so '12' followed by two 0xFF characters becomes
        // '12'; an absent tag leaves the length at zero and gives an empty result.
        for (int i = 0; i < tag_06_length; i++) {
            char temp = tag_06.charAt(i);
            if (temp != 0xff) {
                sb.append("");
                sb.append(temp);
            }
        }
        // Writes the cleaned value back into the caller's map, so KSN is always present and is
        // empty when tag 06 was missing.
        devInfo.put("06", sb.toString());
        String s_keySN = devInfo.get("06");


        String tag_01 = devInfo.get("01");
        String tag_08 = devInfo.get("08");
        String tag_0E = devInfo.get("0E");
        String tag_0C = devInfo.get("0C");
        if (s_keySN != null) {
            returnMap.put("KSN", s_keySN);
        }

        if (tag_01 != null) {
            returnMap.put("01", tag_01);
        }
		/* POS设备类型 */
        if (tag_08 != null) {
            returnMap.put("POSTYPE", tag_08);
        }

		/* 固件版本 */
        returnMap.put("FIRMARE_VERSION", tag_0E);
        // These puts, like FIRMARE_VERSION above, skip null checks, so each key exists even when
        // its tag is absent, holding null.
        returnMap.put("KEY_RESERVE_08", devInfo.get("08"));
        returnMap.put("KEY_RESERVE_09", devInfo.get("09"));

        returnMap.put("KEY_RESERVE_0A", devInfo.get("0A"));

        returnMap.put("KEY_RESERVE_0B", devInfo.get("0B"));

        returnMap.put("KEY_RESERVE_0C", tag_0C);

        returnMap.put("KEY_RESERVE_0D", devInfo.get("0D"));

		/* 固件 */
        returnMap.put("KEY_RESERVE_0E", tag_0E);

        returnMap.put("KEY_RESERVE_0F", devInfo.get("0F"));
        // Static state: marks that tag 0C was processed and stores it, with an absent or empty tag
        // stored as an empty string.
        DcConstant.is0C = true;

        if (TextUtils.isEmpty(tag_0C)) {
            DcConstant.mTag0C = "";
        } else {
            DcConstant.mTag0C = tag_0C;
        }

        return returnMap;
    }
}
