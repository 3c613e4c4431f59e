/*
 * String keys for the entries of a result map returned by reader operations, such as card number,
 * tracks, expiry and device data. ResultCode repeats most of these keys with identical values, so
 * a constant from either class finds the same entry. The key text must match exactly, including
 * case and spelling.
 */
package com.zalretec.lib.inter.constant;

public class KeyCode {


    /**
     * The name differs from the value; lookups use the value "KSN".
     */
    public static final String DCSWIPER_RETURN_MAP_KEY_KSN = "KSN";

    /**默认返回key*/
    public static final String DCSWIPER_RETURN_MAP_KEY_ICCARDFLAG = "ICCARDFLAG";//是否为ic卡

    /**
     * Keys are used as spelled, such as "CRADTYPE" below; a corrected spelling would miss the
     * entry.
     */
    public static final String DCSWIPER_RETURN_MAP_KEY_CARDNUMBER = "CARDNUMBER";//卡号
    public static final String DCSWIPER_RETURN_MAP_KEY_CRADTYPE = "CRADTYPE";//卡类型
    public static final String DCSWIPER_RETURN_MAP_KEY_NEEDPIN = "NEEDPIN";//是否需要输入密码
    public static final String DCSWIPER_RETURN_MAP_KEY_ICDATA = "ICDATA";//IC卡数据域

    public static final String DCSWIPER_RETURN_MAP_KEY_TRACK2 = "TRACK2";//二磁
    public static final String DCSWIPER_RETURN_MAP_KEY_TRACK3 = "TRACK3";//三磁
    public static final String DCSWIPER_RETURN_MAP_KEY_TRACK2LENGTH = "TRACK2LENGTH";//二磁道长度
    public static final String DCSWIPER_RETURN_MAP_KEY_TRACK3LENGTH = "TRACK3LENGTH";//三磁道长度
    /**
     * This is the only key in lowercase camel case, so an upper-case "SERVICECODE" would not match
     * it.
     */
    public static final String DCSWIPER_RETURN_MAP_SERVICE_CODE = "serviceCode";//服务码

    public static final String DCSWIPER_RETURN_MAP_KEY_EXPIRED = "EXPIRED";//卡有效期
    public static final String DCSWIPER_RETURN_MAP_KEY_CRDSQN = "CRDSQN";//卡序列号
    public static final String DCSWIPER_RETURN_MAP_KEY_BATTERY = "BATTERY";//电量
    public static final String DCSWIPER_RETURN_MAP_KEY_VERSION = "VERSION";//硬件版本号
    public static final String DCSWIPER_RETURN_MAP_KEY_POSTYPE = "POSTYPE";//pos类型
    /**
     * The firmware-version, QR-code and "01" keys exist only in this class, not in ResultCode.
     */
    public static final String DCSWIPER_RETURN_MAP_KEY_FIRMARE_VERSION = "FIRMARE_VERSION";//固件版本号
    public static final String DCSWIPER_RETURN_MAP_KEY_RANDOM = "RANDOM";//随机数

    public static final String DCSWIPER_RETURN_MAP_KEY_QRCODE = "QRCODE";//返回的qr码定义
    public static final String DCSWIPER_RETURN_MAP_KEY_TERMINALSN = "TERMINALSN";
    public static final String DCSWIPER_RETURN_MAP_KEY_01 = "01";





    public static final String DCSWIPER_RETURN_MAP_KEY_TAG59 = "TAG59";

    //预留
    public static final String DCSWIPER_RETURN_MAP_KEY_RESERVE_08 = "KEY_RESERVE_08";
    public static final String DCSWIPER_RETURN_MAP_KEY_RESERVE_09 = "KEY_RESERVE_09";
    public static final String DCSWIPER_RETURN_MAP_KEY_RESERVE_0A = "KEY_RESERVE_0A";
    public static final String DCSWIPER_RETURN_MAP_KEY_RESERVE_0B = "KEY_RESERVE_0B";
    public static final String DCSWIPER_RETURN_MAP_KEY_RESERVE_0C = "KEY_RESERVE_0C";
    public static final String DCSWIPER_RETURN_MAP_KEY_RESERVE_0D = "KEY_RESERVE_0D";
    public static final String DCSWIPER_RETURN_MAP_KEY_RESERVE_0E = "KEY_RESERVE_0E";
    public static final String DCSWIPER_RETURN_MAP_KEY_RESERVE_0F = "KEY_RESERVE_0F";

}
