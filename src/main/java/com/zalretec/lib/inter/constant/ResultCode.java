/*
 * Combines map keys and state codes for the reader library. The string keys are a subset of those
 * in KeyCode with the same values, so the two classes can be used in place of each other for
 * lookups. The int constants report connection, key loading, PIN block, serial number, scanning,
 * KSN, device info, cancel and card-number events. One more code, 2017, reports a swipe failure.
 */
package com.zalretec.lib.inter.constant;

public class ResultCode {
    /**
     * Same value as KeyCode.DCSWIPER_RETURN_MAP_KEY_KSN; a key changed in one class must also
     * change in the other, or lookups will disagree.
     */
    public static final String DCSWIPER_RETURN_MAP_KEY_KSN = "KSN";

    /**默认返回key*/
    public static final String DCSWIPER_RETURN_MAP_KEY_ICCARDFLAG = "ICCARDFLAG";//是否为ic卡

    public static final String DCSWIPER_RETURN_MAP_KEY_CARDNUMBER = "CARDNUMBER";//卡号
    public static final String DCSWIPER_RETURN_MAP_KEY_CRADTYPE = "CRADTYPE";//卡类型
    public static final String DCSWIPER_RETURN_MAP_KEY_NEEDPIN = "NEEDPIN";//是否需要输入密码
    public static final String DCSWIPER_RETURN_MAP_KEY_ICDATA = "ICDATA";//IC卡数据域

    public static final String DCSWIPER_RETURN_MAP_KEY_TRACK2 = "TRACK2";//二磁
    public static final String DCSWIPER_RETURN_MAP_KEY_TRACK3 = "TRACK3";//三磁
    public static final String DCSWIPER_RETURN_MAP_KEY_TRACK2LENGTH = "TRACK2LENGTH";//二磁道长度
    public static final String DCSWIPER_RETURN_MAP_KEY_TRACK3LENGTH = "TRACK3LENGTH";//三磁道长度
    public static final String DCSWIPER_RETURN_MAP_SERVICE_CODE = "serviceCode";//服务码

    public static final String DCSWIPER_RETURN_MAP_KEY_EXPIRED = "EXPIRED";//卡有效期
    public static final String DCSWIPER_RETURN_MAP_KEY_CRDSQN = "CRDSQN";//卡序列号
    public static final String DCSWIPER_RETURN_MAP_KEY_BATTERY = "BATTERY";//电量
    public static final String DCSWIPER_RETURN_MAP_KEY_VERSION = "VERSION";//硬件版本号
    public static final String DCSWIPER_RETURN_MAP_KEY_POSTYPE = "POSTYPE";//pos类型
    public static final String DCSWIPER_RETURN_MAP_KEY_RANDOM = "RANDOM";//随机数

    public static final String DCSWIPER_RETURN_MAP_KEY_TERMINALSN = "TERMINALSN";
    /*****************************************END默认返回key值******************************************************/

    /*****************************************扩展返回key值********************************************************/
    public static final String DCSWIPER_RETURN_MAP_KEY_TAG59 = "TAG59";

    /*****************************************START状态相关*********************************************************/

    public static final int STATE_CONNECT_SUCCESS				=1001;	//连接成功
    /**
     * 1001 to 1004 are the same numbers as ErrorCode's 1001 to 1004, so
     * obtainErrMsg(STATE_CONNECT_SUCCESS) returns the general-error text. A caller has to know
     * which set an int came from.
     */
    public static final int STATE_CONNECT_FAIL					=1002;			//连接失败
    public static final int STATE_NO_CONNECTED          		=1003;             //未连接
    public static final int STATE_DISCONNECTED          		=1004;              //断开连接

    public static final int STATE_LOAD_MAINKEY_TRANSMIT_RESULT 	=1046;  //返回主密钥
    public static final int STATE_LOAD_WORKKEY_TRANSMIT    		=1047;  //返回工作密钥
    /**
     * The state values are not in order (1032 comes after 1046 and 1047), so a new value must be
     * checked by hand against the existing ones for a clash.
     */
    public static final int STATE_ENC_PINBLOCK_TRANSMIT_RESULT =1032;

    /**
     * 1050 and 1051 are the update and read events for the serial number.
     */
    public static final int STATE_UPDATA_SerialNumber				=1050;//更新流水号
    public static final int STATE_GET_SerialNumber					=1051;//获取流水号
    public static final int STATE_SCAN_SUCCESS						=1063;//扫描设备成功
    public static final int STATE_SCAN_OVER            				=1064;//扫描设备结束
    public static final int STATE_GET_KSN            				=1065;//获取设备KSN
    public static final int STATE_GET_DEVICESINFO            		=1066;//获取设备信息
    public static final int STATE_SCAN_ING            				=1068;//正在扫描设备
    /**
     * 1071 marks a transaction cancelled by hand. It is separate from ErrorCode's 2005 cancel
     * code.
     */
    public static final int STATE_PRESSCANCLE=1071; //手动取消交易
    public static final int STATE_GET_CARD_NUMBER_RESULT=1073;


    /**
     * 2017 comes right after ErrorCode's last firmware code, 2016, but ErrorCode.obtainErrMsg has
     * no case for it and returns "".
     */
    public static final int DCSWIPER_ERROR_CARD_SHUA = 2017;//刷卡失败



}
