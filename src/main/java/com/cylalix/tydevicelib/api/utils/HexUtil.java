/*
 * Converts hex text to bytes and back, two characters per byte, and reverses the byte order of hex
 * text; no state is kept between calls.
 */
package com.cylalix.tydevicelib.api.utils;

/**
 * 16进制串与字节数组互转
 */
public class HexUtil {

    /**
     * "f08a010000" 或 "F08A010000" 转为字节数组
     */
    public static byte[] toBytes(String hex) {
        // The length is halved and rounded down, so an odd last character is dropped: "ABC" gives
        // one byte 0xAB.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    /**
     * 字节数组转大写16进制串
     */
    public static String toHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // b & 0xFF widens the byte to the range 0..255, so (byte)0xF0 prints as "F0".
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    /**
     * 按字节倒序，如 "1234" 得 "3412"
     */
    public static String reverseHexString(String hex) {
        StringBuilder sb = new StringBuilder(hex.length());
        // Steps back from the last full pair, so odd input loses its first character: "12345"
        // gives "4523".
        for (int i = hex.length() - 2; i >= 0; i -= 2) {
            sb.append(hex, i, i + 2);
        }
        return sb.toString();
    }
}
