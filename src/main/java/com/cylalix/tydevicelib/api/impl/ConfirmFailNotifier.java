/*
 * Shows the command-failed text when the driver's myConfirmTransaction returns false.
 */
package com.cylalix.tydevicelib.api.impl;

class ConfirmFailNotifier implements Runnable {
    final ConfirmTransactionThread owner;

    ConfirmFailNotifier(ConfirmTransactionThread owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.driver.swipeDelegate.onDisplayText("指令执行失败");
    }
}
