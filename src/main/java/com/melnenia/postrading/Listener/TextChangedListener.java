/*
 * Callback that reports a position together with a boxed Boolean flag.
 */
package com.melnenia.postrading.Listener;

public interface TextChangedListener {
        public void ChangedId(int position,Boolean isCheck);
}
