package com.zalretec.lib.model;

/**
 * 设备更新数据
 */
public class DevicesUpdateState {

	// 更新状态
	public String state;

	// 电池电量
	public String batteryState;
}
