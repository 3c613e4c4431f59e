/*
 * Gives every DCSwipeInnerListener callback an empty body, so a subclass overrides only the scan
 * events it needs.
 */
package com.zalretec.lib.inter.listener;

import com.zalretec.lib.listener.DCSwipeInnerListener;
import com.zalretec.lib.model.DcBlueDevice;

/**
 * 扫描管理类监听
 *
 */
public class IDCSwiperScanListener implements DCSwipeInnerListener {
    public void onDeviceScanning() {
    }

    public void onDeviceScanStopped() {
    }

    public void onDeviceListRefresh(DcBlueDevice device) {
    }
}
