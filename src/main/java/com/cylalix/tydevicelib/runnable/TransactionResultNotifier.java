/*
 * Carries the final transaction outcome and its info table to the delegate: run passes both, as
 * the constructor stored them, to onReturnTransactionResult on whichever thread executes it.
 */
package com.cylalix.tydevicelib.runnable;

import android.os.Handler;

import com.welvevia.device.api.SwipeBasic;
import com.welvevia.device.api.SwipeICCDelegate;

import java.util.Hashtable;

/**
 * 在主线程回调联机结果处理后的交易结果；handler 是投递本任务的 Handler，回调时不再用到
 */
public class TransactionResultNotifier implements Runnable {
    private final SwipeBasic.TransactionResult result;
    private final Hashtable<String, String> transactionInfo;
    private final SwipeICCDelegate delegate;

    public TransactionResultNotifier(SwipeBasic.TransactionResult result, Hashtable<String, String> transactionInfo, SwipeICCDelegate delegate, Handler handler) {
        this.result = result;
        this.transactionInfo = transactionInfo;
        this.delegate = delegate;
    }

    @Override
    public void run() {
        // The table is the constructor's object, so edits made to it before run are what the
        // delegate receives.
        delegate.onReturnTransactionResult(result, transactionInfo);
    }
}
