/*
 * Callbacks a SwipeBasic driver uses to report results and device events. The request methods in
 * SwipeBasic return void, so each answer comes back here instead; for example getDeviceID is
 * answered by onReturnDeviceID and updateWorkKey by onReturnUpdateWorkKeyResult. The delegate is
 * registered with setSwipeDelegate.
 */
package com.welvevia.device.api;

import java.util.Hashtable;

public interface SwipeBasicDelegate {

	/**
	 * battery is low
	 */
	void onBatteryLow(SwipeBasic.BatteryStatus status);

	/**
	 * 连接上
	 */
	void onDeviceConnected();

	/**
	 * 断开链接
	 */
	void onDeviceDisconnected();

	/**
	 * 设备插上
	 */
	void onDevicePlugged();

	/**
	 * 设备拔出
	 */
	void onDeviceUnplugged();

	/**
	 * 出现错误
	 * @param sMessage
	 *            error description
	 */
	void onError(SwipeBasic.ErrorCode errorCode, String sMessage);

	/**
	 * 无设备被检测到
	 */
	void onNoDeviceDetected();

	/**
	 * 设备关机
	 */
	void onPowerDown();

	void onReturnUpdateTSerialNumber(boolean result);
	/**
	 * 返回 检卡结果
	 * 返回卡片信息
	 */
	void onReturnCheckCardResult(SwipeBasic.CheckCardResult result, Hashtable<String, String> decodeData);

    void onReturnCheckDeviceResult(boolean result);
    void onReturnDeviceAuth(boolean result);
    void onReturnDeviceID(String sDeviceID);
	/**
	 * 返回设备的DeviceInfo
	 */
	void onReturnDeviceInfo(Hashtable<String, String> deviceInfo);
    /**
     * result says whether the PIN was entered, bypassed, cancelled or unsupported; sPin
     * accompanies it.
     */
    void onReturnPIN(SwipeBasic.PINResult result, String sPin);
    void onReturnTSerialNumber(String sSerialNum);

    void onReturnUpdateWorkKeyResult(boolean result);
	void onDisplayText(String text);

	void onWaitForCard();
}
