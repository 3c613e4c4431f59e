/*
 * Implements the SwipeICC interface as one process-wide instance over TY71142DeviceAbility. Most
 * public operations first check that the device API, the swipe delegate and the handler exist,
 * then start a worker thread (such as CheckCardTask) that talks to the device and posts its
 * outcome as Runnables on handler. Delegate callbacks therefore mostly run on that handler's
 * looper thread; interruptDevice is the exception and calls the delegate directly. Worker threads
 * read and write the package-private fields here, and CheckCardTask uses the decoding helpers.
 * setSwipeDelegate has to come first, since most operations are dropped without a delegate.
 */
package com.cylalix.tydevicelib.api.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.welvevia.device.api.SwipeBasic;
import com.welvevia.device.api.SwipeBasicDelegate;
import com.welvevia.device.api.SwipeICC;
import com.welvevia.device.api.SwipeICCDelegate;
import com.cylalix.device.facade.TYDeviceType;
import com.cylalix.tydevicelib.api.utils.HexUtils;

import java.util.Hashtable;

public class TYDeviceDriver implements SwipeICC {
	String logTag = TYDeviceDriver.class.getSimpleName();
	/**
	 * Static, so it is shared by all uses of the class; the constructor sets it for Bluetooth and
	 * startAudio changes it to audio.
	 */
	static String deviceType = "BlueToothDevice";
	/**
	 * Set by CheckCardTask to the decoded PN of the current read, and null while a read has none.
	 */
	String devicePN;
	/**
	 * When non-null, CheckCardTask uses it as the device ID instead of asking the device.
	 */
	String deviceSN = null;
	/**
	 * Changed only by startAudio and stopAudio; isAudioConnected also requires a headset to be
	 * present.
	 */
	private boolean audioConnected = false;
	boolean initialized = false;
	String serialNumber;

	Context context;
	/**
	 * Every worker posts its callbacks here, so its looper decides the thread delegate callbacks
	 * run on.
	 */
	Handler handler;
	TY71142DeviceAbility deviceApi;
	/**
	 * volatile so the unsynchronized first check in getInstance sees a fully built instance.
	 */
	private static volatile TYDeviceDriver instance;

	SwipeICCDelegate swipeDelegate;

	BroadcastReceiver pinReceiver;
	BroadcastReceiver headsetReceiver;
	int pinMode;

	private TYDeviceDriver(Context context) {
		this.context = context;

		// A thread without a looper (a plain worker thread) gets the main looper; otherwise
		// callbacks return to the creating thread.
		if (Looper.myLooper() == null) {
			handler = new Handler(Looper.getMainLooper());
		} else {
			handler = new Handler(Looper.myLooper());
		}

		// The device starts in Bluetooth mode; startAudio re-initialises it for audio.
		deviceApi = TY71142DeviceAbility.getInstance(this.context);
		deviceApi.initDevice(TYDeviceType.BT_DEVICE);
		deviceType = "BlueToothDevice";
		Log.d(logTag, deviceApi.getAPIVersion());
	}

	/**
	 * Double-checked locking: only the first call's context is kept, and later calls return the
	 * same instance whatever context they pass.
	 */
	public static TYDeviceDriver getInstance(Context context) {
		if (instance != null) {
			return instance;
		} else {
			synchronized (TYDeviceDriver.class) {
				if (instance == null) {
					instance = new TYDeviceDriver(context);
				}
			}

			return instance;
		}
	}

	@Override
	public void resetSwipe() {
	}

	@Override
	public void setSwipeDelegate(SwipeBasicDelegate delegate) {
		// A delegate that is not a SwipeICCDelegate is logged, and the previous delegate, possibly
		// null, stays in place.
		try {
			swipeDelegate = (SwipeICCDelegate) delegate;
		} catch (ClassCastException e) {
			Log.d(logTag, "设置代理出错:强制类型转换出错");
		} catch (Exception e) {
			Log.d(logTag, "设置代理出错:未知错误");
		}
	}

	@Override
	public String getApiVersion() {
		return "V1.00.00.R6486";
	}

	@Override
	public void startAudio() {
		if (deviceApi == null) {
			Log.d(logTag, "startAudio tytyMposAPI is null");
			return;
		}

		if (swipeDelegate == null) {
			Log.d(logTag, "startAudio swipeICCDelegate is null");
			return;
		}

		if (handler == null) {
			Log.d(logTag, "startAudio mHandler is null");
			return;
		}

		try {
			// Switches the device to audio mode before connecting, and this persists for later
			// calls.
			deviceApi.initDevice(TYDeviceType.AUDIO_DEVICE);
			deviceType = "AudioDevice";

			Boolean isDeviceConnected = deviceApi.connectDevice(null, false);

			// The plugged or unplugged Runnable is posted before audioConnected changes, but it
			// runs later on the handler thread.
			if (isDeviceConnected) {
				Log.d(logTag, "音频连接成功");
				handler.post(new DevicePluggedRunnable(this));
				audioConnected = true;
			} else {
				Log.d(logTag, "音频连接失败");
				handler.post(new DeviceUnpluggedRunnable(this));
				audioConnected = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(logTag, "调用startAudio的时候出现异常");
		}
	}

	@Override
	public void stopAudio() {
		deviceApi.disconnectDevice();
		audioConnected = false;
	}

	@Override
	public void startBluetooth(String devPN, String blueName) {
		// Same three guards as most entry points: if any is missing the call is only logged and no
		// callback is posted.
		if (deviceApi == null) {
			Log.d(logTag, "startBluetooth tytyMposAPI is null");
			return;
		}

		if (swipeDelegate == null) {
			Log.d(logTag, "startBluetooth swipeICCDelegate is null");
			return;
		}

		if (handler == null) {
			Log.d(logTag, "startBluetooth mHandler is null");
			return;
		}

		// Returns at once; connecting happens on BluetoothConnectThread.
		new BluetoothConnectThread(this, blueName).start();
	}

	@Override
	public void stopBluetooth() {
		if (deviceApi == null) {
			Log.d(logTag, "stopBluetooth tytyMposAPI is null");
			return;
		}

		if (swipeDelegate == null) {
			Log.d(logTag, "stopBluetooth swipeICCDelegate is null");
			return;
		}

		if (handler == null) {
			Log.d(logTag, "stopBluetooth mHandler is null");
			return;
		}

		Log.d(logTag, "stopbluetooth");
		new BluetoothDisconnectThread(this).start();
	}

	@Override
	public boolean isDevicePresent() {
		return isAudioWireHeadsetOn();
	}

	@Override
	public boolean isBTConnected(String pn, String mac) {
		if (deviceApi == null) {
			Log.d(logTag, "isBTConnected tytyMposAPI is null");
			return false;
		}

		return deviceApi.isDeviceConnected();
	}

	@Override
	public void getDeviceInfo() {
		if (deviceApi == null) {
			Log.d(logTag, "getDeviceInfo tytyMposAPI is null");
			return;
		}

		if (swipeDelegate == null) {
			Log.d(logTag, "getDeviceInfo swipeICCDelegate is null");
			return;
		}

		if (handler == null) {
			Log.d(logTag, "getDeviceInfo mHandler is null");
			return;
		}

		new GetDeviceInfoThread(this).start();
	}

	@Override
	public void checkDevice() {
		if (deviceApi == null) {
			Log.d(logTag, "checkDevice tytyMposAPI is null");
			return;
		}

		if (swipeDelegate == null) {
			Log.d(logTag, "checkDevice swipeICCDelegate is null");
			return;
		}

		if (handler == null) {
			Log.d(logTag, "checkDevice mHandler is null");
			return;
		}

		new CheckDeviceThread(this).start();
	}

	@Override
	public void getDeviceID() {
		if (deviceApi == null) {
			Log.d(logTag, "getDeviceID tytyMposAPI is null");
			return;
		}

		if (swipeDelegate == null) {
			Log.d(logTag, "getDeviceID swipeICCDelegate is null");
			return;
		}

		if (handler == null) {
			Log.d(logTag, "getDeviceID mHandler is null");
			return;
		}

		new GetDeviceIdThread(this).start();
	}

	@Override
	public void powerOnIcc() {
		if (deviceApi == null) {
			Log.d(logTag, "powerOnIcc tytyMposAPI is null");
			return;
		}

		if (swipeDelegate == null) {
			Log.d(logTag, "powerOnIcc swipeICCDelegate is null");
			return;
		}

		if (handler == null) {
			Log.d(logTag, "powerOnIcc mHandler is null");
			return;
		}

		new PowerOnIccThread(this).start();
	}

	@Override
	public void powerOffIcc() {
		if (deviceApi == null) {
			Log.d(logTag, "powerOffIcc tytyMposAPI is null");
			return;
		}

		if (swipeDelegate == null) {
			Log.d(logTag, "powerOffIcc swipeICCDelegate is null");
			return;
		}

		if (handler == null) {
			Log.d(logTag, "powerOffIcc mHandler is null");
			return;
		}

		new PowerOffIccThread(this).start();
	}

	@Override
	public void requestPIN(String data, int mode) {
		if (deviceApi == null) {
			Log.d(logTag, "requestPIN tytyMposAPI is null");
			return;
		}

		if (swipeDelegate == null) {
			Log.d(logTag, "requestPIN swipeICCDelegate is null");
			return;
		}

		if (handler == null) {
			Log.d(logTag, "requestPIN mHandler is null");
			return;
		}

		// Any mode other than 0 or 1 is logged and dropped with no callback.
		if (mode != 0 && mode != 1) {
			Log.e(logTag, "pin mode error.");
			return;
		}

		new PinEntryThread(this, (byte) mode, data).start();
	}

	@Override
	public void updateWorkKey(String masterKey, String masterKeyCheckValue, String pinKey, String pinKeyCheckValue) {
		// Each key is joined with its check value before validation, so the combined strings must
		// be at least 40 characters long.
		masterKey = masterKey + masterKeyCheckValue;
		pinKey = pinKey + pinKeyCheckValue;

		if (deviceApi == null) {
			Log.d(logTag, "updateWorkKey tytyMposAPI is null");
			return;
		}

		if (swipeDelegate == null) {
			Log.d(logTag, "updateWorkKey swipeICCDelegate is null");
			return;
		}

		if (handler == null) {
			Log.d(logTag, "updateWorkKey mHandler is null");
			return;
		}

		// A short key is reported through WorkKeyFailNotifier, unlike the guard failures above,
		// which post nothing.
		if (masterKey == null || pinKey == null || masterKey.length() < 40 || pinKey.length() < 40) {
			Log.e(logTag, "更新工作密钥失败:传入的数据长度有误");
			handler.post(new WorkKeyFailNotifier(this));
			return;
		}

		if (!isAudioConnected() && !isBTConnected((String) null, (String) null)) {
			Log.e(logTag, "当前无设备连接");
			handler.post(new NoDeviceDisplayNotifier2(this));
			return;
		}

		new WorkKeyUpdateThread(this, masterKey, pinKey).start();
	}

	@Override
	public void sendOnlineProcessResult(Hashtable onlineResult) {
		if (deviceApi == null) {
			Log.d(logTag, "sendOnlineProcessResult tytyMposAPI is null");
			return;
		}

		if (swipeDelegate == null) {
			Log.d(logTag, "sendOnlineProcessResult swipeICCDelegate is null");
			return;
		}

		if (handler == null) {
			Log.d(logTag, "sendOnlineProcessResult mHandler is null");
			return;
		}

		if (onlineResult == null || onlineResult.size() == 0) {
			Log.d(logTag, "准备取冲正数据");
			Log.e(logTag, "设备当前不支持取冲正数据");
			handler.post(new UnsupportedCorrectionNotifier(this));
			return;
		}

		String icData = (String) onlineResult.get("icData");
		String authCode = (String) onlineResult.get("authCode");
		String respCode = (String) onlineResult.get("respCode");

		// Only icData reaches CorrectionThread.
		new CorrectionThread(this, icData).start();
	}

	@Override
	public void selectApplication(int index) {
	}

	@Override
	public void cancelSelectApplication() {
	}

	@Override
	public void checkCard(SwipeBasic.PbocOption pbocOption, SwipeBasic.TransactionType transactionType, int amount, String terminalTime, boolean flag) {
		if (deviceApi == null) {
			Log.d(logTag, "checkCard tytyMposAPI is null");
			return;
		}

		if (swipeDelegate == null) {
			Log.d(logTag, "checkCard swipeICCDelegate is null");
			return;
		}

		if (handler == null) {
			Log.d(logTag, "checkCard mHandler is null");
			return;
		}

		// A pending PIN receiver is unregistered and cleared so it does not stay registered past
		// this card read.
		if (pinReceiver != null) {
			Log.d(logTag, "关闭requestpin状态的监听");
			context.unregisterReceiver(pinReceiver);
			pinReceiver = null;
		}

		Log.d(logTag, "开始checkCard");
		// The amount is zero-padded to a multiple of 12 digits, e.g. 500 becomes "000000000500".
		String strAmount = String.valueOf(amount);
		strAmount = paddingLeft(strAmount);
		HexUtils.hexStringToBytes(strAmount);
		// terminalTime is passed as the task's transType, which CheckCardTask forwards to
		// swipeCard.
		new CheckCardTask(this, strAmount, terminalTime).start();
	}

	@Override
	public void sendApdu(String apduCommand, int mode) {
		if (deviceApi == null) {
			Log.d(logTag, "sendApdu tytyMposAPI is null");
			return;
		}

		if (swipeDelegate == null) {
			Log.d(logTag, "sendApdu swipeICCDelegate is null");
			return;
		}

		if (handler == null) {
			Log.d(logTag, "sendApdu mHandler is null");
			return;
		}

		new ApduThread(this, apduCommand).start();
	}

	@Override
	public void confirmTransaction() {
		if (deviceApi == null) {
			Log.d(logTag, "confirmTransaction tytyMposAPI is null");
			return;
		}

		if (swipeDelegate == null) {
			Log.d(logTag, "confirmTransaction swipeICCDelegate is null");
			return;
		}

		if (handler == null) {
			Log.d(logTag, "confirmTransaction mHandler is null");
			return;
		}

		new ConfirmTransactionThread(this).start();
	}

	@Override
	public void getTSerialNumber() {
		if (deviceApi == null) {
			Log.d(logTag, "getTSerialNumber tytyMposAPI is null");
			return;
		}

		if (swipeDelegate == null) {
			Log.d(logTag, "getTSerialNumber swipeICCDelegate is null");
			return;
		}

		if (handler == null) {
			Log.d(logTag, "getTSerialNumber mHandler is null");
			return;
		}

		new GetTerminalSerialThread(this).start();
	}

	@Override
	public void updateTSerialNumber(String sn) {
		// The trimmed serial number must be exactly six characters; otherwise the call only logs.
		if ((sn == null) || (sn.trim().length() != 6)) {
			Log.e(logTag, "\u4f20\u5165\u7684\u6d41\u6c34\u53f7\u4e0d\u6b63\u786e");
			return;
		}

		if (deviceApi == null) {
			Log.d(logTag, "updateTSerialNumber tytyMposAPI is null");
			return;
		}

		if (swipeDelegate == null) {
			Log.d(logTag, "updateTSerialNumber swipeICCDelegate is null");
			return;
		}

		if (handler == null) {
			Log.d(logTag, "updateTSerialNumber mHandler is null");
			return;
		}

		byte[] defaultSn = HexUtils.hexStringToBytes(sn.trim());

		new TSerialNumberThread(this, defaultSn).start();
	}

	@Override
	public void updateAID(SwipeBasic.Operation operation, String aids) {
		if (swipeDelegate == null) {
			Log.d(logTag, "updateAID swipeICCDelegate is null");
			return;
		}

		if (handler == null) {
			Log.d(logTag, "updateAID mHandler is null");
			return;
		}

		new UpdateAidThread(this).start();
	}

	@Override
	public void updateRID(SwipeBasic.Operation operation, String rids) {
		if (swipeDelegate == null) {
			Log.d(logTag, "updateRID swipeICCDelegate is null");
			return;
		}

		if (handler == null) {
			Log.d(logTag, "updateRID mHandler is null");
			return;
		}

		new UpdateRidThread(this).start();
	}

	@Override
	public void interruptDevice() {
		if (deviceApi == null) {
			Log.d(logTag, "interruptDevice tytyMposAPI is null");
			return;
		}

		if (swipeDelegate == null) {
			Log.d(logTag, "interruptDevice swipeICCDelegate is null");
			return;
		}

		if (handler == null) {
			Log.d(logTag, "interruptDevice mHandler is null");
		} else {
			try {
				// When nothing is connected the cancel request is never sent to the device.
				if (!isAudioConnected() && !isBTConnected((String) null, (String) null)) {
					Log.e(logTag, "当前无设备连接");
					handler.post(new NoDeviceDisplayRunnable(this));
				} else {
					boolean cancelStatus = deviceApi.cancel();
					if (cancelStatus) {
						// Called directly on the caller's thread, not posted through handler, and
						// only when cancel returns true.
						swipeDelegate.onError(SwipeBasic.ErrorCode.UNKNOWN, "操作取消");
					}
				}
			} catch (Exception e) {
				Log.d(logTag, "interruptDevice error");
				e.printStackTrace();
			}
		}
	}

	/**
	 * True only when the last headset-plug broadcast reports state 1 and microphone 1, i.e. a
	 * wired headset with a microphone.
	 */
	private boolean isAudioWireHeadsetOn() {
		boolean retVal = false;

		if (context != null) {
			IntentFilter filter = new IntentFilter();
			filter.addAction("android.intent.action.HEADSET_PLUG");

			// Registering a null receiver returns the last sticky HEADSET_PLUG intent without
			// keeping a registration, or null if none was sent.
			Intent intent = context.registerReceiver(null, filter);
			boolean present = false;
			int microphone = 0;

			if (intent != null) {
				int state = intent.getExtras().getInt("state");
				microphone = intent.getExtras().getInt("microphone");
				present = ((state == 1));
			}
			retVal = present && microphone == 1;
		}
		return retVal;
	}

	/**
	 * The brand argument is not used; the PN comes back in the device's raw form, undecoded.
	 */
	final String getDevicePN(String brand) {
		String pn = deviceApi.getDevicePN();

		return pn;
	}

	// Reads the device PN and decodes its hex form into characters.
	final String getDevicePNNo() {
		String pn = deviceApi.getDevicePN();

		if (pn != null) {
			Log.e("devicePN\uff1a", pn);
			// Every two hex digits become one byte and that byte becomes one character, e.g.
			// "3132" gives "12"; bytes of 0x80 and above do not map to their Latin-1 characters,
			// because the byte is sign-extended.
			byte[] pnBytes = HexUtils.hexStringToBytes(pn);
			StringBuffer buffer = new StringBuffer();
			for (int i = 0; i < pnBytes.length; i++) {
				buffer.append((char) pnBytes[i]);
			}
			pn = buffer.toString();
		}

		return pn;
	}

	/**
	 * Null and empty strings come back unchanged; others are upper-cased with the default locale.
	 */
	final String toUpperCase(String str) {
		String nStr = null;
		if (str != null && (str.length() != 0)) {
			nStr = str.toUpperCase();
		} else {
			nStr = str;
		}
		return nStr;
	}

	/**
	 * Zero count is 12 minus length mod 12, e.g. length 13 gives 11 zeros (24 in all); a length
	 * that is already a multiple of 12, including an empty string, is returned unchanged.
	 */
	private static String paddingLeft(String DataString) {
		int len = 12 - DataString.length() % 12;
		String padding = "";

		if (len != 0x0C) {
			for (int i = 0; i < len; i++) {
				padding += "0";
			}
			return padding + DataString;
		}
		return DataString;
	}

	/**
	 * Returns null when everything from character 24 on matches the all-F string; otherwise it
	 * hex-decodes the first 36 characters into 18 characters.
	 */
	final String caculatePin(String deviceexpr) {
		if (deviceexpr.substring(0x18).equalsIgnoreCase("FFFFFFFFFFFFFFFFFFFFFFFFFFFF")) {
			return null;
		}

		int fb = 0;
		deviceexpr = deviceexpr.substring(0, 36);
		byte[] macbytes = HexUtils.hexStringToBytes(deviceexpr);
		StringBuffer macstring = new StringBuffer();
		for (int i = 0; i < macbytes.length; i++) {
			macstring.append((char) macbytes[i]);
		}
		deviceexpr = macstring.toString();
		macstring.setLength(0);

		// Characters 10 and 11 of the decoded text are parsed as a decimal count of digits to
		// read.
		int len = Integer.parseInt(deviceexpr.substring(0x0A, 0x0C));

		// Each digit after position 12 is an index into the decoded string.
		for (int i = 0; i < len; i++) {
			// A single digit can only be 0 to 9, so only the first ten decoded characters can be
			// chosen; e.g. count "03" with digits "041" picks characters 0, 4 and 1.
			fb = Integer.parseInt(String.valueOf(deviceexpr.charAt(i + 0x0C)));
			macstring.append(deviceexpr.charAt(fb));
		}

		return macstring.toString();
	}

	/**
	 * Sends a fixed five-byte command and returns true only when the reply ends in status bytes
	 * 0x90 0x00.
	 */
	final boolean myConfirmTransaction() {
		byte[] command = HexUtils.hexStringToBytes("f0d4000000");
		byte[] response = new byte[300];
		int ret = deviceApi.transcommand(command, command.length, response, 3000);
		// A reply shorter than two bytes or longer than the buffer counts as failure, so the
		// status bytes below are read only from valid data.
		if (ret < 2 || ret > response.length) {
			return false;
		}
		byte[] status = new byte[ret];
		System.arraycopy(response, 0, status, 0, ret);
		return status[status.length - 2] == -112 && status[status.length - 1] == 0;
	}

	/**
	 * Builds a 24-character parameter string from the device's sub-application parameters, or from
	 * the defaults here when the device returns null or empty.
	 */
	final String getSubApplicationInfo(int appType) {
		String subApplicationInfo = deviceApi.getDeviceSubApplicationParams();

		String code = "00";
		if (appType > 0) {
			// Any positive appType selects "80"; zero or negative keeps "00".
			code = "80";
		}

		String AppRid = "AEADA6EB";
		String AppVersionID = "00";
		String AppNumAID = "00";
		String AppSelectMode = "00";
		String AppPriority = "02";
		String AppFlowPara = AppNumAID;
		String AppPNRulePara = "07";

		Log.d(logTag, "subApplicationInfo:" + subApplicationInfo);

		// A non-empty reply must be at least 64 characters, or the substring calls throw.
		if (subApplicationInfo != null && subApplicationInfo.length() > 0) {
			int pos = subApplicationInfo.length() - 4;
			AppRid = subApplicationInfo.substring(8, 16);
			AppPNRulePara = subApplicationInfo.substring(18, 20);
			String checkPN = subApplicationInfo.substring(22, 54);
			int count = 0;

			// Counts how many of the sixteen two-character fields in checkPN equal the rule value
			// read from characters 18 and 19.
			for (int i = 0; i < 16; i++) {

				String compareLength = checkPN.substring(i * 0x02, (i * 0x02) + 0x02);

				if (AppPNRulePara.equals(compareLength)) {
					count += 1;
				}
			}

			// The count is written as two hex digits, e.g. 3 gives "03" and 16 gives "10".
			AppNumAID = Integer.toHexString(count);
			if (count < 16) {
				AppNumAID = "0" + AppNumAID;
			}

			AppFlowPara = AppNumAID;
			AppSelectMode = subApplicationInfo.substring(54, 56);
			AppVersionID = subApplicationInfo.substring(58, 60);
			AppPriority = subApplicationInfo.substring(62, 64);
			AppPNRulePara = "07";

			// The rule value is read from characters 220 and 221 only when the reply is at least
			// 226 characters long; otherwise it falls back to "07".
			if (222 <= pos) {
				AppPNRulePara = subApplicationInfo.substring(220, 222);
			}
		}

		// The flow value is the AID count again and appears twice; the defaults give the default
		// RID, then "00" or "80", then "00000000000702".
		subApplicationInfo = AppRid + code + AppNumAID + AppSelectMode + AppVersionID + AppFlowPara + AppFlowPara +
			AppPNRulePara + AppPriority;
		Log.d(logTag, "deviceParams:" + subApplicationInfo);
		return subApplicationInfo;
	}

	/**
	 * Both the flag set by startAudio and a wired headset with a microphone are needed.
	 */
	final boolean isAudioConnected() {
		return audioConnected && isDevicePresent();
	}
}
