/*
 * Holds the library's version string as a single compile-time constant.
 */
package com.cylalix.tydevicelib.api.impl;

public class VersionInfo {
    public static final String version = "V1.00.00.R6486";
}
