/*
 * Reads the device model name and the user-visible Android release string from Build.
 */
package com.melnenia.postrading.Utils;

import android.os.Build;

/**
 * 描述：系统信息（请求头用）
 */
public class SystemUtil {

    /**
     * 手机型号
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * 系统版本号
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
