/*
 * Carries a device ID to the delegate: run passes the stored string to onReturnDeviceID on
 * whichever thread executes it.
 */
package com.cylalix.tydevicelib.runnable;

import android.os.Handler;

import com.welvevia.device.api.SwipeICCDelegate;

/**
 * 在主线程回调设备ID；handler 是投递本任务的 Handler，回调时不再用到
 */
public class DeviceIdCallbackRunnable implements Runnable {
    private final String deviceId;
    private final SwipeICCDelegate delegate;

    public DeviceIdCallbackRunnable(String deviceId, SwipeICCDelegate delegate, Handler handler) {
        this.deviceId = deviceId;
        this.delegate = delegate;
    }

    @Override
    public void run() {
        // The ID string is passed as given, null included.
        delegate.onReturnDeviceID(deviceId);
    }
}
