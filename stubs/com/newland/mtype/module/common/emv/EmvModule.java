package com.newland.mtype.module.common.emv;

/**
 * Stands in for the Newland ME3x SDK EMV module (only named by the unused DeviceController).
 */
public interface EmvModule {
}
