/*
 * Reports a communication error through onError when ConfirmTransactionThread catches an exception
 * during the confirm step.
 */
package com.cylalix.tydevicelib.api.impl;

import com.welvevia.device.api.SwipeBasic;

class ConfirmErrorNotifier implements Runnable {
    final ConfirmTransactionThread owner;

    ConfirmErrorNotifier(ConfirmTransactionThread owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.driver.swipeDelegate.onError(SwipeBasic.ErrorCode.COMM_ERROR, "交易确认异常");
    }
}
