/*
 * Carries a PIN-entry outcome and the PIN block text to the delegate: run passes both, as stored,
 * to onReturnPIN on whichever thread executes it.
 */
package com.cylalix.tydevicelib.runnable;

import android.os.Handler;

import com.welvevia.device.api.SwipeBasic;
import com.welvevia.device.api.SwipeICCDelegate;

/**
 * 在主线程回调密码密文；handler 是投递本任务的 Handler，回调时不再用到
 */
public class PinResultCallbackRunnable implements Runnable {
    private final SwipeBasic.PINResult result;
    private final String pinBlock;
    private final SwipeICCDelegate delegate;

    public PinResultCallbackRunnable(SwipeBasic.PINResult result, String pinBlock, SwipeICCDelegate delegate, Handler handler) {
        this.result = result;
        this.pinBlock = pinBlock;
        this.delegate = delegate;
    }

    @Override
    public void run() {
        // The result and the block travel as a pair; the block string is neither inspected nor
        // changed here.
        delegate.onReturnPIN(result, pinBlock);
    }
}
