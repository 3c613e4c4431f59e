/*
 * Reports a false card power-off result when transcommand returns a length of zero or less.
 */
package com.cylalix.tydevicelib.api.impl;

class PowerOffLengthNotifier implements Runnable {
    final PowerOffIccThread owner;

    PowerOffLengthNotifier(PowerOffIccThread owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.driver.swipeDelegate.onReturnPowerOffIccResult(false);
    }
}
