/*
 * Subclasses JPushMessageReceiver without overriding anything, so every callback keeps the
 * library's behaviour.
 */
package com.melnenia.postrading.push;

import cn.jpush.android.service.JPushMessageReceiver;

public class XReceiver extends JPushMessageReceiver {
}
