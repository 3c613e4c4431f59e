/*
 * On a reply ending 0x80 0x02, reports a failed power-on with empty data and zero length, then
 * shows the timeout text.
 */
package com.cylalix.tydevicelib.api.impl;

class PowerOnTimeoutNotifier implements Runnable {
    final PowerOnIccThread owner;

    PowerOnTimeoutNotifier(PowerOnIccThread owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.driver.swipeDelegate.onReturnPowerOnIccResult(false, "", 0);
        owner.driver.swipeDelegate.onDisplayText("上电失败:操作超时");
    }
}
