/*
 * Carries collected card data to the delegate: run passes the stored table, unchanged, to
 * onRequestOnlineProcess on whichever thread executes it.
 */
package com.cylalix.tydevicelib.runnable;

import android.os.Handler;

import com.welvevia.device.api.SwipeICCDelegate;

import java.util.Hashtable;

/**
 * 在主线程回调IC卡/非接卡数据，请求联机；handler 是投递本任务的 Handler，回调时不再用到
 */
public class CardDataRunnable implements Runnable {
    private final Hashtable<String, String> cardData;
    private final SwipeICCDelegate delegate;

    public CardDataRunnable(Hashtable<String, String> cardData, SwipeICCDelegate delegate, Handler handler) {
        this.cardData = cardData;
        this.delegate = delegate;
    }

    @Override
    public void run() {
        // The table is the object given to the constructor, so any entries changed before run are
        // what the delegate sees.
        delegate.onRequestOnlineProcess(cardData);
    }
}
