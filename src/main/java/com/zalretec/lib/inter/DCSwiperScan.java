/*
 * Exposes one shared scanner that forwards listener registration and scan control to a single
 * DCSwiperCtrl. getInstance builds it lazily with double-checked locking on a volatile field, so
 * the Context matters only on the first call after creation or after a reset.
 * resetSwiperController resets the controller and clears the field, so the next getInstance builds
 * a fresh controller, while a reference kept from before still points at the old one.
 */
package com.zalretec.lib.inter;

import android.content.Context;

import com.zalretec.lib.inter.listener.IDCSwiperScan;
import com.zalretec.lib.inter.listener.IDCSwiperScanListener;

public class DCSwiperScan implements IDCSwiperScan {

    /**
     * Volatile so that a thread skipping the lock still sees a fully built instance.
     */
    private static volatile IDCSwiperScan dcSwiper;
    private DCSwiperCtrl controller;

    public static IDCSwiperScan getInstance(Context context) {
        if (dcSwiper == null) {
            synchronized (DCSwiperScan.class) {
                if (dcSwiper == null) {
                    dcSwiper = new DCSwiperScan(context);
                }
            }
        }
        return dcSwiper;
    }

    private DCSwiperScan(Context context) {
        controller = new DCSwiperCtrl(context);
    }

    @Override
    public void setM_swiperControllerListener(IDCSwiperScanListener mIDCSwiperScanListener) {
        controller.setSwiperListener(mIDCSwiperScanListener);
    }

    @Override
    public void resetSwiperController() {
        controller.resetSwiperController();
        // Clearing the field makes the next getInstance build a new instance with a new
        // controller.
        dcSwiper = null;

    }

    @Override
    public void startScan(String[] filterName, long timeout) {
        controller.startScan(filterName, timeout);
    }

    @Override
    public void stopScan() {
        controller.stopScan();
    }


}
