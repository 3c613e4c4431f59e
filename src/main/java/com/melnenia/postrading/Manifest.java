/*
 * Exposes the app's JPush message permission name as a compile-time string constant.
 */
package com.melnenia.postrading;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String JPUSH_MESSAGE="com.melnenia.postrading.permission.JPUSH_MESSAGE";
    }

}
