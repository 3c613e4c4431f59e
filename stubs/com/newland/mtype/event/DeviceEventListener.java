package com.newland.mtype.event;

import android.os.Handler;

/**
 * Stands in for the Newland ME3x SDK device event listener.
 */
public interface DeviceEventListener<T> {

    void onEvent(T event, Handler handler);

    Handler getUIHandler();
}
