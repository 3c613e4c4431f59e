/*
 * Holds one binding id constant, _all, fixed at 0, and no others.
 */
package com.melnenia.postrading;

public class BR {
  public static final int _all = 0;
}
