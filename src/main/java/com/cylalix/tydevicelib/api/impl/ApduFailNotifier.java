/*
 * Reports a failed APDU result, with empty text and zero length, when ApduThread leaves the driver
 * uninitialized.
 */
package com.cylalix.tydevicelib.api.impl;

class ApduFailNotifier implements Runnable {
    final ApduThread owner;

    ApduFailNotifier(ApduThread owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.driver.swipeDelegate.onReturnApduResult(false, "", 0);
    }
}
