/*
 * Posted when updateWorkKeys flags the PIK as failed. The delegate gets the same false result as
 * for a TDK failure.
 */
package com.cylalix.tydevicelib.api.impl;

class PikFailNotifier implements Runnable {

    private final WorkKeyUpdateThread updateThread;

    PikFailNotifier(WorkKeyUpdateThread updateThread) {
        this.updateThread = updateThread;
    }

	@Override
	public void run() {
        updateThread.driver.swipeDelegate.onReturnUpdateWorkKeyResult(false);
	}
	
}
