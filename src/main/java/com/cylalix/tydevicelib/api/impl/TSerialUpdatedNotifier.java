/*
 * Posted by TSerialNumberThread once the device reply ends in 0x90 0x00, so it always reports true
 * to the delegate.
 */
package com.cylalix.tydevicelib.api.impl;

class TSerialUpdatedNotifier implements Runnable {

	private final TSerialNumberThread tSerialNumberThread;

    TSerialUpdatedNotifier(TSerialNumberThread tSerialNumberThread) {
		this.tSerialNumberThread = tSerialNumberThread;
	}

	@Override
	public void run() {
		tSerialNumberThread.driver.swipeDelegate.onReturnUpdateTSerialNumber(true);
	}
	
}
