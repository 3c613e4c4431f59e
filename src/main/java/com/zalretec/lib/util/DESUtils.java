/*
 * Encrypts data with single DES in ECB mode without padding, turning any exception into a printed
 * stack trace and a null return.
 */
package com.zalretec.lib.util;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DESUtils {

    /**
     * DES/ECB/NoPadding加密，key 8字节，data 为8字节的整数倍；失败返回null
     */
    public static byte[] encryptMode(byte[] key, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/NoPadding");
            // DESKeySpec takes the first 8 bytes of key and throws for a shorter key, so such a
            // key also yields null.
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key)));
            return cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
