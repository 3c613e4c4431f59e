/*
 * Shows the no-device text when ConfirmTransactionThread finds neither an audio nor a Bluetooth
 * connection.
 */
package com.cylalix.tydevicelib.api.impl;

class ConfirmNoDeviceNotifier implements Runnable {
    final ConfirmTransactionThread owner;

    ConfirmNoDeviceNotifier(ConfirmTransactionThread owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.driver.swipeDelegate.onDisplayText("当前无设备连接");
    }
}
