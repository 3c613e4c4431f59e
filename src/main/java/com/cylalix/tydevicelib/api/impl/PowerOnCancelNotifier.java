/*
 * On a reply ending 0x80 0x05, reports a failed power-on with empty data and zero length, then
 * shows the user-cancelled text.
 */
package com.cylalix.tydevicelib.api.impl;

class PowerOnCancelNotifier implements Runnable {
    final PowerOnIccThread owner;

    PowerOnCancelNotifier(PowerOnIccThread owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.driver.swipeDelegate.onReturnPowerOnIccResult(false, "", 0);
        owner.driver.swipeDelegate.onDisplayText("用户点击了取消上电按钮");
    }
}
