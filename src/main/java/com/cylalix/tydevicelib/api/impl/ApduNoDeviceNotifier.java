/*
 * Shows the no-device text through the delegate when ApduThread finds neither an audio nor a
 * Bluetooth connection.
 */
package com.cylalix.tydevicelib.api.impl;

class ApduNoDeviceNotifier implements Runnable {
    final ApduThread owner;

    ApduNoDeviceNotifier(ApduThread owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.driver.swipeDelegate.onDisplayText("当前无设备连接");
    }
}
