package com.newland.mtype.module.common.pin;

/**
 * Stands in for the Newland ME3x SDK working key kind (only named by the unused DeviceController).
 */
public enum WorkingKeyType {
}
