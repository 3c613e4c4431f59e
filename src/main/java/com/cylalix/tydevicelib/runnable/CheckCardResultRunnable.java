/*
 * Carries a card-check outcome and its decoded fields to the delegate: run passes both, as the
 * constructor stored them, to onReturnCheckCardResult on whichever thread executes it.
 */
package com.cylalix.tydevicelib.runnable;

import android.os.Handler;

import com.welvevia.device.api.SwipeBasic;
import com.welvevia.device.api.SwipeICCDelegate;

import java.util.Hashtable;

/**
 * 在主线程回调检卡结果；handler 是投递本任务的 Handler，回调时不再用到
 */
public class CheckCardResultRunnable implements Runnable {
    private final SwipeBasic.CheckCardResult result;
    private final Hashtable<String, String> decodeData;
    private final SwipeICCDelegate delegate;

    public CheckCardResultRunnable(SwipeBasic.CheckCardResult result, Hashtable<String, String> decodeData, SwipeICCDelegate delegate, Handler handler) {
        this.result = result;
        this.decodeData = decodeData;
        this.delegate = delegate;
    }

    @Override
    public void run() {
        // decodeData is passed as given, so a null table reaches the delegate as null.
        delegate.onReturnCheckCardResult(result, decodeData);
    }
}
