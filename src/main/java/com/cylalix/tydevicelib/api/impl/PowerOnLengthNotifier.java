/*
 * Reports a failed power-on with empty data and zero length when transcommand returns a
 * non-positive value other than -3.
 */
package com.cylalix.tydevicelib.api.impl;

class PowerOnLengthNotifier implements Runnable {
    final PowerOnIccThread owner;

    PowerOnLengthNotifier(PowerOnIccThread owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.driver.swipeDelegate.onReturnPowerOnIccResult(false, "", 0);
    }
}
