package com.newland.me;

/**
 * Stands in for the Newland ME3x SDK device manager; the app only names its connection-state type
 * (in the unused DeviceController).
 */
public class DeviceManager {

    /**
     * Connection state of an ME3x device.
     */
    public enum DeviceConnState {
    }
}
