package com.cylalix.device.facade;

/**
 * Stands in for the TY (cylalix) SDK's connection kind: Bluetooth reader or audio-jack reader.
 */
public enum TYDeviceType {
    BT_DEVICE,
    AUDIO_DEVICE
}
