/*
 * Reports a failed work-key update to the delegate, taking the driver directly instead of the
 * update thread.
 */
package com.cylalix.tydevicelib.api.impl;

class WorkKeyFailNotifier implements Runnable {

	final private TYDeviceDriver driver;

    WorkKeyFailNotifier(TYDeviceDriver driver) {
		this.driver = driver;
	}

	@Override
	public void run() {
		driver.swipeDelegate.onReturnUpdateWorkKeyResult(false);
	}
	
}
