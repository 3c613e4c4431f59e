/*
 * Defines integer result codes for the card-reader library and turns a code into a Chinese
 * message. Codes in the 1000s cover success and basic device or card-read failures. Codes in the
 * 2000s cover transaction, Bluetooth, cancel, timeout, battery and firmware-upgrade failures.
 * obtainErrMsg is a switch over these constants. Codes without a case, and values not defined
 * here, get an empty string.
 */
package com.zalretec.lib.inter.constant;

public class ErrorCode {
    /** 操作成功. */
    public static final int DCSWIPER_ERROR_OK = 1000;
    /** 一般错误. */
    public static final int DCSWIPER_ERROR_FAILED =1001;
    /**读卡号错误*/
    public static final int DCSWIPER_ERROR_READ_CARDNUMBER=1002;
    /**读卡三磁道错误*/
    public static final int DCSWIPER_ERROR_READ_TRACK1=1003;
    /**
     * Track-read failures have one code per track, 1003 to 1005, in track order.
     */
    public static final int DCSWIPER_ERROR_READ_TRACK2=1004;
    public static final int DCSWIPER_ERROR_READ_TRACK3=1005;
    /**请刷ic卡*/
    public static final int DCSWIPER_ERROR_SWIPER_IC=1006;
    /**设备通讯中*/
    public static final int DCSWIPER_ERROR_TRANSMITING=1007;
    /**卡操作错误*/
    public static final int DCSWIPER_ERROR_OPERATE_CARD=1008;
    /**参数错误*/
    public static final int DCSWIPER_ERROR_PARAM=1009;
    /**需要刷卡*/
    public static final int DCSWIPER_ERROR_NEED_SWIPER=1010;

    /**操作超时*/
    public static final int DCSWIPER_ERROR_TIMEOUT = 1011;


    /**交易返回错误*/
    //拒绝
    public static final int DCSWIPER_ERROR_TRANS_REFUSE=2000;
    /**
     * 2000 to 2002 are the codes for errors returned by a transaction.
     */
    public static final int DCSWIPER_ERROR_TRANS_SERVICE_NOTALLOW=2001;
    public static final int DCSWIPER_ERROR_TRANS_EXCEPTION=2002;

    //蓝牙服务没有使用
    public static final int DCSWIPER_ERROR_BLT_SERVICE_DONT_USE=2003;

    //不支持蓝牙ble
    public static final int DCSWIPER_ERROR_BLE_NO_GAIN=2004;

    //原流程取消指令
    public static final int DCSWIPER_ERROR_CANCEL=2005;

    //蓝牙异常断开
    public static final int DCSWIPER_ERROR_BLUE_BREAK=2006;

    /**
     * 2007 and 2008 have no case in obtainErrMsg, so their message is the empty string.
     */
    public static final int DCSWIPER_ERROR_TIMEOUT_CARD=2007;
    public static final int DCSWIPER_ERROR_TIMEOUT_PIN=2008;

    //电量过低
    public static final int DCSWIPER_ERROR_Battery_ERR=2009;


    //固件文件相关
    public static final int DCSWIPER_ERROR_firmware_ERR=2010;
    /**
     * The firmware-file codes run from 2010 to 2016 with no gaps; each one has its own message in
     * obtainErrMsg.
     */
    public static final int DCSWIPER_ERROR_firmware_ERR_SEND=2011;
    public static final int DCSWIPER_ERROR_firmware_ERR_analysis=2012;
    public static final int DCSWIPER_ERROR_firmware_ERR_CheckSign=2013;
    public static final int DCSWIPER_ERROR_firmware_ERR_posState=2014;
    public static final int DCSWIPER_ERROR_firmware_ERR_Battery=2015;
    public static final int DCSWIPER_ERROR_firmware_ERR_Con=2016;



    /**
     * Looks up a message by matching iret against the constants. It starts from "" and only a
     * matching case replaces it, so the result is never null. For example, obtainErrMsg(1004)
     * returns the track-2 read message, while obtainErrMsg(2007) or obtainErrMsg(9999) returns "".
     * A new code needs its own case here, or callers get an empty message for it.
     */
    public static String obtainErrMsg(int iret) {
        String errMsg = "";
        switch (iret){
            case DCSWIPER_ERROR_OK:
                errMsg = "成功";
                break;

            case DCSWIPER_ERROR_FAILED:
                errMsg = "一般错误";
                break;

            case DCSWIPER_ERROR_READ_CARDNUMBER:
                errMsg = "读卡号错误";
                break;

            case DCSWIPER_ERROR_READ_TRACK1:
                errMsg = "读磁道1错误";
                break;

            case DCSWIPER_ERROR_READ_TRACK2:
                errMsg = "读磁道2错误";
                break;

            case DCSWIPER_ERROR_READ_TRACK3:
                errMsg ="读磁道3错误";
                break;

            case DCSWIPER_ERROR_SWIPER_IC:
                errMsg ="请刷IC卡";
                break;

            case DCSWIPER_ERROR_TRANSMITING:
                errMsg = "设备正在通信中";
                break;

            case DCSWIPER_ERROR_OPERATE_CARD:
                errMsg = "卡操作错误";
                break;

            case DCSWIPER_ERROR_PARAM:
                errMsg ="参数错误";
                break;

            case DCSWIPER_ERROR_NEED_SWIPER:
                errMsg ="需要刷卡";
                break;

            case DCSWIPER_ERROR_TIMEOUT:
                errMsg ="操作超时";
                break;

            case DCSWIPER_ERROR_TRANS_REFUSE:
                errMsg = "交易拒绝";
                break;

            case DCSWIPER_ERROR_TRANS_SERVICE_NOTALLOW:
                errMsg ="服务不允许";
                break;

            case DCSWIPER_ERROR_TRANS_EXCEPTION:
                errMsg ="交易异常";
                break;

            case DCSWIPER_ERROR_BLT_SERVICE_DONT_USE:
                errMsg ="蓝牙没有打开";
                break;
            // The message for 2004 reports that BLE is not supported and classic Bluetooth was
            // forced.
            case DCSWIPER_ERROR_BLE_NO_GAIN:
                errMsg ="不支持蓝牙ble,强制设置为传统蓝牙";
                break;
            case DCSWIPER_ERROR_CANCEL:
                errMsg = "原流程取消指令";
                break;

            case DCSWIPER_ERROR_BLUE_BREAK:
                errMsg ="蓝牙异常断开";
                break;

            case DCSWIPER_ERROR_Battery_ERR:
                errMsg ="电量过低，交易失败";
                break;

            case DCSWIPER_ERROR_firmware_ERR:
                errMsg ="文件不存在";
                break;

            case DCSWIPER_ERROR_firmware_ERR_SEND:
                errMsg ="文件发送期间错误";
                break;

            case DCSWIPER_ERROR_firmware_ERR_analysis:
                errMsg ="文件解析出错";
                break;

            case DCSWIPER_ERROR_firmware_ERR_CheckSign:
                errMsg ="验证签名失败";
                break;

            case DCSWIPER_ERROR_firmware_ERR_posState:
                errMsg = "检测pos状态失败,停止升级";
                break;

            case DCSWIPER_ERROR_firmware_ERR_Battery:
                errMsg = "固件升级是检测到电量过低";
                break;
            case DCSWIPER_ERROR_firmware_ERR_Con:
                errMsg = "升级过程中重新连接失败";
                break;
            // Unknown codes fall through here, and errMsg stays as the initial empty string.
            default:
                break;
        }
        return errMsg;
    }
}
