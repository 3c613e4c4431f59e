/*
 * Shows the command-succeeded text when the driver's myConfirmTransaction returns true.
 */
package com.cylalix.tydevicelib.api.impl;

class ConfirmSuccessNotifier implements Runnable {
    final ConfirmTransactionThread owner;

    ConfirmSuccessNotifier(ConfirmTransactionThread owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.driver.swipeDelegate.onDisplayText("指令执行成功");
    }
}
