/*
 * Turns bytes into one-line Base64 text with Android's Base64 and NO_WRAP.
 */
package com.melnenia.postrading.Utils;

import android.util.Base64;

/**
 * 描述：Base64编码（标准字母表，无换行）
 */
public class dorsalinBase64 {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
