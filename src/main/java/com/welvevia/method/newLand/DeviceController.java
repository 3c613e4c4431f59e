package com.welvevia.method.newLand;

import android.content.Context;

import com.newland.me.DeviceManager;
import com.newland.mtype.ConnectionCloseEvent;
import com.newland.mtype.DeviceInfo;
import com.newland.mtype.conn.DeviceConnParams;
import com.newland.mtype.event.DeviceEventListener;
import com.newland.mtype.module.common.emv.EmvModule;
import com.newland.mtype.module.common.pin.AccountInputType;
import com.newland.mtype.module.common.pin.PinInputEvent;
import com.newland.mtype.module.common.pin.WorkingKeyType;
import com.newland.mtype.module.common.swiper.SwipResult;

public interface DeviceController {
	/**
	 * 设备初始化
	 * 
	 * @param context
	 * @param driverClassName
	 * @param connectparams
	 * @param eventListener
	 */
	public void init(Context context,String driverClassName,DeviceConnParams connectparams,DeviceEventListener<ConnectionCloseEvent> eventListener);
	
	/**
	 * 获取设备驱动暴露的各种信息
	 * @return
	 */
	DeviceInfo getDeviceInfo();
	/**
	 * 获取设备信息,仅供me11使用
	 */
	DeviceInfo getDeviceInfoMe11();
	/**
	 * 获取当前可用驱动版本
	 * @return
	 */
	String getCurrentDriverVersion();
	/**
	 * 设备断开链接
	 */
	void disConnect();
	/**
	 * 销毁设备控制器
	 */
	void destroy();
	/**
	 * 是否已连接
	 */
	void isConnected();
	/**
	 * 连接设备
	 * @throws Exception
	 */
	void connect() throws Exception;
	/**
	 * 获取磁道信息
	 * @param timeout 超时时间
	 * @return SwipResult
	 * @throws InterruptedException
	 */
	SwipResult getTrackText(int timeout) throws InterruptedException;
	EmvModule getEmvModule();
	/**
	 * 获取链接参数
	 * @return 链接参数
	 */
	DeviceConnParams getDeviceConnParams();
	/**
	 * 更新工作密钥
	 * @param workingKeyType 密钥类型
	 * @param encryptData 加密数据
	 * @param checkValue 校验数据
	 */
	void updateWorkingKey(WorkingKeyType workingKeyType, byte[] encryptData,byte[] checkValue);
	/**仅供me11使用
	 * 更新工作密钥
	 * @param workingKeyType 密钥类型
	 * @param encryptData 加密数据
	 * @param checkValue 校验数据
	 */
	void updateWorkingKeyMe11(WorkingKeyType workingKeyType, byte[] encryptData,byte[] checkValue);
	/**
	 * 获取设备连接状态
	 * @return connState
	 */
	DeviceManager.DeviceConnState getDeviceConnState();
	PinInputEvent startPininput(String tilte,int time,String content);
	PinInputEvent startPininput(AccountInputType accoutInput,
			String cardNo, int pinLen, boolean disableCancel, String keyboardRand,
			long timeout) throws InterruptedException;
	/**
	 * 在设备上显示消息
	 * @param msg 消息
	 */
	void showMessage(String msg);
	/**
	 * 在设备上显示消息
	 * @param msg 消息
	 * @param times 超时时间
	 */
	void showMessageWithinTime(String msg, int times);
	/**
	 * 重置设备
	 */
	void reset();
	/**
	 * 清除设备当前显示
	 */
	void clearScreen();
}
