/*
 * Posted when updateWorkKeys flags the TDK as failed, and gives the delegate a plain false result.
 */
package com.cylalix.tydevicelib.api.impl;

class TdkFailNotifier implements Runnable {

    private final WorkKeyUpdateThread updateThread;

    TdkFailNotifier(WorkKeyUpdateThread updateThread) {
        this.updateThread = updateThread;
    }

	@Override
	public void run() {
        updateThread.driver.swipeDelegate.onReturnUpdateWorkKeyResult(false);
	}
	
}
