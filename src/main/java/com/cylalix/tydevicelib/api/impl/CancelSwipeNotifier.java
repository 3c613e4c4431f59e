/*
 * Holds a CheckCardTask only to reach its driver, then shows the delegate a text message that the
 * swipe was cancelled.
 */
package com.cylalix.tydevicelib.api.impl;

/**
 * 回调主线程提示用户取消了刷卡操作
 * 
 */
class CancelSwipeNotifier implements Runnable {

	private final CheckCardTask checkCardTask;

	CancelSwipeNotifier(CheckCardTask checkCardTask) {
		this.checkCardTask = checkCardTask;
	}

	@Override
	public void run() {
		checkCardTask.driver.swipeDelegate.onDisplayText("用户取消了刷卡操作");
	}

}
