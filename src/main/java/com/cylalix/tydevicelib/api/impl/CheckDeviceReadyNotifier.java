/*
 * Reports a true device check result when the non-audio path gets any transcommand return other
 * than -3.
 */
package com.cylalix.tydevicelib.api.impl;

class CheckDeviceReadyNotifier implements Runnable {
    final CheckDeviceThread owner;

    CheckDeviceReadyNotifier(CheckDeviceThread owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.driver.swipeDelegate.onReturnCheckDeviceResult(true);
    }
}
