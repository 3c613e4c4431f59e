/*
 * Shows the no-device text when CorrectionThread finds neither an audio nor a Bluetooth
 * connection.
 */
package com.cylalix.tydevicelib.api.impl;

class CorrectionNoDeviceNotifier implements Runnable {
    final CorrectionThread owner;

    CorrectionNoDeviceNotifier(CorrectionThread owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.driver.swipeDelegate.onDisplayText("当前无设备连接");
    }
}
