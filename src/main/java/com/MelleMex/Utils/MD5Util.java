/*
 * Hashes a string with MD5 and renders the digest as hex, through one shared instance.
 */
package com.MelleMex.Utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 描述：MD5<br/>
 */
public class MD5Util {

    private static class MD5UtilHoler {
        private static MD5Util INSTANCE = new MD5Util();
    }

    public static MD5Util getInstance() {
        return MD5UtilHoler.INSTANCE;
    }

    /**
     * MD5 of the UTF-8 bytes as 32 upper-case hex digits.
     */
    public String codingUpperCase(String str) {
        try {
            // A null str throws NullPointerException here.
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking turns the signed byte into 0-255 so each prints as two digits; byte -1
                // gives "FF".
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform has MD5.
            throw new IllegalStateException(e);
        }
    }
}
