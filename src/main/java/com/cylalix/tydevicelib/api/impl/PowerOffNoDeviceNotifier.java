/*
 * Shows the no-device text when PowerOffIccThread finds neither an audio nor a Bluetooth
 * connection.
 */
package com.cylalix.tydevicelib.api.impl;

class PowerOffNoDeviceNotifier implements Runnable {
    final PowerOffIccThread owner;

    PowerOffNoDeviceNotifier(PowerOffIccThread owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.driver.swipeDelegate.onDisplayText("当前无设备连接");
    }
}
