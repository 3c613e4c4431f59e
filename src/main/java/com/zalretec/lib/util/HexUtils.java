/*
 * Converts between byte arrays and uppercase hex strings, and XORs two hex strings by decoding
 * both, combining them byte by byte and encoding the result.
 */
package com.zalretec.lib.util;

public class HexUtils {

    /**
     * byte数组转大写16进制串
     */
    public static String byte2hex(byte[] b) {
        StringBuilder sb = new StringBuilder(b.length * 2);
        for (byte aB : b) {
            // Masking with 0xFF maps a negative byte to 0..255, so -1 gives "ff" rather than eight
            // f digits; a one-digit result such as "a" gets a leading zero.
            String s = Integer.toHexString(aB & 0xFF);
            if (s.length() < 2) {
                sb.append('0');
            }
            sb.append(s.toUpperCase());
        }
        return sb.toString();
    }

    /**
     * 16进制串转byte数组
     */
    public static byte[] hexStringToByte(String hex) {
        byte[] b = new byte[hex.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return b;
    }

    /**
     * 两个等长16进制串按字节异或
     */
    public static String twoHexStringXor(String hex1, String hex2) {
        byte[] b1 = hexStringToByte(hex1);
        byte[] b2 = hexStringToByte(hex2);
        // The result takes hex1's length, so hex2 must decode to at least as many bytes or the
        // loop throws.
        byte[] r = new byte[b1.length];
        for (int i = 0; i < r.length; i++) {
            r[i] = (byte) (b1[i] ^ b2[i]);
        }
        return byte2hex(r);
    }
}
