/*
 * Shows the power-on-terminated text for a -3 return; no power-on result callback is made.
 */
package com.cylalix.tydevicelib.api.impl;

class PowerOnTerminatedNotifier implements Runnable {
    final PowerOnIccThread owner;

    PowerOnTerminatedNotifier(PowerOnIccThread owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.driver.swipeDelegate.onDisplayText("卡片上电操作终止");
    }
}
