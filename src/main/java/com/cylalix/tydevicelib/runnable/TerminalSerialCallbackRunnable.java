/*
 * Carries a terminal serial number to the delegate: run passes the stored string to
 * onReturnTSerialNumber on whichever thread executes it.
 */
package com.cylalix.tydevicelib.runnable;

import android.os.Handler;

import com.welvevia.device.api.SwipeICCDelegate;

/**
 * 在主线程回调终端流水号；handler 是投递本任务的 Handler，回调时不再用到
 */
public class TerminalSerialCallbackRunnable implements Runnable {
    private final String serialNumber;
    private final SwipeICCDelegate delegate;

    public TerminalSerialCallbackRunnable(String serialNumber, SwipeICCDelegate delegate, Handler handler) {
        this.serialNumber = serialNumber;
        this.delegate = delegate;
    }

    @Override
    public void run() {
        // The string is passed as given, null included.
        delegate.onReturnTSerialNumber(serialNumber);
    }
}
