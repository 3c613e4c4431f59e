/*
 * Reports a false card power-off result when PowerOffIccThread catches an exception while sending
 * its command.
 */
package com.cylalix.tydevicelib.api.impl;

class PowerOffExceptionNotifier implements Runnable {
    final PowerOffIccThread owner;

    PowerOffExceptionNotifier(PowerOffIccThread owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.driver.swipeDelegate.onReturnPowerOffIccResult(false);
    }
}
