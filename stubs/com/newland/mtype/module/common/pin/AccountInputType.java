package com.newland.mtype.module.common.pin;

/**
 * Stands in for the Newland ME3x SDK account input type of PIN entry (only named by the unused
 * DeviceController).
 */
public enum AccountInputType {
}
