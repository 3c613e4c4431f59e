/*
 * Reports a false device check result when the non-audio path's transcommand returns -3.
 */
package com.cylalix.tydevicelib.api.impl;

class CheckDeviceTerminatedNotifier implements Runnable {
    final CheckDeviceThread owner;

    CheckDeviceTerminatedNotifier(CheckDeviceThread owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.driver.swipeDelegate.onReturnCheckDeviceResult(false);
    }
}
