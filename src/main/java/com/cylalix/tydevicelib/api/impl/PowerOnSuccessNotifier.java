/*
 * Reports a successful power-on with empty data and zero length, not the reply bytes, after a 0x90
 * 0x00 status.
 */
package com.cylalix.tydevicelib.api.impl;

class PowerOnSuccessNotifier implements Runnable {
    final PowerOnIccThread owner;

    PowerOnSuccessNotifier(PowerOnIccThread owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.driver.swipeDelegate.onReturnPowerOnIccResult(true, "", 0);
    }
}
