package com.newland.mtype.module.common.pin;

/**
 * Stands in for the Newland ME3x SDK PIN input result (only named by the unused DeviceController).
 */
public class PinInputEvent {
}
