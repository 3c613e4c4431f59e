/*
 * Shows text saying the device cannot currently supply reversal data. It holds the driver itself
 * rather than a thread owner.
 */
package com.cylalix.tydevicelib.api.impl;

class UnsupportedCorrectionNotifier implements Runnable {
    final TYDeviceDriver driver;

    UnsupportedCorrectionNotifier(TYDeviceDriver driver) {
        this.driver = driver;
    }

    @Override
    public void run() {
        driver.swipeDelegate.onDisplayText("设备当前不支持取冲正数据");
    }
}
