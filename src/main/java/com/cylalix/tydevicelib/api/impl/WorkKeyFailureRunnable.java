/*
 * Tells the swipe delegate of the worker's driver that the work-key update failed, by passing
 * false.
 */
package com.cylalix.tydevicelib.api.impl;

class WorkKeyFailureRunnable implements Runnable {
    final WorkKeyUpdateThread worker;
    WorkKeyFailureRunnable(WorkKeyUpdateThread worker) {
        this.worker = worker;
    }
    @Override
    public void run() {
        worker.driver.swipeDelegate.onReturnUpdateWorkKeyResult(false);
    }
}
