package com.newland.mtype;

/**
 * Stands in for the Newland ME3x SDK event sent when a device connection is closed.
 */
public class ConnectionCloseEvent {

    private final boolean success;

    public ConnectionCloseEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isFailed() {
        return !success;
    }
}
