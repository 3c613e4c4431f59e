/*
 * Posted when TSerialNumberThread throws, and reports the failed serial-number update to the
 * delegate as a communication error.
 */
package com.cylalix.tydevicelib.api.impl;

import com.welvevia.device.api.SwipeBasic;

class TSerialErrorNotifier implements Runnable {

	private final TSerialNumberThread tSerialNumberThread;

    TSerialErrorNotifier(TSerialNumberThread tSerialNumberThread) {
		this.tSerialNumberThread = tSerialNumberThread;
	}

	@Override
	public void run() {
		tSerialNumberThread.driver.swipeDelegate.onError(SwipeBasic.ErrorCode.COMM_ERROR, "更新流水号异常");
	}
	
}
