/*
 * Single callback with no arguments and no result; implementers decide what operation() does.
 */
package com.melnenia.postrading.Listener;

public interface UserInfoListener {
        public void operation();
}
