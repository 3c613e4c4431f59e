/*
 * Gives the hex-to-bytes conversion a second name; hexStringToBytes returns exactly what
 * HexUtil.toBytes returns for the same text.
 */
package com.cylalix.tydevicelib.api.utils;

/**
 * TYDeviceDriver 用的旧名字；转换本身在 HexUtil.toBytes
 */
public class HexUtils {

    public static byte[] hexStringToBytes(String hex) {
        return HexUtil.toBytes(hex);
    }
}
