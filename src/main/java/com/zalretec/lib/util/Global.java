/*
 * Small string helpers: a zero-padded decimal length and a null-or-empty test.
 */
package com.zalretec.lib.util;

public class Global {

    /**
     * 字符串长度转十进制串，左补0到width位，如长度12、width 3 得 "012"
     */
    public static String strLenToBCDString(String str, int width) {
        StringBuilder sb = new StringBuilder(String.valueOf(str.length()));
        // The loop only pads and never cuts, so a length of 1234 with width 3 stays "1234"; a null
        // str throws before this.
        while (sb.length() < width) {
            sb.insert(0, "0");
        }
        return sb.toString();
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
