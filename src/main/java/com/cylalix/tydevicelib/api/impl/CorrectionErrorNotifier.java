/*
 * Reports a communication error through onError when CorrectionThread gets no reply or catches an
 * exception.
 */
package com.cylalix.tydevicelib.api.impl;

import com.welvevia.device.api.SwipeBasic;

class CorrectionErrorNotifier implements Runnable {
    final CorrectionThread owner;

    CorrectionErrorNotifier(CorrectionThread owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.driver.swipeDelegate.onError(SwipeBasic.ErrorCode.COMM_ERROR, "冲正异常");
    }
}
