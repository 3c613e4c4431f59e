/*
 * Holds a CheckCardTask only to reach its driver, and reports a swipe failure to the delegate as a
 * communication error.
 */
package com.cylalix.tydevicelib.api.impl;

import com.welvevia.device.api.SwipeBasic;

/**
 * 回调主线程用户表现弹出刷卡异常提示
 * 
 */
class SwipeErrorNotifier implements Runnable {

	private final CheckCardTask checkCardTask;

	SwipeErrorNotifier(CheckCardTask checkCardTask) {
		this.checkCardTask = checkCardTask;
	}

	@Override
	public void run() {
		checkCardTask.driver.swipeDelegate.onError(SwipeBasic.ErrorCode.COMM_ERROR, "刷卡异常");
	}

}
