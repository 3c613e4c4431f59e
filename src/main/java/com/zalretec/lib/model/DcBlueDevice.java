/*
 * Holds one Bluetooth scan result as a serializable bean: device name, address, signal strength
 * kept as text, and the raw scan record bytes, filled through the constructor or the setters.
 */
package com.zalretec.lib.model;

import java.io.Serializable;

/**
 * 蓝牙搜索到的设备
 */
public class DcBlueDevice implements Serializable {
	/**
	 * Fixed version id that Java serialization uses to match stored or sent instances to this
	 * class.
	 */
	private static final long serialVersionUID = -8395384722813322207L;

	private String deviceName;
	private String address;
	private String mRssi;
	private byte[] scanRecord;

	public DcBlueDevice() {
	}

	public DcBlueDevice(String deviceName, String address, String mRssi, byte[] scanRecord) {
		this.deviceName = deviceName;
		this.address = address;
		this.mRssi = mRssi;
		this.scanRecord = scanRecord;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public String getmRssi() {
		return mRssi;
	}

	public void setmRssi(String mRssi) {
		this.mRssi = mRssi;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * Returns the stored array itself, so changes made by the caller show up in this object.
	 */
	public byte[] getScanRecord() {
		return scanRecord;
	}

	public void setScanRecord(byte[] scanRecord) {
		this.scanRecord = scanRecord;
	}

}
