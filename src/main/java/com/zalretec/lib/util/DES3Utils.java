/*
 * Triple-DES in ECB mode without padding. Encryption and decryption share one helper, which widens
 * the key and turns any failure into null.
 */
package com.zalretec.lib.util;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class DES3Utils {

    /**
     * 3DES/ECB/NoPadding加密，16字节双倍长密钥按 K1K2K1 使用，24字节原样使用；失败返回null
     */
    public static byte[] encryptMode(byte[] key, byte[] data) {
        return doFinal(Cipher.ENCRYPT_MODE, key, data);
    }

    /**
     * 3DES/ECB/NoPadding解密；失败返回null
     */
    public static byte[] decryptECBMode(byte[] key, byte[] data) {
        return doFinal(Cipher.DECRYPT_MODE, key, data);
    }

    private static byte[] doFinal(int mode, byte[] key, byte[] data) {
        try {
            byte[] k = key;
            // For a 16-byte key, the first 8 bytes are copied again at offset 16. Keys of other
            // lengths reach the cipher unchanged, and invalid ones fail there.
            if (key.length == 16) {
                k = new byte[24];
                System.arraycopy(key, 0, k, 0, 16);
                System.arraycopy(key, 0, k, 16, 8);
            }
            Cipher cipher = Cipher.getInstance("DESede/ECB/NoPadding");
            cipher.init(mode, new SecretKeySpec(k, "DESede"));
            // With NoPadding the data length must be a multiple of 8 bytes. Otherwise doFinal
            // throws and null is returned, as happens for a null key.
            return cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
