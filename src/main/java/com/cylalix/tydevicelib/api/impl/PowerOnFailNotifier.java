/*
 * Reports a failed power-on, with empty data and zero length, for a bad status or a caught
 * exception.
 */
package com.cylalix.tydevicelib.api.impl;

class PowerOnFailNotifier implements Runnable {
    final PowerOnIccThread owner;

    PowerOnFailNotifier(PowerOnIccThread owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.driver.swipeDelegate.onReturnPowerOnIccResult(false, "", 0);
    }
}
