/*
 * Reports a failed APDU result, with empty text and zero length, after ApduThread catches an
 * exception.
 */
package com.cylalix.tydevicelib.api.impl;

class ApduExceptionNotifier implements Runnable {
    final ApduThread owner;

    ApduExceptionNotifier(ApduThread owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.driver.swipeDelegate.onReturnApduResult(false, "", 0);
    }
}
