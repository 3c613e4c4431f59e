package com.cylalix.device.command;

/**
 * Stands in for the TY (cylalix) SDK's reader models; the app only has the TY71142.
 */
public enum DeviceType {
    TY_71142
}
