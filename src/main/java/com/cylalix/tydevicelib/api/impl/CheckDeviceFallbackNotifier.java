/*
 * Reports a false device check result whenever CheckDeviceThread reaches its end without an
 * earlier return.
 */
package com.cylalix.tydevicelib.api.impl;

class CheckDeviceFallbackNotifier implements Runnable {
    final CheckDeviceThread owner;

    CheckDeviceFallbackNotifier(CheckDeviceThread owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.driver.swipeDelegate.onReturnCheckDeviceResult(false);
    }
}
