/*
 * Callbacks reporting whether data was sent or received, with received values delivered as
 * strings.
 */
package com.zalretec.lib.bluetooth4.listener;

public interface BleDataListener {
	void sendDataFailed();

	void sendDataSuccess();

	void receiverData(String value);

	void receiveDataFail();

	void receiveDataTest(String result);
}
