/*
 * Shows the no-device text when PowerOnIccThread finds neither an audio nor a Bluetooth
 * connection.
 */
package com.cylalix.tydevicelib.api.impl;

class PowerOnNoDeviceNotifier implements Runnable {
    final PowerOnIccThread owner;

    PowerOnNoDeviceNotifier(PowerOnIccThread owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.driver.swipeDelegate.onDisplayText("当前无设备连接");
    }
}
