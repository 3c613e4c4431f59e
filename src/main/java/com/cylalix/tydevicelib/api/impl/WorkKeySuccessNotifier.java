/*
 * Posted by WorkKeyUpdateThread only when both the TDK and PIK updates succeed, and reports true
 * to the delegate.
 */
package com.cylalix.tydevicelib.api.impl;

class WorkKeySuccessNotifier implements Runnable {

    private final WorkKeyUpdateThread updateThread;

    WorkKeySuccessNotifier(WorkKeyUpdateThread updateThread) {
        this.updateThread = updateThread;
    }

	@Override
	public void run() {
        updateThread.driver.swipeDelegate.onReturnUpdateWorkKeyResult(true);
	}
	
}
