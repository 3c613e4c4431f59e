/*
 * Carries the result of one APDU exchange to the delegate: the constructor stores the flag, the
 * response text and its length, and run hands all three unchanged to onReturnApduResult on
 * whichever thread executes it.
 */
package com.cylalix.tydevicelib.runnable;

import android.os.Handler;

import com.welvevia.device.api.SwipeICCDelegate;

/**
 * 在主线程回调APDU交互结果；handler 是投递本任务的 Handler，回调时不再用到
 */
public class ApduResultNotifier implements Runnable {
    private final boolean isSuccess;
    private final String apdu;
    private final int apduLength;
    private final SwipeICCDelegate delegate;

    public ApduResultNotifier(boolean isSuccess, String apdu, int apduLength, SwipeICCDelegate delegate, Handler handler) {
        this.isSuccess = isSuccess;
        this.apdu = apdu;
        this.apduLength = apduLength;
        this.delegate = delegate;
    }

    @Override
    public void run() {
        delegate.onReturnApduResult(isSuccess, apdu, apduLength);
    }
}
