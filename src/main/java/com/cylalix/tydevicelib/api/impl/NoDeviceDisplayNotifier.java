/*
 * Shows the no-device text through the delegate reached from the CheckCardTask owner's driver.
 */
package com.cylalix.tydevicelib.api.impl;

class NoDeviceDisplayNotifier implements Runnable {
    final CheckCardTask owner;

    NoDeviceDisplayNotifier(CheckCardTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.driver.swipeDelegate.onDisplayText("当前无设备连接");
    }
}
