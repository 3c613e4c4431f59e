/*
 * Assembles the hex string for the field-55 IC card data from a map of tag names to hex values.
 * get55Reg picks a tag list by tradeType, cleans each value with getTagValue and encodes each tag
 * with pack55PartTlv, concatenating the results in a fixed order. tradeType 2 and 4 produce the
 * same sequence, ending with tag 9F41 padded to eight hex digits and then a fixed hex suffix.
 * tradeType 3 drops 9F35 and 9F41 and ends with 9F74 instead. Any other tradeType returns an empty
 * string.
 */
package com.zalretec.lib.util;

import java.util.Map;

public class Command1C05Model {

    public static String get55Reg(Map<String, String> tm, int tradeType) {
        String str_9F41 = "00000000";
        String region_55_Str = "";
        // Tags that Global.isEmpty reports as empty become empty strings, so pack55PartTlv still
        // emits them with a length of zero.
        String reg_55_82 = getTagValue(tm.get("82"));
        String reg_55_84 = getTagValue(tm.get("84"));
        String reg_55_95 = getTagValue(tm.get("95"));
        String reg_55_9A = getTagValue(tm.get("9A"));
        String reg_55_9C = getTagValue(tm.get("9C"));
        String reg_55_5F2A = getTagValue(tm.get("5F2A")); // 交易货币代码
        String reg_55_9F02 = getTagValue(tm.get("9F02")); // 授权金额
        String reg_55_9F03 = getTagValue(tm.get("9F03")); // 其他金额
        String reg_55_9F10 = getTagValue(tm.get("9F10")); // 发卡行应用数据
        String reg_55_9F1A = getTagValue(tm.get("9F1A")); // 终端国家代码
        String reg_55_9F26 = getTagValue(tm.get("9F26")); // 应用密文
        String reg_55_9F27 = getTagValue(tm.get("9F27")); // 密文信息数据
        String reg_55_9F33 = getTagValue(tm.get("9F33")); // 终端性能
        String reg_55_9F34 = getTagValue(tm.get("9F34")); // 持卡人验证方法结果
        String reg_55_9F35 = getTagValue(tm.get("9F35")); // 终端类型
        String reg_55_9F36 = getTagValue(tm.get("9F36")); // 应用交易计数器ATC
        String reg_55_9F37 = getTagValue(tm.get("9F37")); // 不可预知数
        String reg_55_9F41 = getTagValue(tm.get("9F41")); // 交易序列计数器
        if (tradeType == 4) {// IC卡取消交易

            // Left-pads the counter with zeros to eight hex digits: a value of 12 becomes
            // 00000012, and an empty value becomes 00000000.
            reg_55_9F41 = str_9F41.substring(0, 8 - reg_55_9F41.length()) + reg_55_9F41;

            // The order of these calls is the order of the tags in the output, so reordering them
            // changes the emitted field.
            region_55_Str = pack55PartTlv("9F33", reg_55_9F33)
                    + pack55PartTlv("95", reg_55_95)
                    + pack55PartTlv("9F1A", reg_55_9F1A)
                    + pack55PartTlv("9A", reg_55_9A)
                    + pack55PartTlv("9F37", reg_55_9F37)
                    + pack55PartTlv("82", reg_55_82)
                    + pack55PartTlv("9F36", reg_55_9F36)
                    + pack55PartTlv("9F26", reg_55_9F26)
                    + pack55PartTlv("9F10", reg_55_9F10)
                    + pack55PartTlv("9C", reg_55_9C)
                    + pack55PartTlv("9F02", reg_55_9F02)
                    + pack55PartTlv("5F2A", reg_55_5F2A)
                    + pack55PartTlv("9F03", reg_55_9F03)
                    + pack55PartTlv("9F34", reg_55_9F34)
                    + pack55PartTlv("9F27", reg_55_9F27)
                    + pack55PartTlv("84", reg_55_84)
                    + pack55PartTlv("9F35", reg_55_9F35)
                    + pack55PartTlv("9F41", reg_55_9F41)
                    + "9F090200019F1E083132333435363738";
        } else if (tradeType == 2) {//IC卡交易（ICC）

            reg_55_9F41 = str_9F41.substring(0, 8 - reg_55_9F41.length()) + reg_55_9F41;

            region_55_Str = pack55PartTlv("9F33", reg_55_9F33)
                    + pack55PartTlv("95", reg_55_95)
                    + pack55PartTlv("9F1A", reg_55_9F1A)
                    + pack55PartTlv("9A", reg_55_9A)
                    + pack55PartTlv("9F37", reg_55_9F37)
                    + pack55PartTlv("82", reg_55_82)
                    + pack55PartTlv("9F36", reg_55_9F36)
                    + pack55PartTlv("9F26", reg_55_9F26)
                    + pack55PartTlv("9F10", reg_55_9F10)
                    + pack55PartTlv("9C", reg_55_9C)
                    + pack55PartTlv("9F02", reg_55_9F02)
                    + pack55PartTlv("5F2A", reg_55_5F2A)
                    + pack55PartTlv("9F03", reg_55_9F03)
                    + pack55PartTlv("9F34", reg_55_9F34)
                    + pack55PartTlv("9F27", reg_55_9F27)
                    + pack55PartTlv("84", reg_55_84)
                    + pack55PartTlv("9F35", reg_55_9F35)
                    + pack55PartTlv("9F41", reg_55_9F41)
                    + "9F090200019F1E083132333435363738";
        } else if (tradeType == 3) {
            // 9F74 bypasses getTagValue: only null is replaced by an empty string, and any other
            // value is packed exactly as read.
            String reg_55_9F74 = tm.get("9F74") == null ? "" : tm.get("9F74");

            region_55_Str = pack55PartTlv("9F33", reg_55_9F33)
                    + pack55PartTlv("95", reg_55_95)
                    + pack55PartTlv("9F1A", reg_55_9F1A)
                    + pack55PartTlv("9A", reg_55_9A)
                    + pack55PartTlv("9F37", reg_55_9F37)
                    + pack55PartTlv("82", reg_55_82)
                    + pack55PartTlv("9F36", reg_55_9F36)
                    + pack55PartTlv("9F26", reg_55_9F26)
                    + pack55PartTlv("9F10", reg_55_9F10)
                    + pack55PartTlv("9C", reg_55_9C)
                    + pack55PartTlv("9F02", reg_55_9F02)
                    + pack55PartTlv("5F2A", reg_55_5F2A)
                    + pack55PartTlv("9F03", reg_55_9F03)
                    + pack55PartTlv("9F34", reg_55_9F34)
                    + pack55PartTlv("9F27", reg_55_9F27)
                    + pack55PartTlv("84", reg_55_84)
                    + pack55PartTlv("9F74", reg_55_9F74);
        }
        // Returns the initial empty string when tradeType is not 2, 3 or 4.
        return region_55_Str;
    }

    /**
     * Returns an empty string whenever Global.isEmpty reports the value as empty, and otherwise
     * returns the value itself.
     */
    private static String getTagValue(String value) {
        value = !Global.isEmpty(value) ? value : "";
        return value;
    }

    /**
     * Emits the tag, then a length field, then the value. The length is the value's hex digit
     * count halved, which is its byte count, cast to a char and rendered as hex text through
     * DCCharUtils. For example, v = 000000001000 has 12 digits, so the length is 6. An odd digit
     * count is rounded down.
     */
    private static String pack55PartTlv(String t, String v) {
        return t
                + DCCharUtils.showResult16Str(DCCharUtils.StringToByteArray(""
                + (char) (v.length() / 2))) + v;
    }
}
