package com.zalretec.lib.inter;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.zalretec.lib.inter.constant.ErrorCode;
import com.zalretec.lib.inter.listener.IDCPosSwipeListener;
import com.zalretec.lib.inter.listener.IDCSwiperScanListener;
import com.zalretec.lib.listener.BlueStateListener;
import com.zalretec.lib.manager.DCBlueManager;
import com.zalretec.lib.manager.DCSwipeSendManager;
import com.zalretec.lib.model.DcBlueDevice;
import com.zalretec.lib.model.LTVModel;
import com.zalretec.lib.util.DCCharUtils;
import com.zalretec.lib.util.DCLogUtils;
import com.zalretec.lib.util.DCPackageOrder;
import com.zalretec.lib.util.DcConstant;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 *
 * 刷卡器控制类，外部操作都是通过该类操作 简化操作及统一接口 内部使用
 *
 */
class DCSwiperCtrl {

	private static DCBlueManager mBlueManager;

	private static IDCSwiperScanListener mSwipeScanListener = null;
	private static IDCPosSwipeListener mIDCPosSwipeListener = null;

	private long mBlueConnectTimeout;
	private String mBlueDevAddress;
	private static List<DcBlueDevice> list = new CopyOnWriteArrayList<DcBlueDevice>();
	private static DcBlueDevice resDevices;
	private static Map<String, String> resMap = null;

	// 蓝牙操作过程中，是否执行其他事件
	private static boolean isTransfer = false;

	// 蓝牙连接重连次数
	private static int mBlueReconnectTimes = 0;

	//设置序列号返回值
	private static boolean isupdateTSerialNumber = false;
	//序列号
	private static String serialNumber;

	// 下载主密钥及工作密钥结果
	private static boolean isLoadKey = false;
	// 获取刷卡结果用到的参数
	private static Map<String, String> cardInfos = null; // 存储刷卡信息
	private static String ksn = null; // 设备sn
	private static String mTrackrandomStr = null;
	// 获取密码密文参数
	private static String pin = "";
	// 取消刷卡时参数描述
	private static String mCancelMessageText = "";

	private char m_cardType = 0x00;
	private int m_transType = 0x00;
	private String m_amount = "";
	private Context mContext;

	private static Handler normalHandler = new NormalHandler();
	private static Handler errorHandler = new ErrHandler();

	private static class NormalHandler extends Handler {
		public NormalHandler() {
			super(Looper.getMainLooper());
		}

		@Override
		public void handleMessage(Message msg) {
			DCLogUtils.showLogD("正常流程：" + msg.what);
			switch (msg.what) {
				case 1073:
					isTransfer = false;
					DCLogUtils.showLogD("mIDCPosSwipeListener==null?" + (mIDCPosSwipeListener == null));
					// 刷卡成功
					if (mIDCPosSwipeListener != null) {
						cardInfos.put("ksn", ksn);
						mIDCPosSwipeListener.onReadCardSuccess(cardInfos);
					}
					break;
				case 1032:
					isTransfer = false;
					DCLogUtils.showLogD("mIDCPosSwipeListener==null?" + (mIDCPosSwipeListener == null));
					// 输密成功
					if (mIDCPosSwipeListener != null) {
						mIDCPosSwipeListener.onInputPwdCompleted(pin);
					}
					break;
				case 1071:
					// 用户取消操作
					if (mIDCPosSwipeListener != null) {
						mIDCPosSwipeListener.onDeviceCancel(mCancelMessageText);
					}
					break;
				case 1063:
					if (mSwipeScanListener != null) {
						mSwipeScanListener.onDeviceListRefresh(resDevices);
					}
					break;
				//开始扫描
				case 1068:
					if (mSwipeScanListener != null) {
						mSwipeScanListener.onDeviceScanning();
					}
					break;
				//扫描停止
				case 1064:
					if (mSwipeScanListener != null) {
						mSwipeScanListener.onDeviceScanStopped();
					}
					break;
				//连接成功
				case 1001:
					if (mIDCPosSwipeListener != null) {
						mIDCPosSwipeListener.onConnectSuccess();
					}
					break;
				//连接超时或失败
				case 1002:
					isTransfer = false;
					if (mIDCPosSwipeListener != null) {
						mIDCPosSwipeListener.onConnectTimeOut();
					}
					break;
				//连接断开
				case 1003:
				case 1004:
					isTransfer = false;
					if (mIDCPosSwipeListener != null) {
						mIDCPosSwipeListener.onDeviceDisconnect();
					}
					break;
				// 工作密钥下载结果返回
				case 1047:
					isTransfer = false;
					DCLogUtils.showLogD("mIDCPosSwipeListener==null?" + (mIDCPosSwipeListener == null));
					if (mIDCPosSwipeListener != null) {
						mIDCPosSwipeListener.onImportWorkingKey(isLoadKey);
						DCLogUtils.showLogD("执行了签到的返回接口");
					}
					break;
				case 2017:
					isTransfer = false;
					DCLogUtils.showLogD("mIDCPosSwipeListener==null?" + (mIDCPosSwipeListener == null));
					if (mIDCPosSwipeListener != null) {
						mIDCPosSwipeListener.cardShua();
					}
					break;
				case 1050:
					isTransfer = false;
					DCLogUtils.showLogD("mIDCPosSwipeListener==null?" + (mIDCPosSwipeListener == null));
					if (mIDCPosSwipeListener != null) {
						mIDCPosSwipeListener.onReturnUpdateTSerialNumber(isupdateTSerialNumber);
					}
					break;
				//获取SerialNumber返回
				case 1051:
					isTransfer = false;
					DCLogUtils.showLogD("mIDCPosSwipeListener==null?" + (mIDCPosSwipeListener == null));
					if (mIDCPosSwipeListener != null) {
						mIDCPosSwipeListener.onReturnTSerialNumber(serialNumber);
					}
					break;
				//获取Ksn返回
				case 1065:
					isTransfer = false;
					DCLogUtils.showLogD("mIDCPosSwipeListener==null?" + (mIDCPosSwipeListener == null));
					if (mIDCPosSwipeListener != null) {
						mIDCPosSwipeListener.onGetKsn(ksn);
					}
					break;
				//获取设备信息返回
				case 1066:
					isTransfer = false;
					DCLogUtils.showLogD("mIDCPosSwipeListener==null?" + (mIDCPosSwipeListener == null));
					DCLogUtils.showLogD(resMap.toString());
					if (mIDCPosSwipeListener != null) {
						mIDCPosSwipeListener.onReturnDeviceInfo(resMap);
					}
					break;
			}
		}
	}

	private static class ErrHandler extends Handler {
		public ErrHandler() {
			super(Looper.getMainLooper());
		}

		@Override
		public void handleMessage(Message msg) {
			DCLogUtils.showLogD("错误流程：" + msg.what + ","
					+ ErrorCode.obtainErrMsg(msg.what));
			if (2006 == msg.what) { // 断开连接
				normalHandler.sendEmptyMessage(1004);
			} else if (2007 == msg.what) {
				mIDCPosSwipeListener.onReadCardTimeOut();
			} else if (2008 == msg.what) {
				mIDCPosSwipeListener.onInputPwdTimeout();
			} else {
				if (mIDCPosSwipeListener != null) {
					mIDCPosSwipeListener.onError(msg.what +"",
							ErrorCode.obtainErrMsg(msg.what));
				}
				isTransfer = false;
			}
		}
	}

	DCSwiperCtrl(Context context) {
		mContext = context;
		DCLogUtils.showLogE("DCSwipeCtrl,context=" + context);

		if (DcConstant.isForceClassicBlue) {
			//经典蓝牙
			setSupportBle(false);
		} else {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
				setSupportBle(true);
			} else {
				setSupportBle(false);
			}
		}

		if (mBlueManager == null) {
			DCLogUtils.showLogD("create mBlueManager");
			mBlueManager = DCBlueManager.createBlueManager(context,
					new BlueStateListener() {
						@Override
						public void scanDeviceState(int state, DcBlueDevice devices) {
							DCLogUtils.showLogD("scan state::" + state);
							if (state == 1) {
								//找到一个新的蓝牙设备时，刷新列表
								changeList();
								if (mBlueReconnectTimes == 1) {
									for (int i = 0; i < list.size(); i++) {
										if (mBlueDevAddress.equals(list.get(i).getAddress())) {
											DCLogUtils.showLogD("找到了同Mac不同模式的设备");
											stopScan();
											connectDevice(mBlueDevAddress, mBlueConnectTimeout);
											return;
										}
									}
								} else {
									if (normalHandler != null) {
										resDevices = devices;
										normalHandler.sendEmptyMessage(1063);
									}
								}
							} else if (state == 0) {
								//扫描停止
								if (normalHandler != null) {
									normalHandler.sendEmptyMessage(1064);
								}
							} else if (state == 2) {
								if (mBlueReconnectTimes == 1) {
									mBlueReconnectTimes = 0;
									if (normalHandler != null) {
										normalHandler.sendEmptyMessage(1002);
									}
								} else {
									if (normalHandler != null) {
										normalHandler.sendEmptyMessage(1064);
									}
								}
							}
						}

						@Override
						public void conDeviceState(int state, DcBlueDevice device) {
							DCLogUtils.showLogD("con state::" + state + ",mBlueReconnectTimes::" + mBlueReconnectTimes + ",isSupportBle::" + DcConstant.isSupportBle + ",isSupportAutoSwitch::" + DcConstant.isSupportAutoSwitch);
							if (state == 0) {
								if (mBlueReconnectTimes == 0&&DcConstant.isSupportBle&&DcConstant.isSupportAutoSwitch) {
									DCLogUtils.showLogD("蓝牙模式切换连接");
									if (DcConstant.isCurrentBLE) {
										DCSwiperCtrl.this.setCtlInUseBLE(false);
									} else {
										DCSwiperCtrl.this.setCtlInUseBLE(true);
									}
									mBlueReconnectTimes++;
									DCLogUtils.showLogD("直接连接");
									connectDevice(mBlueDevAddress, 10);
								} else {
									DCLogUtils.showLogD("蓝牙连接失败");
									mBlueReconnectTimes = 0;
									if (normalHandler != null) {
										normalHandler.sendEmptyMessage(1002);
									}
								}
							} else if (state == 1) {
								//蓝牙连接成功
								mBlueReconnectTimes = 0;
								if (normalHandler != null) {
									normalHandler.sendEmptyMessage(1001);
								}
							} else {
								mBlueReconnectTimes = 0;
								if (normalHandler != null) {
									normalHandler.sendEmptyMessage(1004);
								}
							}
						}

						@Override
						public void deviceNoConnect() {
							if (normalHandler != null) {
								normalHandler.sendEmptyMessage(1003);
							}
						}
					});
		}
	}

	/**
	 * 设置刷卡监听
	 *
	 * @param swiperControllerListener
	 *            刷卡事件监听
	 */
	void setSwiperListener(IDCSwiperScanListener swiperControllerListener) {
		DCLogUtils.showLogD("......enter 扫描监听......");
		mSwipeScanListener = null;
		mSwipeScanListener = swiperControllerListener;
	}

	/**
	 * 设置交易监听
	 *
	 * @param iDCPosSwipeListener
	 *            交易监听
	 */
	void setPosSwiperListener(IDCPosSwipeListener iDCPosSwipeListener) {
		DCLogUtils.showLogD("......enter 交易监听 ......");
		mIDCPosSwipeListener = null;
		mIDCPosSwipeListener = iDCPosSwipeListener;
	}

	/**
	 * 处理之前的数据和连接
	 */
	void resetSwiperController() {
		DCLogUtils.showLogD("......enter resetSwiperController ......"
				+ mBlueManager);
		isTransfer = false;

		// 处理扫描相关
		list.clear();
		resMap = null;
		if (mBlueManager != null) {
			mBlueManager.onDestroy();
		}

		mBlueManager = null;

		DCLogUtils.showLogD("......enter resetSwiperController finished ......");
	}

	/**
	 * 开始扫描
	 *
	 * @param strArrayKeyName 扫描过滤，过滤蓝牙设备名（null为不过滤）
	 * @param nTimeoutSecond  扫描超时时间，单位秒
	 */
	void startScan(String[] strArrayKeyName, long nTimeoutSecond) {
		DCLogUtils.showLogD("......enter startScan ......" + mBlueManager);
		List<String> btNameFilter = null;
		if (strArrayKeyName != null && strArrayKeyName.length != 0) {
			btNameFilter = new ArrayList<String>();
			for (int i = 0; i < strArrayKeyName.length; i++) {
				btNameFilter.add(strArrayKeyName[i]);
			}
		}
		normalHandler.sendEmptyMessage(1068);
		mBlueManager.setNameFilter(btNameFilter);
		mBlueManager.startDiscovery(errorHandler, nTimeoutSecond * 1000);
	}

	/**
	 * 停止扫描
	 */
	void stopScan() {
		DCLogUtils.showLogD("......enter stopScan ......" + mBlueManager);
		if (mBlueManager != null) {
			mBlueManager.stopDiscovery();
		}
	}

	/**
	 * 连接指定设备
	 *
	 * @param strAddress 需要连接的设备MAC地址
	 * @param nTimeoutSecond 连接超时时间，单位秒
	 */
	void connectDevice(String strAddress, long nTimeoutSecond) {
		mBlueDevAddress = strAddress;
		mBlueConnectTimeout = nTimeoutSecond;
		DCLogUtils.showLogD("......enter connectDevice ......" + mBlueManager);
		if (DcConstant.isForceClassicBlue) {
			//经典蓝牙
			setCtlInUseBLE(false);
			setCtlBlueAutoSwitch(false);
		} else {
			if (DcConstant.isCurrentBLE) {
				DCLogUtils.showLogD("连接类型处理");
				List<DcBlueDevice> t_list = mBlueManager.getDeviceList();
				for (DcBlueDevice t_device : t_list) {
					if (strAddress.equals(t_device.getAddress())) {
						byte[] scanData = t_device.getScanRecord();
						//处理广播数据，实现双模功能
						dealScanRecordData(scanData);
					}
				}
			} else {
				setCtlInUseBLE(false);
				setCtlBlueAutoSwitch(false);
			}
		}
		mBlueManager.startConnect(errorHandler, strAddress, nTimeoutSecond * 1000);
	}

	/**
	 * 断开连接
	 */
	void disconnectDevice() {
		DCLogUtils.showLogD("......enter disconnectDevice ......"
				+ mBlueManager);
		if (!isConnected()) {
			return;
		}
		if (mBlueManager != null) {
			normalHandler.postDelayed(new Runnable() {

				@Override
				public void run() {
					mBlueManager.disconnectDevice();

				}
			}, 500);

		}
	}

	/**
	 * 获取是否连接状态
	 *
	 * @return true表示已连接，false表示未连接
	 */
	boolean isConnected() {
		boolean bResult = false;
		if (mBlueManager != null) {
			bResult = mBlueManager.isConnected();
		} else {
			DCLogUtils.showLogD("......mBlueManager is null");
		}
		return bResult;
	}

	/**
	 * 获取已连接设备
	 *
	 * @return 已连接设备
	 */
	DcBlueDevice getConnectDevice() {
		return mBlueManager.getConnectedDevice();
	}

	/**
	 * 获取是否交易中
	 * @return true表示交易中,false表示不是交易中
	 */
	boolean isTransfering() {
		return isTransfer;
	}

	/**
	 * 调试开关
	 * @param isDebug 是否开启调试模式
	 */
	void setDebugMode(boolean isDebug) {
		DcConstant.isDebug = isDebug;
	}

	/**
	 * app生命周期结束时，调此方法
	 */
	public void onDestroy() {
		mBlueManager.onDestroy();
	}

	/**
	 * 设置三代序列号
	 * @param strSerialNumber 序列号
	 */
	void updateTSerialNumber(final String strSerialNumber) {
		if (checkPOSStatus()) {
			return;
		}
		if (TextUtils.isEmpty(strSerialNumber)) {
			errorHandler.sendEmptyMessage(1009);
			return;
		}
		new Thread(new Runnable() {

			@Override
			public void run() {
				isTransfer = true;
				isupdateTSerialNumber = mBlueManager.updateTSerialNumber(strSerialNumber);
				isTransfer = false;
				normalHandler
						.sendEmptyMessage(1050);
			}
		}).start();
	}

	/**
	 * 获取三代序列号
	 */
	void getTSerialNumber() {
		if (checkPOSStatus()) {
			return;
		}
		new Thread(new Runnable() {

			@Override
			public void run() {
				isTransfer = true;
				serialNumber = mBlueManager.getTSerialNumber();
				isTransfer = false;
				if (!(serialNumber==null)) {
					normalHandler
							.sendEmptyMessage(1051);
				}
			}
		}).start();
	}

	/**
	 * 获取KSN
	 */
	void getDeviceInfoKsn() {
		DCLogUtils.showLogD("......enter getDeviceInfoKsn ......");
		if (checkPOSStatus()) {
			return;
		}
		checkOrderTime();
		new Thread(new Runnable() {

			@Override
			public void run() {
				isTransfer = true;
				resMap = mBlueManager.getDeviceInfo(errorHandler);
				isTransfer = false;
				if (resMap != null) {
					//数据组装处理
					dataAssembly(resMap);
					normalHandler.sendEmptyMessage(1065);
				}
			}
		}).start();
	}

	/**
	 * 获取设备读取信息
	 */
	void getDeviceInfo() {
		DCLogUtils.showLogD("......enter getDeviceInfo ......");
		if (checkPOSStatus()) {
			return;
		}
		checkOrderTime();
		new Thread(new Runnable() {
			@Override
			public void run() {
				isTransfer = true;
				resMap = mBlueManager.getDeviceInfo(errorHandler);
				isTransfer = false;
				if (resMap != null) {
					ksn = resMap.get("KSN");
					DCLogUtils.showLogD(resMap.toString());
					normalHandler.sendEmptyMessage(1066);
				}
			}
		}).start();
	}

	//数据组装处理
	void dataAssembly(Map<String, String> resMaps){
		ksn = resMap.get("KSN");
	}

	/**
	 * 导入主密钥
	 * @param strMainKey 主密钥（十六进制字符串）
	 */
	void importMainKey(String strMainKey) {
		DCLogUtils.showLogD("......enter importMainKey ......");
		if (checkPOSStatus()) {
			return;
		}
		final int mainLen;
		final byte[] mainKey;
		if (strMainKey != null) {
			mainLen = strMainKey.length() / 2;
			mainKey = DCCharUtils.hexString2ByteArray(strMainKey);
		} else {
			mainLen = 0;
			mainKey = null;
		}
		if (mainLen == 0) {
			errorHandler.sendEmptyMessage(1009);
			return;
		}
		final byte[] data = new byte[mainLen];
		if (mainLen != 0) {
			System.arraycopy(mainKey, 0, data, 0, data.length);
		}

		checkOrderTime();
		isLoadKey = false;
		new Thread(new Runnable() {

			@Override
			public void run() {
				isTransfer = true;
				isLoadKey = mBlueManager.loadMainKey(1, data);
				isTransfer = false;
				normalHandler
						.sendEmptyMessage(1046);
			}
		}).start();
	}

	/**
	 * 导入工作密钥
	 * @param strPinKey PIN密钥
	 * @param strMacKey MAC密钥
	 * @param strTrackKey 磁道密钥
	 */
	void importWorkingKey(final String strPinKey, final String strMacKey,
                          final String strTrackKey) {
		DCLogUtils.showLogD("......enter importWorkingKey ......");
		if (checkPOSStatus()) {
			return;
		}
		if (TextUtils.isEmpty(strPinKey) && TextUtils.isEmpty(strMacKey)
				&& TextUtils.isEmpty(strTrackKey)) {
			errorHandler.sendEmptyMessage(1009);
			return;
		}
		checkOrderTime();
		isLoadKey = false;
		new Thread(new Runnable() {

			@Override
			public void run() {
				isTransfer = true;
				isLoadKey = mBlueManager.loadWorkKey(strPinKey, strMacKey,
						strTrackKey);
				isTransfer = false;
				normalHandler
						.sendEmptyMessage(1047);
			}
		}).start();
	}

	/**
	 * 启动刷卡
	 * @param nTradeType 交易类型
	 * @param strTradeMoney 交易金额
	 * @param nTimeoutSecond 超时时间，单位秒
	 */
	void startSwiper(int nTradeType, String strTradeMoney, final long nTimeoutSecond) {
		m_transType = nTradeType;

		if (checkPOSStatus()) {
			return;
		}
		if (strTradeMoney == null || "".equals(strTradeMoney)) {
			m_amount = "0.00";
		} else {
			m_amount = strTradeMoney;
		}
		checkOrderTime();
		mIDCPosSwipeListener.onWaitForCard();
		isTransfer = true;

		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					if (mBlueManager != null) {
						Map<String, String> mSwiperResMap = mBlueManager.startCSwiper(
								m_transType, m_amount,
								'\u0003', (int) nTimeoutSecond, errorHandler);
						DCLogUtils.showLogD("startCSwiper end......");

						if (mSwiperResMap != null
								&& mSwiperResMap.get("01") != null) {
							int status = Integer.valueOf(mSwiperResMap.get("01"));
							mTrackrandomStr = mSwiperResMap.get("02");
							DCLogUtils.showLogD(" status......" + status);
							checkOrderTime();

							if (status == 1) { // 磁卡
								cardInfos = mBlueManager.getCardNumber(errorHandler);
								if (cardInfos != null) {
									cardInfos.put("TAG59", get59());
									m_cardType = 0x01;
									cardInfos.put("CRADTYPE", "0");
									cardInfos.put("ICCARDFLAG", "0");

									normalHandler.sendEmptyMessage(1073);
								}
							} else if (status == 2) {
								cardInfos = mBlueManager.dealPBOCStandTrans(
										m_transType, m_amount, errorHandler);
								if (cardInfos != null) {
									cardInfos.put("TAG59", get59());
									m_cardType = 0x02;
									cardInfos.put("CRADTYPE", "1");
									cardInfos.put("ICCARDFLAG", "1");

									normalHandler.sendEmptyMessage(1073);
								}
							} else if (status == 3) {
								cardInfos = mBlueManager.dealPBOCStandTransEMV(
										m_transType, m_amount, errorHandler);
								if (cardInfos != null) {
									cardInfos.put("TAG59", get59());
									m_cardType = 0x03;
									cardInfos.put("CRADTYPE", "1");
									cardInfos.put("ICCARDFLAG", "2");

									normalHandler.sendEmptyMessage(1073);
								}
							} else if (status == 4) {
								mCancelMessageText = "用户取消刷卡";
								normalHandler
										.sendEmptyMessage(1071);
							} else if (status == 5) {
								errorHandler.sendEmptyMessage(1002);
							} else if (status == 6) {
								normalHandler.sendEmptyMessage(2017);
							}
						}
					} else {
						DCLogUtils.showLogE("startCSwiper... m_blueManager is null");
					}
				} finally {
					isTransfer = false;
				}
			}
		}).start();
	}

	/**
	 * 密码加密
	 * @param strPin pin
	 */
	void encryptPin(final String strPin) {
		DCLogUtils.showLogD("......enter getDeviceInfoKsn ......");
		if (checkPOSStatus()) {
			return;
		}
		if (TextUtils.isEmpty(strPin)) {
			errorHandler.sendEmptyMessage(1009);
			return;
		}
		pin = "";

		checkOrderTime();
		new Thread(new Runnable() {

			@Override
			public void run() {
				int flag = 0;
				if (m_cardType == 0x01) {// 磁条卡
					flag = 1;
				}
				String pinBlockStr = DCPackageOrder.getPinBlockNoPan(strPin);

				isTransfer = true;
				pin = mBlueManager.getPinBlock(
						DCCharUtils.hexString2ByteArray(pinBlockStr),
						flag, errorHandler);
				isTransfer = false;
				if (!TextUtils.isEmpty(pin)) {
					normalHandler
							.sendEmptyMessage(1032);
				}
			}
		}).start();
	}

	/**
	 * 在刷卡后调用，获取pinBlock
	 * @param nTimeoutSecond 等待时间，单位秒
	 * @param nEncryptType 加密方式
	 */
	void getPinBlock(final int nTimeoutSecond, final int nEncryptType) {
		DCLogUtils.showLogD("......enter getPinBlock ......");
		if (checkPOSStatus()) {
			return;
		}
		pin = "";
		checkOrderTime();
		new Thread(new Runnable() {

			@Override
			public void run() {
				int flag = 0;
				if (m_cardType == 0x01) {// 磁条卡
					flag = 1;
				} else if (m_cardType == 0x02) {
					flag = 0;
				} else if (m_cardType == 0x03) {
					flag = 0;
				}

				isTransfer = true;
				pin = mBlueManager.getPinBlock84(flag, m_transType,
						m_amount, nTimeoutSecond,nEncryptType, errorHandler);
				isTransfer = false;
				if (pin != null) {
					if ("00".equals(pin)) {
						mCancelMessageText = "用户取消输入密码";
						normalHandler
								.sendEmptyMessage(1071);
					} else {
						normalHandler
								.sendEmptyMessage(1032);
					}
				}
			}
		}).start();
	}

	/**
	 * 取消交易操作
	 */
	void cancelTrans() {
		DCLogUtils.showLogD("......enter cancelTrans ......");
		if (!isConnected()) {
			return;
		}
		if (mBlueManager != null) {
			if (!mBlueManager.isConnected()) {
				normalHandler.sendEmptyMessage(1003);
			} else {
				checkOrderTime();
				new Thread(new Runnable() {

					@Override
					public void run() {
						mBlueManager.cancelTrans();
					}
				}).start();
			}
		}
	}

	/**
	 * 设置SDK是否支持蓝牙4.0
	 */
	private static void setSupportBle(boolean supportBle) {
		DcConstant.isSupportBle = supportBle;
	}

	/**
	 * 设置当前通讯方式（藍芽4.0為T，藍芽雙模為F）
	 *
	 * @param isBLE
	 */
	private void setCtlInUseBLE(boolean isBLE) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && isBLE) {
			DcConstant.isCurrentBLE = true;
		} else {
			DcConstant.isCurrentBLE = false;
		}
	}

	/**
	 * 设置是否開啟自動切換功能
	 */
	private void setCtlBlueAutoSwitch(boolean isSwitch) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && isSwitch) {
			DcConstant.isSupportAutoSwitch = true;
		} else {
			DcConstant.isSupportAutoSwitch = false;
		}
	}

	/**
	 * 重新编辑列表
	 */
	private void changeList() {
		try {
			list.clear();
			if (mBlueManager != null) {
				List<DcBlueDevice> t_list = mBlueManager.getDeviceList();
				for (DcBlueDevice t_device : t_list) {
					DCLogUtils.showLogE("address::" + t_device.getAddress());
					list.add(t_device);
				}
			}
		} catch (Exception e) {
			DCLogUtils.showLogE(e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * 检查POS状态
	 */
	private boolean checkPOSStatus() {
		if (!isConnected()) {
			normalHandler
					.sendEmptyMessage(1003);
			return true;
		}
		if (isTransfer) {
			errorHandler.sendEmptyMessage(1007);
			return true;
		}
		return false;
	}

	/**
	 * 检查两次操作间隔，必须大于500毫秒
	 */
	private void checkOrderTime() {
		long curTime = System.currentTimeMillis();
		if ((curTime - DCSwipeSendManager.OutTime) < 500) {
			SystemClock.sleep(500 - (curTime - DCSwipeSendManager.OutTime));
		}
	}

	/**
	 * 處理Scan Record的資料
	 * @param data
	 */
	private void dealScanRecordData(byte[] data) {
		ArrayList<LTVModel> listModel = DCCharUtils.parseLTVStr(data);
		if (listModel == null || listModel.size() == 0) {
			//无广播数据，单模处理流程
			DCLogUtils.showLogE("不支持BLE且不支持切换（外），单模");
			setCtlInUseBLE(false);
			setCtlBlueAutoSwitch(false);
			return;
		}
		for (LTVModel ltvModel : listModel) {
			String tag = ltvModel.getTag();
			String value = ltvModel.getValue();
			if ("FF".equalsIgnoreCase(tag) && "5A6867".equalsIgnoreCase(value.substring(0, 6)) && "A5".equalsIgnoreCase(value.substring(value.length() - 2, value.length()))) {

				String strModule = value.substring(6, 8);
				if ("02".equalsIgnoreCase(strModule)) {
					//蓝牙双模
					DCLogUtils.showLogE("支持BLE且支持切换，双模");
					setCtlInUseBLE(true);
					setCtlBlueAutoSwitch(true);
				} else if ("03".equalsIgnoreCase(strModule)) {
					//蓝牙BLE
					DCLogUtils.showLogE("支持BLE但不支持切换，单模");
					setCtlInUseBLE(true);
					setCtlBlueAutoSwitch(false);
				} else {
					//模块不支持蓝牙
					DCLogUtils.showLogE("不支持BLE且不支持切换（内），假双模");
					setCtlInUseBLE(false);
					setCtlBlueAutoSwitch(false);
				}
				return;
			}
		}
		//模块不支持
		DCLogUtils.showLogE("不支持BLE且不支持切换，单模");
		setCtlInUseBLE(false);
		setCtlBlueAutoSwitch(false);
	}

	/**
	 * 获取59域的值
	 */
	private String get59() {
		try {
			String keyScrialNumber = null;
			if (DcConstant.is0C) {
				keyScrialNumber = DcConstant.mTag0C;
				if (TextUtils.isEmpty(keyScrialNumber)) {
					return "";
				}
			} else {
				keyScrialNumber = getDeviceInfoData();
				DcConstant.is0C = true;
				if (TextUtils.isEmpty(keyScrialNumber)) {
					DcConstant.mTag0C = "";
					return "";
				}
				DcConstant.mTag0C = keyScrialNumber;
			}
			return get59String();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return "";
	}

	/**
	 * 接口调用获取59域值
	 */
	private String get59String() {
		DCLogUtils.showLogD("......enter get59String ......");
		isTransfer = true;
		String str59 = mBlueManager.get59();
		isTransfer = false;
		return str59;
	}

	/**
	 * 获取设备信息
	 */
	private String getDeviceInfoData() {
		DCLogUtils.showLogD("......enter getDeviceInfoData ......");
		checkOrderTime();
		isTransfer = true;
		String keyScrialNumber = "";
		resMap = mBlueManager.getDeviceInfoData();
		if (resMap != null) {
			ksn = resMap.get("01");
			keyScrialNumber = resMap.get("KEY_RESERVE_0C");
		}
		isTransfer = false;
		return keyScrialNumber;
	}


}
