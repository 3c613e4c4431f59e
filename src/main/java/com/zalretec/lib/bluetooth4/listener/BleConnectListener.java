/*
 * Callbacks for each stage of a Bluetooth LE connection: connect result or timeout, service
 * discovery result, and disconnect.
 */
package com.zalretec.lib.bluetooth4.listener;

public interface BleConnectListener {
	void connectedTimeout();

	void servicesFoundFailed();

	void connectedFailed();

	void connectedSuccess();

	/**
	 *断开设备
	 */
	void disconnectedBleSuccess();

	void servicesFoundSuccess();


}
