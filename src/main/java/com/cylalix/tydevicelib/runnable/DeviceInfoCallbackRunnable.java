/*
 * Carries a device-information table to the delegate: run passes it, as given to the constructor,
 * to onReturnDeviceInfo on whichever thread executes it.
 */
package com.cylalix.tydevicelib.runnable;

import android.os.Handler;

import com.welvevia.device.api.SwipeICCDelegate;

import java.util.Hashtable;

/**
 * 在主线程回调设备信息；handler 是投递本任务的 Handler，回调时不再用到
 */
public class DeviceInfoCallbackRunnable implements Runnable {
    private final Hashtable<String, String> deviceInfo;
    private final SwipeICCDelegate delegate;

    public DeviceInfoCallbackRunnable(Hashtable<String, String> deviceInfo, SwipeICCDelegate delegate, Handler handler) {
        this.deviceInfo = deviceInfo;
        this.delegate = delegate;
    }

    @Override
    public void run() {
        // This is the same table object, so entries added to it before run reach the delegate too.
        delegate.onReturnDeviceInfo(deviceInfo);
    }
}
