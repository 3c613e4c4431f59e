/*
 * Reports a true device check result when the audio path's reply ends with 0x90 0x00.
 */
package com.cylalix.tydevicelib.api.impl;

class CheckDeviceSuccessNotifier implements Runnable {
    final CheckDeviceThread owner;

    CheckDeviceSuccessNotifier(CheckDeviceThread owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.driver.swipeDelegate.onReturnCheckDeviceResult(true);
    }
}
