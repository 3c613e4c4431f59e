/*
 * Reports a true card power-off result when the reply ends with status 0x90 0x00.
 */
package com.cylalix.tydevicelib.api.impl;

class PowerOffSuccessNotifier implements Runnable {
    final PowerOffIccThread owner;

    PowerOffSuccessNotifier(PowerOffIccThread owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.driver.swipeDelegate.onReturnPowerOffIccResult(true);
    }
}
