package com.welvevia.device.api;

/**
 * Most commands return void; their results arrive through the matching callbacks of the delegate
 * registered with setSwipeDelegate.
 */
public interface SwipeBasic {
	/**
	 * Selects how updateAID and updateRID apply the given AID or RID.
	 */
	enum Operation {
		REMOVE_ALL,
		ADD,
		REMOVE
	};

    /**
     * Passed to SwipeBasicDelegate.onError together with a message.
     */
    enum ErrorCode {
		UNKNOWN,
		CMD_NOT_AVAILABLE,
		TIMEOUT,
		DEVICE_POWER_OFF,
		DEVICE_BUSY,
		DEVICE_RESET,
		INPUT_OUT_OF_RANGE,
		INPUT_INVALID_FORMAT,
		INPUT_ZERO_VALUES,
		INPUT_INVALID,
		CASHBACK_NOT_SUPPORTED,
		CRC_ERROR,
		COMM_ERROR
    };
    
	enum BatteryStatus {
		LOW,
		CRITICALLY_LOW
	};
	
	enum PINResult {
	    ENTERED,	// entered
	    BYPASS,		// bypass
	    CANCEL,		// canceled
	    UNSUPPORTED	// pin not support
	}
	
	enum PINEncryptType {
	    ENCRYPT_WITH_PAN,	// encrypt with pan
	    ENCRYPT_WITHOUT_PAN		// encrypt without pan
	}
	
	enum PINEncryptBy {	
	    ENCRYPT_BY_APP_KEY,			// encrypt by app key
	    ENCRYPT_BY_WORK_KEY		// encrypt by work key
	}
	
	enum PINCardNumCompare {
	    CARD_NUMBER_NO_COMPARE,			// no card number compare
	    CARD_NUMBER_COMPARE		// need card number compare
	}
	
	enum ShowAmount {
	    NO_AMOUNT,		    // don 't show amount
	    SHOW_AMOUNT			// show amount
	}
	
	/**
	 * CardPosController only ever sends INQUIRY or PAYMENT.
	 */
	enum TransactionType {
		GOODS,
	    SERVICES,
	    CASHBACK,
	    INQUIRY,
	    TRANSFER,
	    PAYMENT
	};

	/**
	 * CardPosController always passes ONLINE_PAY.
	 */
	enum PbocOption {
		MSC_PAY,
	    ONLINE_PAY,
		ONLINE_INQUIRY,
		ONLINE_CREDIT_FOR_LOAD,
		OFFLINE_INQUIRY,
		ONLINE_CANCEL,
	    GET_TRACK2,
	    PRE_AUTHORIZATION, 
	    PRE_AUTHORIZATION_COMPLETE_REQUEST,
	    PRE_AUTHORIZATION_CANCEL,
	    PRE_AUTHORIZATION_COMPLETE_NOTIFIATION,
	    PRE_AUTHORIZATION_COMPLETE_CANCEL
	}

	enum TransactionResult {
		APPROVED,
		TERMINATED,
		DECLINED,
	    CANCEL,			// cancel
	    DEVICE_ERROR		// device error
	}
	
	//检测返回结果
	enum CheckCardResult {

		/**
		 * 未检测到卡
		 */
		NONE("NONE", "未检测到卡"),

		/**
		 * 检测到ic卡
		 */
		ICC("ICC", "检测到IC卡"),

		/**
		 * 检测到非ic卡
		 */
		NOT_ICC("NOT_ICC", "检测到非IC卡"),

		/**
		 * 刷卡失败
		 */
		BAD_SWIPE("BAD_SWIPE", "刷卡失败"),

		/**
		 * 检测到磁条卡
		 */
		MCR("MCR", "检测到磁条卡"),
		/**
		 * 磁头错误
		 */
		MAG_HEAD_FAIL("MAG_HEAD_FAIL", "磁头错误"),
		/**
		 * 无应答
		 */
		NO_RESPONSE("NO_RESPONSE", "无应答"),
		/**
		 * 一代盒子
		 */
		OLD_DEVICE("OLD_DEVICE", "一代盒子"),
		/**
		 * 有未完成交易需要处理
		 */
		PENDING_PROCESS("PENDING_PROCESS", "有未完成交易需要处理"),

		/**非接卡NFC
		 */
		NFC("NFC", "非接——NFC");
		/**
		 * Each key starts equal to its constant's name. Enum constants are single instances, so
		 * setKey and setValue change what every user of that constant sees for the rest of the
		 * process.
		 */
		private String key;
		private String value;

		private CheckCardResult(String key, String value){

			this.key = key;
			this.value = value;
		}


		/**
		 * Matches keys null-safely. Returns an empty string, never null, when no constant's
		 * current key matches.
		 */
		public static String getValue(String key){
			for (CheckCardResult x : CheckCardResult.values()){

				if (x.key == null ? key == null : x.key.equals(key)){
					return x.value;
				}
			}
			return "";
		}


		public String getKey() {
			return key;
		}

		public void setKey(String key) {
			this.key = key;
		}

		public String getValue() {
			return value;
		}

		public void setValue(String value) {
			this.value = value;
		}
	};
	/**
	 * check device (auth&integrity)
	 */
	void checkDevice();

	/**
	 * getDeviceID  获取deviceID
	 */
	void getDeviceID();

	/**
	 * getDeviceInfo  获取设备信息
	 */
	void getDeviceInfo();
	
	/**
	 * get the terminal serial number
	 */
	void getTSerialNumber();
	
	/**
	 * update the terminal serial number
	 * @param sTSerialNum the new terminal serial number
	 */
    void updateTSerialNumber(String sTSerialNum);
	
    void startAudio();

    void stopAudio();
	/**
	 * start swipe pos
	 * 
	 * 
	 * @param name
	 * 			Device name
	 * 
	 * 
	 * @param address
	 * 			Device address
	 */
	void startBluetooth(String name, String address);

	/**
	 * stop swipe pos
	 * 
	 */
	void stopBluetooth();

	/**
	 * reset to the initial state
	 */
	void resetSwipe();

	/**
	 * check is device insert
	 * 检查设备是否插入
	 * @return boolean device is connected?
	 */
	boolean isDevicePresent();

	/**
	 * check is BT connected
	 * 检查蓝牙连接状态
	 * @param name
	 * 			Device name
	 * 
	 * 
	 * @param address
	 * 			Device address
	 * @return boolean BT is connected?
	 */
	boolean isBTConnected(String name, String address);

	/**
	 * CardPosController installs a new MySwipeICCDelegate once per driver, when it creates that
	 * driver.
	 */
	void setSwipeDelegate(SwipeBasicDelegate delegate);
	
	/**
	 * 检查IC卡
	 */
	void checkCard(PbocOption options, TransactionType transactionType, int money, String terminalTime, boolean friendlyUi);
	/**
	 * CardPosController calls this to end a transaction, after which it no longer interrupts the
	 * device on stop.
	 */
	void confirmTransaction();
	
	/**
	 * 获取API版本
	 * @return String
	 */
	String getApiVersion();
	
	/**更新工作密钥 
	 * @param ckey
	 * @param ckeyCheckValue
	 * @param pkey
	 * @param pkeyCheckValue
	 */
	void updateWorkKey(String ckey,String ckeyCheckValue,String pkey,String pkeyCheckValue);
	/**
	 * 请求输入密码
	 *@param PIN
	 * @param  index
	 */
	void requestPIN(String PIN, int index);
}
