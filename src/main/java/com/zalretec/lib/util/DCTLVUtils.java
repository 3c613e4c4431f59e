/*
 * Builds a TLV as hex text: the tag, then a length giving the value's byte count (half the hex
 * length), then the value. A value with an odd number of hex digits is logged and rejected with
 * null.
 */
package com.zalretec.lib.util;

public class DCTLVUtils {

    /**
     * 组装TLV，长度按1到3字节编码
     * @param t 0xDF12
     * @param v 需要交互的真实数据String
     */
    public static String packSendTLV(String t, String v){
        //得到数据长度
        int vLen = v.length();
        if(vLen % 2 != 0){
            DCLogUtils.showLogE("TLV value length need to be even.");
            return null;
        }
        // Up to 0xFE hex digits (127 bytes) use one length byte. 128–255 bytes use "81" plus one
        // byte. Anything longer uses "82" plus two bytes. Since vLen is even, values 0xFF and
        // 0x1FF never fall between branches.
        String tlvStr;
        //第一种长度
        if(vLen <= 0xfe){
            tlvStr = t + DCCharUtils.showResult16Str(
                    DCCharUtils.StringToByteArray(""+(char)(vLen/2)))
                    + v;
        }else if(0x100 <= vLen && vLen <= 0x1fe){
            tlvStr = t + "81" + DCCharUtils.showResult16Str(
                    DCCharUtils.StringToByteArray(""+(char)(vLen/2)))
                    + v;

        }else{
            // High and low bytes of the byte count: 600 hex digits give 300 bytes, so l1 = 1 and
            // l2 = 44, and the length is written as "82012C".
            int l1 = (vLen/2) >> 8;
            int l2 = vLen/2 - (l1 << 8);
            tlvStr = t + "82" + DCCharUtils.showResult16Str(
                    DCCharUtils.StringToByteArray(""+(char)(l1)))
                    + DCCharUtils.showResult16Str(
                    DCCharUtils.StringToByteArray(""+(char)(l2)))
                    + v;
        }
        return tlvStr;
    }

}
