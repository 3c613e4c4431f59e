package com.newland.mtype.conn;

/**
 * Stands in for the Newland ME3x SDK connection parameters (only named by the unused
 * DeviceController and Me3xDeviceDriver).
 */
public interface DeviceConnParams {
}
