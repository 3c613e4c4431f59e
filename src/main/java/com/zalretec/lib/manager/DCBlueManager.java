/*
 * Wraps Bluetooth scanning, connecting and device commands behind one singleton, and uses
 * DcConstant flags and the API level to pick either the BLE controller or the classic controller.
 * createBlueManager must run first: it builds the instance, initialises the controllers, and
 * creates the command builder and result parser that the device commands rely on. Scans and
 * connections report through the stored BlueStateListener with integer state codes, while failed
 * preconditions are posted as empty messages on the caller's Handler. Each device command passes
 * the bytes from dcSwipeSendManager to the matching dcSwipeResultManager method, and the flags
 * isScanning, isConnecting and isConnected decide which calls go ahead.
 */
package com.zalretec.lib.manager;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.zalretec.lib.bluetooth3.ClassicBTCtrl;
import com.zalretec.lib.bluetooth3.listener.ClassicBTConnectListener;
import com.zalretec.lib.bluetooth3.listener.ClassicBTScanListener;
import com.zalretec.lib.bluetooth4.BLECtrl;
import com.zalretec.lib.bluetooth4.listener.BleConnectListener;
import com.zalretec.lib.bluetooth4.listener.BleScanListener;
import com.zalretec.lib.listener.BlueStateListener;
import com.zalretec.lib.model.DcBlueDevice;
import com.zalretec.lib.model.DevicesUpdateState;
import com.zalretec.lib.util.DCLogUtils;
import com.zalretec.lib.util.DcConstant;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@SuppressWarnings({ "WeakerAccess", "unused" })
public class DCBlueManager {

	// Volatile so that the unlocked first null check in createBlueManager sees an instance another
	// thread has fully published.
	private static volatile DCBlueManager dcBlueManager = null;
	// Read once when the class loads and may be null on hardware without Bluetooth, which is why
	// startDiscovery and startConnect test it before anything else.
	private static BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
	// Static and replaced on every createBlueManager call, so all scan and connect callbacks go to
	// the listener passed most recently.
	private static BlueStateListener blueStateListener = null;
	private static ClassicBTCtrl m_ClassicBTConnectCtrl; //传统蓝牙连接器
	// Assigned only when isSupportBle is set and the API level is at least JELLY_BEAN_MR2; the
	// calls on it elsewhere sit behind the same API-level check.
	private static BLECtrl m_BleConnectCtrl;

	private static DCSwipeSendManager dcSwipeSendManager = null;
	private static DCSwipeResultManager dcSwipeResultManager = null;
	// Set when a scan starts and cleared by the finish and timeout callbacks or by stopDiscovery;
	// startConnect, startConnectTwo and onDestroy read it to stop an active scan first.
	private static boolean isScanning = false;
	// On the BLE path this holds a placeholder with only the address; on the classic path the
	// controller's device replaces it after a successful connect.
	private DcBlueDevice connectedDevice;
	// A copy-on-write list, so scan callbacks can add devices while a caller iterates the same
	// list returned by getDeviceList.
	private List<DcBlueDevice> devices = new CopyOnWriteArrayList<>();
	// Null means every named device passes isMatchFilter.
	private List<String> m_btNameFilter = null;

	// Blocks a second connect while one is still marked as in progress.
	private boolean isConnecting = false;
	private boolean isConnected = false;

	private DCBlueManager() {

	}

	/**
	 * 创建蓝牙管理器单例，并初始化蓝牙控制器、指令类及结果解析类。
	 */
	public static DCBlueManager createBlueManager(Context mCtx, BlueStateListener listener) {

		// get() is called while the mCtx parameter still holds the Context strongly, so the
		// controllers receive the Context that was passed in.
		WeakReference<Context> mWCtx = new WeakReference<Context>(mCtx);

		DCLogUtils.showLogE("createBlueManager,mCtx=" + mCtx);

		if (dcBlueManager == null) {
			// Double-checked locking on DCSwipeSendManager.class: only the first caller that finds
			// the field null builds the instance and initialises the controllers.
			synchronized (DCSwipeSendManager.class) {
				// 当线程1在进入第一个if后，尚未进入if内部这步时，线程2就进入了第一个if.这就是同步块的意义
				if (dcBlueManager == null) {
					DCLogUtils.showLogD("dcBlueManager is null...");
					dcBlueManager = new DCBlueManager();

					// 初始化blue类蓝牙管理器
					DCLogUtils.showLogD("initSDK isCurrentBLE::" + DcConstant.isCurrentBLE);
					// The BLE controller is created only on API 18 (JELLY_BEAN_MR2) or later, and
					// only when BLE support is flagged.
					if (DcConstant.isSupportBle && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
						m_BleConnectCtrl = BLECtrl.getInstance();
						m_BleConnectCtrl.initBleCtrl(mWCtx.get());
					}
					// The classic controller is always initialised, and onDestroy calls
					// unRegisterReceive on it without a check.
					m_ClassicBTConnectCtrl = ClassicBTCtrl.getInstance();
					m_ClassicBTConnectCtrl.initBlueClassicCtrl(mWCtx.get());

				}
			}
		}

		// 初始化指令类
		// 初始化结果解析类
		dcSwipeSendManager = DCSwipeSendManager.createBlueManager(mCtx);
		// Unlike the controllers, the command builder, result parser and listener are replaced on
		// every call, even when the singleton already exists.
		dcSwipeResultManager = DCSwipeResultManager.createSwipeManager();
		blueStateListener = listener;
		DCLogUtils.showLogD("dcBlueManager is returned..." + dcBlueManager);
		return dcBlueManager;
	}

	/**
	 * 蓝牙搜索设备
	 */
	public void startDiscovery(final Handler mHandler, long outTime) {

		DCLogUtils.showLogD("----------startDiscovery----------");

		// The list is emptied before the adapter checks, so even a rejected scan leaves
		// getDeviceList empty.
		if(devices!=null)devices.clear();

		// Checks run in order: no adapter posts 1001, a disabled adapter posts 2003, and either
		// case returns without scanning or changing isScanning.
		if (bluetoothAdapter == null) {
			mHandler.sendEmptyMessage(1001);
			return;
		} else if (!bluetoothAdapter.isEnabled()) {
			mHandler.sendEmptyMessage(2003);
			return;
		} else if (outTime < 5000) {
			outTime = 5000;
		}

		isScanning = true;
		// stopDiscovery tests the same two flags, so it stops whichever controller was chosen
		// here.
		if (DcConstant.isSupportBle && !DcConstant.isForceClassicBlue) {
			DCLogUtils.showLogE("正在搜索>>>蓝牙版本:Ble");
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
				m_BleConnectCtrl.setScanListener(new BleScanListener() {
					@Override
					public void onScannedDevices(BluetoothDevice bleDevice, int rssi, byte[] scanRecord) {
						// Devices that report no name are ignored entirely.
						if (!TextUtils.isEmpty(bleDevice.getName())) {
							
							DcBlueDevice tempDevice = new DcBlueDevice();
							tempDevice.setAddress(bleDevice.getAddress());
							tempDevice.setDeviceName(bleDevice.getName());
							tempDevice.setmRssi(String.valueOf(rssi));
							tempDevice.setScanRecord(scanRecord);
							
							// A device is kept only if its address is not already listed and its
							// name passes the filter; each kept device is reported with state 1.
							if (ifAddressExist(tempDevice.getAddress())&&isMatchFilter(tempDevice.getDeviceName())) {
								devices.add(tempDevice);
								blueStateListener.scanDeviceState(1, tempDevice);
							}
						}
					}

					@Override
					public void onScanFinished() {
						// Both finish paths clear isScanning; a normal finish reports state 0 and
						// a timeout reports state 2.
						isScanning = false;
						blueStateListener.scanDeviceState(0, null);
					}

					@Override
					public void onScanTimeout() {
						isScanning = false;
						blueStateListener.scanDeviceState(2, null);
					}
				});

				// Passes the clamped timeout, narrowed to int.
				m_BleConnectCtrl.scanBleDevices(true, (int) outTime);
			}
		} else {
			DCLogUtils.showLogD("正在搜索>>>蓝牙版本:3.0");
			m_ClassicBTConnectCtrl.setScanListener(new ClassicBTScanListener() {
				@Override
				public void onScannedDevices(BluetoothDevice bleDevice) {
					if (!TextUtils.isEmpty(bleDevice.getName())) {
						
						// Classic results carry only name and address; no RSSI or scan record is
						// available from this listener.
						DcBlueDevice tempDevice = new DcBlueDevice(bleDevice.getName(), bleDevice.getAddress(), null, null);

						if (ifAddressExist(tempDevice.getAddress())&&isMatchFilter(tempDevice.getDeviceName())) {
							devices.add(tempDevice);
							blueStateListener.scanDeviceState(1, tempDevice);
						}
					}
				}

				@Override
				public void onScanFinished() {
					isScanning = false;
					blueStateListener.scanDeviceState(0, null);
				}

				@Override
				public void onScanTimeout() {
					isScanning = false;
					blueStateListener.scanDeviceState(2, null);
				}
			});
			m_ClassicBTConnectCtrl.scanBlueClassicDevices(true, (int) outTime);
		}

	}

	/**
	 * 停止搜索设备
	 */
	public void stopDiscovery() {
		DCLogUtils.showLogD("----------stopDiscovery----------");
		
		// Mirrors the branch condition in startDiscovery.
		if (!DcConstant.isSupportBle || DcConstant.isForceClassicBlue) {
			m_ClassicBTConnectCtrl.scanBlueClassicDevices(false);
		} else {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2){
				m_BleConnectCtrl.scanBleDevices(false);
			}
		}
		
		// State 0 is reported here directly, without waiting for a controller callback.
		isScanning = false;
		blueStateListener.scanDeviceState(0, null);
	}

	/**
	 * 在后台线程中连接设备，结果通过BlueStateListener回调。
	 */
	public void startConnect(final Handler mHandler, final String addStr, final long outTime) {

		DCLogUtils.showLogD("----------startConnect："+addStr+"----------");

		// A running scan is stopped before any connect attempt.
		if(isScanning){
			stopDiscovery();
		}
		// isConnected is cleared even when the call then returns early because another connect is
		// already in progress.
		this.isConnected = false;
		if (isConnecting) {
			return;
		} else if (bluetoothAdapter == null) {
			mHandler.sendEmptyMessage(1001);
			return;
		} else if (!bluetoothAdapter.isEnabled()) {
			mHandler.sendEmptyMessage(2003);
			return;
		}

		// Set on the calling thread before the worker starts, so an immediate second call returns
		// at the isConnecting check.
		isConnecting = true;
		DCLogUtils.showLogD("开始连接>>>addStr::" + addStr);
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// The connect path uses isCurrentBLE together with isSupportBle, not the
					// isForceClassicBlue flag that decides the scan path.
					if (DcConstant.isCurrentBLE && DcConstant.isSupportBle) {
						DCLogUtils.showLogD("ble的连接");

						// A placeholder with an empty name; the BLE listener reports this same
						// object on every state.
						connectedDevice = new DcBlueDevice("", addStr, "", null);
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
							m_BleConnectCtrl.setConnectListener(new BleConnectListener() {

								@Override
								public void servicesFoundSuccess() {
								}

								@Override
								public void servicesFoundFailed() {
								}

								@Override
								public void disconnectedBleSuccess() {
									isConnected = false;
									isConnecting = false;
									// Connection codes: 1 connected, 0 failed or timed out, 2
									// disconnected.
									blueStateListener.conDeviceState(2, connectedDevice);
								}

								@Override
								public void connectedSuccess() {
									isConnected = true;
									isConnecting = false;
									blueStateListener.conDeviceState(1, connectedDevice);
								}

								@Override
								public void connectedFailed() {
									isConnected = false;
									isConnecting = false;
									DCLogUtils.showLogD("BLE连接" + addStr + "失败");
									blueStateListener.conDeviceState(0, connectedDevice);
								}

								@Override
								public void connectedTimeout() {
									isConnected = false;
									isConnecting = false;
									DCLogUtils.showLogD("BLE连接" + addStr + "超时");
									blueStateListener.conDeviceState(0, connectedDevice);
								}
							});

							m_BleConnectCtrl.connectDevice(addStr);
						}
					} else {
						m_ClassicBTConnectCtrl.setConnectListener(new ClassicBTConnectListener() {

							@Override
							public void connectedSuccess() {
								DCLogUtils.showLogD("传统蓝牙连接" + addStr + "成功");
								isConnected = true;
								isConnecting = false;
								// On classic success, the listener gets the controller's device
								// rather than a placeholder.
								connectedDevice = m_ClassicBTConnectCtrl.getConnectBlueDev();
								blueStateListener.conDeviceState(1, connectedDevice);
							}

							@Override
							public void connectedFailed() {
								isConnected = false;
								isConnecting = false;
								DCLogUtils.showLogD("传统蓝牙连接" + addStr + "失败");
								// Passes whatever connectedDevice currently holds, which on the
								// classic path is only set after a success.
								blueStateListener.conDeviceState(0, connectedDevice);
							}

							@Override
							public void connectedTimeout() {
								isConnected = false;
								isConnecting = false;
								DCLogUtils.showLogD("传统蓝牙连接" + addStr + "超时");
								blueStateListener.conDeviceState(0, connectedDevice);
							}

							@Override
							public void disconnectedBlueSuccess() {
								isConnected = false;
								isConnecting = false;
								DCLogUtils.showLogD("传统蓝牙断开连接");
								blueStateListener.conDeviceState(2, connectedDevice);
							}

						});

						// Only the classic connect receives outTime; the BLE connect call takes
						// just the address.
						m_ClassicBTConnectCtrl.connectDevice(addStr, outTime);
					}

				} catch (Exception e) {
					e.printStackTrace();
					// Any exception thrown while setting up or starting the connect is reported as
					// state 0.
					isConnected = false;
					blueStateListener.conDeviceState(0, connectedDevice);
				} finally {
					// Runs as soon as the connect call returns on the worker thread, so
					// isConnecting can turn false before a listener result arrives.
					isConnecting = false;
				}
			}
		}).start();
	}

	/**
	 * 同步连接设备，返回是否连接成功
	 */
	public boolean startConnectTwo(final String addStr, final long outTime) {

		// Blocking variant: it returns the outcome instead of using a Handler, and returns false
		// at once if a connect is in progress or the adapter is disabled.
		DCLogUtils.showLogD("----------startConnectTwo："+addStr+"----------");

		if(isScanning){
			stopDiscovery();
		}
		this.isConnected = false;
		if (isConnecting) {
			return false;
		} else if (!bluetoothAdapter.isEnabled()) {
			return false;
		}

		isConnecting = true;
		DCLogUtils.showLogD("开始连接>>>addStr::" + addStr);

		try {
			if (DcConstant.isCurrentBLE && DcConstant.isSupportBle) {
				DCLogUtils.showLogD("ble的连接");

				connectedDevice = new DcBlueDevice("", addStr, "", null);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
					// The BLE connect reports through the listener, so wait for its result (outTime ms).
					final CountDownLatch connectEnded = new CountDownLatch(1);
					m_BleConnectCtrl.setConnectListener(new BleConnectListener() {

						@Override
						public void servicesFoundSuccess() {
						}

						@Override
						public void servicesFoundFailed() {
						}

						@Override
						public void disconnectedBleSuccess() {
							isConnected = false;
							// A later disconnect is still reported through the listener with state
							// 2, while success and failure here only release the latch.
							blueStateListener.conDeviceState(2, connectedDevice);
						}

						@Override
						public void connectedSuccess() {
							// isConnected is written before countDown, so the thread waiting at
							// await reads true.
							isConnected = true;
							connectEnded.countDown();
						}

						@Override
						public void connectedFailed() {
							connectEnded.countDown();
						}

						@Override
						public void connectedTimeout() {
							connectEnded.countDown();
						}
					});
					m_BleConnectCtrl.connectDevice(addStr);
					// The await result is ignored; if outTime passes with no callback, isConnected
					// is still false from the start of the method and false is returned.
					connectEnded.await(outTime, TimeUnit.MILLISECONDS);
					return isConnected;
				}
			} else {

				// The classic controller returns the connect result directly, so no latch is
				// needed.
				isConnected = m_ClassicBTConnectCtrl.connectDeviceTwo(addStr, outTime);

				return isConnected;
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs on every return path, including the returns inside the try block.
			isConnecting = false;
		}
		// Reached after an exception, or on the BLE path when the API level is below 18.
		return false;
	}

	/**
	 * 断开与设备的连接
	 */
	public void disconnectDevice() {
		DCLogUtils.showLogD("----------disconnectDevice----------");
		// Relies only on the flag, so nothing is sent to a controller while isConnected is false.
		if (!isConnected) {
			DCLogUtils.showLogD("no connected...");
			return;
		} else {
			if (!DcConstant.isCurrentBLE) {
				// The flag is cleared before the request; the disconnect is then reported through
				// the listener's state 2 callback.
				isConnected = false;
				m_ClassicBTConnectCtrl.disconnectDevice();
				// 传统蓝牙
			} else {
				// 低功耗
				if (connectedDevice == null) {
					DCLogUtils.showLogD("connect device is null...");
					return;
				}
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2){
					isConnected = false;
					m_BleConnectCtrl.disconnectDevice();
				}
			}
		}
		
		
	}

	/**
	 * 获取搜索设备
	 * 
	 * @return alldevice
	 */
	public List<DcBlueDevice> getDeviceList() {
		DCLogUtils.showLogD("----------getDeviceList----------");
		// Returns the live list, which later scan callbacks keep changing.
		return devices;
	}

	/**
	 * 设置过滤名称。注意在搜索前设置。
	 */
	public void setNameFilter(List<String> btNameFilter) {
		DCLogUtils.showLogD("----------setNameFilter----------");
		// Applies only to devices found after this call; devices already listed are not filtered
		// again.
		this.m_btNameFilter = btNameFilter;
	}

	public boolean isConnected() {
		DCLogUtils.showLogD("----------isConnected----------");
		return isConnected;
	}

	/**
	 * 获取已连接的设备，未连接时返回null
	 * 
	 * @return device
	 */
	public DcBlueDevice getConnectedDevice() {

		DCLogUtils.showLogD("----------getConnectedDevice----------");

		DcBlueDevice tempDevice = null;
		// Returns null when not connected; on BLE a new DcBlueDevice is built from the
		// controller's BluetoothDevice name and address.
		if (isConnected) {
			if (DcConstant.isCurrentBLE) {
				BluetoothDevice dev = m_BleConnectCtrl.getConnectBlueDev();
				tempDevice = new DcBlueDevice(dev.getName(), dev.getAddress(), null , null);
			} else {
				tempDevice = m_ClassicBTConnectCtrl.getConnectBlueDev();
			}

		}
		return tempDevice;
	}

	/**
	 * 当不再使用该设备时，执行该方法：注销广播接收，停止扫描或断开连接，并销毁指令类及结果解析类
	 */
	public void onDestroy() {
		DCLogUtils.showLogD("----------onDestroy----------");
		// Receiver unregistration comes first and does not depend on scan or connection state.
		m_ClassicBTConnectCtrl.unRegisterReceive();

		// At most one of the two runs: an active scan is stopped, otherwise a connection is
		// dropped.
		if (isScanning) {
			stopDiscovery();
		}else if (isConnected){
			disconnectDevice();
		}
		// With the field cleared, the next createBlueManager builds a new instance and initialises
		// the controllers again.
		dcBlueManager = null;
		dcSwipeSendManager.onDestroy();
		dcSwipeResultManager.onDestroy();
		DCLogUtils.showLogD("----------onDestroy finished----------");
	}

	/**
	 * 设备关机
	 */
	public boolean shutdown(final Handler mHandler) {
		DCLogUtils.showLogD("----------getDeviceInfo----------");
		// Unlike getDeviceInfo, this command has no isConnected guard.
		byte[] res = dcSwipeSendManager.Shutdown();
		return dcSwipeResultManager.Shutdown(res, mHandler);
	}

	/**
	 * 获取设备信息
	 */
	public Map<String, String> getDeviceInfo(final Handler mHandler) {
		DCLogUtils.showLogD("----------getDeviceInfo----------");

		// Shared guard for these commands: when not connected, post 1003 and return null without
		// building a command.
		if (!isConnected) {
			mHandler.sendEmptyMessage(1003);
			return null;
		}
		byte[] res = dcSwipeSendManager.getDeviceInfo();
		return dcSwipeResultManager.getDeviceInfo(res, mHandler);
	}

	/**
	 * 获取设备信息
	 */
	public Map<String, String> getDeviceInfoData() {
		DCLogUtils.showLogD("----------getDeviceInfoData----------");
		// Same command as getDeviceInfo, but with no connection check and no Handler passed to the
		// parser.
		byte[] res = dcSwipeSendManager.getDeviceInfo();
		return dcSwipeResultManager.getDeviceInfoData(res);
	}

	/**
	 * 刷卡
	 **/
	public Map<String, String> startCSwiper(int m_transType, final String money, char type, int time, final Handler mHandler) {
		DCLogUtils.showLogD("----------startCSwiper----------");

		if (!isConnected) {
			mHandler.sendEmptyMessage(1003);
			return null;
		}
		byte[] res = dcSwipeSendManager.startCSwiper(m_transType, money, type, time);
		return dcSwipeResultManager.startCSwiper(res, mHandler);
	}

	/**
	 * 取卡号
	 */
	public Map<String, String> getCardNumber(final Handler mHandler) {
		DCLogUtils.showLogD("----------getCardNumber----------");

		if (!isConnected) {
			mHandler.sendEmptyMessage(1003);
			return null;
		}
		byte[] res = dcSwipeSendManager.getCardNumber();
		return dcSwipeResultManager.getCardNumber(res, mHandler);
	}

	/**
	 * PBOC处理
	 */
	public Map<String, String> dealPBOCStandTrans(int tradeType, final String money, final Handler mHandler) {
		DCLogUtils.showLogD("----------sendPBOCStandTrans----------");
		if (!isConnected) {
			mHandler.sendEmptyMessage(1003);
			return null;
		}
		byte[] res = dcSwipeSendManager.dealPBOCStandTrans(tradeType, money);
		// tradeType is also passed to the parser, so the result can be parsed differently for each
		// transaction type.
		return dcSwipeResultManager.dealPBOCStandTrans(tradeType, res, mHandler);
	}

	/**
	 * 读取PBOC数据
	 */
	public Map<String, String> dealPBOCStandTransEMV(int tradeType, final String money, final Handler mHandler) {
		DCLogUtils.showLogD("----------sendPBOCStandTransEMV----------");
		if (!isConnected) {
			mHandler.sendEmptyMessage(1003);
			return null;
		}
		byte[] res = dcSwipeSendManager.dealPBOCStandTransEMV(tradeType, money);
		return dcSwipeResultManager.dealPBOCStandTransEMV(tradeType, res, mHandler);
	}

	/**
	 * 取59域
	 */
	public String get59() {
		DCLogUtils.showLogD("----------get59----------");
		// No connection guard; the parser alone turns the response bytes into the string.
		byte[] res = dcSwipeSendManager.get59();
		return dcSwipeResultManager.get59(res);
	}

	/**
	 * 密码输入
	 */
	public String getPinBlock(byte[] PinByte,int pwdType, final Handler mHandler) {
		DCLogUtils.showLogD("----------getPinBlock27----------");
		if (!isConnected) {
			mHandler.sendEmptyMessage(1003);
			return null;
		}
		byte[] res = dcSwipeSendManager.getPinBlock(PinByte,pwdType);
		return dcSwipeResultManager.getPinBlock(res, mHandler);
	}

	/**
	 * 密码输入
	 */
	public String getPinBlock84(int cardType, int tradeType, String money, int timeout, int mode, Handler mHandler) {
		DCLogUtils.showLogD("----------getPinBlock84----------");
		if (!isConnected) {
			mHandler.sendEmptyMessage(1003);
			return null;
		}
		// Uses the overload that takes card type, trade type, amount, timeout and mode, with the
		// result read by getPinBlock84.
		byte[] res = dcSwipeSendManager.getPinBlock(cardType, tradeType, money, timeout, mode);
		return dcSwipeResultManager.getPinBlock84(res, mHandler);
	}

	/**
	 * 计算mac值
	 */
	public String calcMac(String eData, final boolean isReversal, final Handler mHandler) {
		DCLogUtils.showLogD("----------getDeviceInfo----------");
		if (!isConnected) {
			mHandler.sendEmptyMessage(1003);
			return null;
		}
		byte[] res = dcSwipeSendManager.calcMac(eData, isReversal);
		return dcSwipeResultManager.calcMac(res, mHandler);
	}

	/**
	 * 扫描二维码
	 */
	public Map<String, String> getQRCode(int timeoutNum, final Handler mHandler) {
		DCLogUtils.showLogD("----------getQRCode,timeout:"+timeoutNum+"----------");

		if (!isConnected) {
			mHandler.sendEmptyMessage(1003);
			return null;
		}
		byte[] res = dcSwipeSendManager.getQRCode(timeoutNum);
		return dcSwipeResultManager.getQRCode(res, mHandler) ;
	}

	/**
	 * 发送主密钥
	 */
	public boolean loadMainKey(int keyIndex, byte[] mainData) {
		DCLogUtils.showLogD("----------loadMainKey:----------");
		// The key commands have no connection guard; the boolean result comes entirely from the
		// parser.
		byte[] res = dcSwipeSendManager.loadMainKey(keyIndex, mainData);
		return dcSwipeResultManager.loadMainKey(res);
	}

	/**
	 * 发送工作密钥
	 */
	public boolean loadWorkKey(String strPin, String strMac, String strDes) {
		DCLogUtils.showLogD("----------loadWorkKey:----------");
		byte[] res = dcSwipeSendManager.loadWorkKey(strPin, strMac, strDes);
		return dcSwipeResultManager.loadWorkKey(res);
	}

	/**
	 * 取消交易
	 */
	public void cancelTrans() {

		DCLogUtils.showLogD("----------cancelTrans----------");

		// Returns silently when not connected; unlike the other guarded calls, it posts no Handler
		// message.
		if (!isConnected) {
			return;
		}
		dcSwipeSendManager.cancelTrans();
	}

	/**
	 * 设备名称过滤器，未设置过滤时全部通过
	 */
	private boolean isMatchFilter(String address) {
		boolean bRet = false;
		// Callers pass the device name, despite the parameter name.
		if (this.m_btNameFilter == null) {
			return true;
		}

		for (int i = 0; i < this.m_btNameFilter.size(); i++) {
			// Case-sensitive substring match: with filter ["POS"], "MPOS-01" passes and "Reader"
			// does not; an empty, non-null filter list rejects every name.
			if (address.contains(this.m_btNameFilter.get(i))) {
				bRet = true;
				break;
			}
		}
		return bRet;
	}

	/**
	 * 地址尚未存在时返回true，防止重复加入同一个设备对象
	 */
	private boolean ifAddressExist(String address) {

		// Comparison ignores case, so "aa:bb" and "AA:BB" count as the same address; true means
		// the address is not listed yet.
		for (DcBlueDevice device : devices) {
			if (address.equalsIgnoreCase(device.getAddress()))
				return false;
		}

		return true;
	}

	/**
	 * 获取电池电量
	 */
	public int getBatteryStatus() {
		DCLogUtils.showLogD("----------getBatteryStatus:----------");
		// No connection guard; the battery value is whatever int the parser derives from the
		// response.
		byte[] res = dcSwipeSendManager.getBatteryStatus();
		return dcSwipeResultManager.getBatteryStatus(res);
	}

	// 固件升级
	/**
	 * 发送升级数据1F02
	 */
	public boolean sendBinData1F02(String data) {
		DCLogUtils.showLogD("----------sendBinData1F02:----------");
		// The firmware upgrade commands have no connection guard; each one returns only what its
		// parser derives from the response.
		byte[] res = dcSwipeSendManager.sendBinData1F02(data);
		return dcSwipeResultManager.sendBinData1F02(res);
	}

	/**
	 * 发送升级数据1F03
	 */
	public int sendBinData1F03(String data) {
		DCLogUtils.showLogD("----------sendBinData1F03:----------");
		byte[] res = dcSwipeSendManager.sendBinData1F03(data);
		return dcSwipeResultManager.sendBinData1F03(res);
	}

	/**
	 * 查询设备升级状态
	 */
	public DevicesUpdateState queryDevicesUpdate() {
		DCLogUtils.showLogD("----------queryDevicesUpdate:----------");
		byte[] res = dcSwipeSendManager.queryDevicesUpdate();
		return dcSwipeResultManager.queryDevicesUpdate(res);
	}

	/**
	 * 执行升级1F01
	 */
	public boolean get1F01Send() {
		DCLogUtils.showLogD("----------get1F01Send:----------");
		byte[] res = dcSwipeSendManager.get1F01Send();
		return dcSwipeResultManager.get1F01Send(res);
	}

	/**
	 * 更新设备序号
	 */
	public boolean updateTSerialNumber(String s) {
		DCLogUtils.showLogD("----------updateTSerialNumber----------");
		byte[] res = dcSwipeSendManager.updateTSerialNumber(s);
		return dcSwipeResultManager.updateTSerialNumber(res);
	}

	/**
	 * 获取设备序号
	 */
	public String getTSerialNumber() {
		DCLogUtils.showLogD("----------getTSerialNumber----------");
		byte[] res = dcSwipeSendManager.getTSerialNumber();
		return dcSwipeResultManager.getTSerialNumber(res);
	}
}
