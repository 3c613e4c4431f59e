/*
 * Reports a false card power-off result when the reply's last two bytes are not 0x90 0x00.
 */
package com.cylalix.tydevicelib.api.impl;

class PowerOffFailNotifier implements Runnable {
    final PowerOffIccThread owner;

    PowerOffFailNotifier(PowerOffIccThread owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.driver.swipeDelegate.onReturnPowerOffIccResult(false);
    }
}
