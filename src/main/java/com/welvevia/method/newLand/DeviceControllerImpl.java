/*
 * Keeps a process-wide controller that stores configuration only. getInstance lazily creates the
 * single instance, and init overwrites its driver name and connection parameters.
 * getDeviceConnParams hands the parameters back, and destroy drops the instance so the next
 * getInstance builds a fresh one. disConnect and isConnected return without doing anything, and
 * the device operations fail through noDriver.
 */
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

/**
 * ME3x 设备控制器(Me3xDeviceDriver 使用，app 未用到)。本工程没有集成 ME3x 驱动，
 * init 只记下参数，需要设备的操作都抛 UnsupportedOperationException。
 */
public class DeviceControllerImpl implements DeviceController {

	/**
	 * Shared by all callers until destroy clears it.
	 */
	private static DeviceControllerImpl instance;

	private String driverClassName;
	private DeviceConnParams connParams;

	private DeviceControllerImpl(String driverClassName) {
		this.driverClassName = driverClassName;
	}

	/**
	 * The name is used only when the instance is first created. Later calls return the existing
	 * object with its current name, which init may have replaced since then.
	 */
	public static DeviceController getInstance(String driverClassName) {
		if (instance == null) {
			instance = new DeviceControllerImpl(driverClassName);
		}
		return instance;
	}

	/**
	 * A new exception is built for each call, so every throw carries the driver name current at
	 * that moment.
	 */
	private UnsupportedOperationException noDriver() {
		return new UnsupportedOperationException("未集成ME3x驱动:" + driverClassName);
	}

	@Override
	public void init(Context context, String driverClassName, DeviceConnParams connectparams, DeviceEventListener<ConnectionCloseEvent> eventListener) {
		this.driverClassName = driverClassName;
		// The values are stored only so that getDeviceConnParams can return them. No connection is
		// attempted, and the context and listener are not kept.
		this.connParams = connectparams;
	}

	@Override
	public DeviceInfo getDeviceInfo() {
		throw noDriver();
	}

	@Override
	public DeviceInfo getDeviceInfoMe11() {
		throw noDriver();
	}

	@Override
	public String getCurrentDriverVersion() {
		throw noDriver();
	}

	@Override
	public void disConnect() {
	}

	@Override
	public void destroy() {
		// Clearing the static reference lets a later getInstance start over with a new driver name
		// and no parameters.
		instance = null;
	}

	@Override
	public void isConnected() {
	}

	@Override
	public void connect() throws Exception {
		throw noDriver();
	}

	@Override
	public SwipResult getTrackText(int timeout) throws InterruptedException {
		throw noDriver();
	}

	@Override
	public EmvModule getEmvModule() {
		throw noDriver();
	}

	@Override
	public DeviceConnParams getDeviceConnParams() {
		// Returns null until init has been called on this instance.
		return connParams;
	}

	@Override
	public void updateWorkingKey(WorkingKeyType workingKeyType, byte[] encryptData, byte[] checkValue) {
		throw noDriver();
	}

	@Override
	public void updateWorkingKeyMe11(WorkingKeyType workingKeyType, byte[] encryptData, byte[] checkValue) {
		throw noDriver();
	}

	@Override
	public DeviceManager.DeviceConnState getDeviceConnState() {
		throw noDriver();
	}

	@Override
	public PinInputEvent startPininput(String tilte, int time, String content) {
		throw noDriver();
	}

	@Override
	public PinInputEvent startPininput(AccountInputType accoutInput, String cardNo, int pinLen, boolean disableCancel, String keyboardRand, long timeout) throws InterruptedException {
		throw noDriver();
	}

	@Override
	public void showMessage(String msg) {
		throw noDriver();
	}

	@Override
	public void showMessageWithinTime(String msg, int times) {
		throw noDriver();
	}

	@Override
	public void reset() {
		throw noDriver();
	}

	@Override
	public void clearScreen() {
		throw noDriver();
	}
}
