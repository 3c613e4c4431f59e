/*
 * Reports a communication error through onError when CheckDeviceThread catches an exception while
 * querying the device.
 */
package com.cylalix.tydevicelib.api.impl;

import com.welvevia.device.api.SwipeBasic;

class CheckDeviceErrorNotifier implements Runnable {
    final CheckDeviceThread owner;

    CheckDeviceErrorNotifier(CheckDeviceThread owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.driver.swipeDelegate.onError(SwipeBasic.ErrorCode.COMM_ERROR, "获取设备信息异常");
    }
}
