/*
 * Shows the no-device text when CheckDeviceThread finds neither an audio nor a Bluetooth
 * connection.
 */
package com.cylalix.tydevicelib.api.impl;

class CheckDeviceNoDeviceNotifier implements Runnable {
    final CheckDeviceThread owner;

    CheckDeviceNoDeviceNotifier(CheckDeviceThread owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.driver.swipeDelegate.onDisplayText("当前无设备连接");
    }
}
