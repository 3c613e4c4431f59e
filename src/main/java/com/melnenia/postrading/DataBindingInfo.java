/*
 * An empty public class with no fields or methods.
 */
package com.melnenia.postrading;

public class DataBindingInfo {
}
