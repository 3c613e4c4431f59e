/*
 * Reports a false device check result, posted right after the no-device text.
 */
package com.cylalix.tydevicelib.api.impl;

class CheckDeviceFailNotifier implements Runnable {
    final CheckDeviceThread owner;

    CheckDeviceFailNotifier(CheckDeviceThread owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.driver.swipeDelegate.onReturnCheckDeviceResult(false);
    }
}
