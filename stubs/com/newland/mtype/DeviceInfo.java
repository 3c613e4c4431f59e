package com.newland.mtype;

/**
 * Stands in for the Newland ME3x SDK device information (only named by the unused DeviceController).
 */
public interface DeviceInfo {
}
