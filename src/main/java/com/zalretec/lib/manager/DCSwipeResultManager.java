package com.zalretec.lib.manager;

import android.os.Handler;

import com.zalretec.lib.model.DevicesUpdateState;
import com.zalretec.lib.model.TLVModel;
import com.zalretec.lib.platform.RxCalcMacSendOrRecUtil;
import com.zalretec.lib.platform.RxDevInfoSendOrRecUtil;
import com.zalretec.lib.platform.RxGet59SendOrRecUtil;
import com.zalretec.lib.platform.RxGetBatteryStatusUtils;
import com.zalretec.lib.platform.RxGetICCardInfoSendOrRecUtil;
import com.zalretec.lib.platform.RxGetNumberSendOrRecUtil;
import com.zalretec.lib.platform.RxGetPinSendOrRecUtil;
import com.zalretec.lib.platform.RxQrCodeSendOrRecUtil;
import com.zalretec.lib.platform.RxSendBinDataUtils;
import com.zalretec.lib.platform.RxSerialNumberUtil;
import com.zalretec.lib.platform.RxStartCSwiperSendOrRecUtil;
import com.zalretec.lib.util.DCCharUtils;
import com.zalretec.lib.util.DCCheckReturnData;
import com.zalretec.lib.util.DCCypherUtils;
import com.zalretec.lib.util.DCList2Map;
import com.zalretec.lib.util.DCLogUtils;
import com.zalretec.lib.util.DcConstant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 将device 返回的字节结果校验
 */
class DCSwipeResultManager {

    private static volatile DCSwipeResultManager resultManager;

    static DCSwipeResultManager createSwipeManager() {
        DCLogUtils.showLogE("createDCSwipeResultManager");
        if (resultManager == null) {
            synchronized (DCSwipeResultManager.class) {
                if (resultManager == null) {
                    DCLogUtils.showLogD("blueResultManager is null...");
                    resultManager = new DCSwipeResultManager();
                }
            }
        }
        return resultManager;
    }

    /**
     * 关机结果
     *
     * @param res        结果
     * @param errHandler 异常
     * @return  boolean
     */
    boolean Shutdown(byte[] res, Handler errHandler) {
        DCLogUtils.showLogD("----------DCSwipeResultManager getDeviceInfo----------");
        byte[] verifiedRes = verifyRevBytes(res);
        Map<String, String> resMap = new HashMap<>();
        if (DCCheckReturnData.checkData(resMap, verifiedRes, '\u001d', '\t')) {
            String state = resMap.get("0000");
            checkError(state, errHandler);
            return false;
        }
        boolean isReturn = isReturnSuccess(verifiedRes);
        if (isReturn) {
            return true;
        }
        errHandler.sendEmptyMessage(1001);
        return false;

    }

    /**
     * 获取设备信息
     *
     * @param res        结果
     * @param errHandler 异常
     * @return  Map<String, String>
     */
    Map<String, String> getDeviceInfo(byte[] res, Handler errHandler) {
        DCLogUtils.showLogD("----------DCSwipeResultManager getDeviceInfo----------");
        byte[] verifiedRes = verifyRevBytes(res);
        Map<String, String> resMap = new HashMap<>();
        if (DCCheckReturnData.checkData(resMap, verifiedRes, '\u00f1', '\u0001')) {
            String state = resMap.get("0000");
            checkError(state, errHandler);
            return null;
        }
        Map<String, String> dealMap = dealCommonData(verifiedRes, false, 1);
        if ("0001".equals(dealMap.get("0000"))) {
            errHandler.sendEmptyMessage(1001);
            return null;
        }
        return RxDevInfoSendOrRecUtil.dealDeviceInfo(dealMap);
    }

    /**
     * 获取设备信息-不通知错误
     *
     * @param res 结果
     * @return  Map<String, String>
     */
    Map<String, String> getDeviceInfoData(byte[] res) {
        DCLogUtils.showLogD("----------DCSwipeResultManager getDeviceInfo----------");
        byte[] verifiedRes = verifyRevBytes(res);
        Map<String, String> resMap = new HashMap<>();
        if (DCCheckReturnData.checkData(resMap, verifiedRes, '\u00f1', '\u0001')) {
            return null;
        }
        Map<String, String> dealMap = dealCommonData(verifiedRes, false, 1);
        if ("0001".equals(dealMap.get("0000"))) {
            return null;
        }
        return RxDevInfoSendOrRecUtil.dealDeviceInfo(dealMap);
    }

    /**
     * 加载主密钥结果
     *
     * @param res 结果
     * @return  boolean
     */
    boolean loadMainKey(byte[] res) {
        DCLogUtils.showLogD("----------DCSwipeResultManager loadMainKey----------");
        byte[] verifiedRes = verifyRevBytes(res);
        Map<String, String> resMap = new HashMap<>();
        if (DCCheckReturnData.checkData(resMap, verifiedRes, '\u001e', '\u0003')) {
            return false;
        }
        return isReturnSuccess(verifiedRes);
    }

    /**
     * 加载工作密钥结果
     *
     * @param res 结果
     * @return  boolean
     */
    boolean loadWorkKey(byte[] res) {
        DCLogUtils.showLogD("----------DCSwipeResultManager loadWorkKey----------");
        byte[] verifiedRes = verifyRevBytes(res);
        Map<String, String> resMap = new HashMap<>();
        if (DCCheckReturnData.checkData(resMap, verifiedRes, '\u001e', '\u0004')) {
            return false;
        }
        return isReturnSuccess(verifiedRes);
    }

    /**
     * 启动读卡器
     *
     * @param res        结果
     * @param errHandler 可判断超时
     * @return  Map<String, String>
     */
    Map<String, String> startCSwiper(byte[] res, Handler errHandler) {
        DCLogUtils.showLogD("----------DCSwipeResultManager startCSwiper----------");
        byte[] verifiedRes = verifyRevBytes(res);
        Map<String, String> resMap = new HashMap<>();
        if (DCCheckReturnData.checkData(resMap, verifiedRes, '\u00d1', '!')) {
            String state = resMap.get("0000");
            if ("0002".equals(state)) {
                errHandler.sendEmptyMessage(2007);
                return null;
            }
            checkError(state, errHandler);
            return null;
        }
        Map<String, String> dealMap = dealCommonData(verifiedRes, false, 2);
        if ("0001".equals(dealMap.get("0000"))) {
            errHandler.sendEmptyMessage(1001);
            return null;
        }
        return RxStartCSwiperSendOrRecUtil.dealStartCSwiper(dealMap);
    }

    /**
     * 获取卡号
     *
     * @param res        结果
     * @param errHandler 异常
     * @return Map<String, String>
     */
    Map<String, String> getCardNumber(byte[] res, Handler errHandler) {
        DCLogUtils.showLogD("----------DCSwipeResultManager getCardNumber----------");
        byte[] verifiedRes = verifyRevBytes(res);
        Map<String, String> resMap = new HashMap<>();
        if (DCCheckReturnData.checkData(resMap, verifiedRes, '\u00d1', '"')) {
            String state = resMap.get("0000");
            checkError(state, errHandler);
            return null;
        }
        Map<String, String> dealMap = dealCommonData(verifiedRes, false, 2);
        if ("0001".equals(dealMap.get("0000"))) {
            errHandler.sendEmptyMessage(1001);
            return null;
        }
        return RxGetNumberSendOrRecUtil.dealGetNumber(dealMap, errHandler);
    }

    /**
     * 执行标准借贷流程
     *
     * @param errHandler 异常
     * @param tradeType  交易类型
     * @param res        结果
     * @return Map<String, String>
     */
    Map<String, String> dealPBOCStandTrans(int tradeType, byte[] res, Handler errHandler) {
        DCLogUtils.showLogD("----------DCSwipeResultManager sendPBOCStandTrans----------");
        byte[] verifiedRes = verifyRevBytes(res);
        Map<String, String> resMap = new HashMap<>();
        if (DCCheckReturnData.checkData(resMap, verifiedRes, '\u001c', '\u0005')) {
            String state = resMap.get("0000");
            checkError(state, errHandler);
            return null;
        }
        Map<String, String> dealMap = dealCommonData(verifiedRes, false, 2);
        if ("0001".equals(dealMap.get("0000"))) {
            errHandler.sendEmptyMessage(1001);
            return null;
        }
        return RxGetICCardInfoSendOrRecUtil.dealPBOCStandTrans(tradeType, dealMap, errHandler);
    }

    /**
     * 执行标准借贷流程 (EMV)
     *
     * @param errHandler 异常
     * @param tradeType  交易类型
     * @param res        结果
     * @return Map<String, String>
     */
    Map<String, String> dealPBOCStandTransEMV(int tradeType, byte[] res, Handler errHandler) {
        DCLogUtils.showLogD("----------DCSwipeResultManager sendPBOCStandTrans----------");
        byte[] verifiedRes = verifyRevBytes(res);
        Map<String, String> resMap = new HashMap<>();
        if (DCCheckReturnData.checkData(resMap, verifiedRes, '\u001c', '\b')) {
            String state = resMap.get("0000");
            checkError(state, errHandler);
            return null;
        }
        Map<String, String> dealMap = dealCommonData(verifiedRes, false, 2);
        if ("0001".equals(dealMap.get("0000"))) {
            errHandler.sendEmptyMessage(1001);
            return null;
        }
        return RxGetICCardInfoSendOrRecUtil.dealPBOCStandTrans(tradeType, dealMap, errHandler);
    }

    /**
     * 获取59域
     *
     * @param res 结果
     * @return  String
     */
    String get59(byte[] res) {
        DCLogUtils.showLogD("----------DCSwipeResultManager get59----------");
        byte[] verifiedRes = verifyRevBytes(res);
        Map<String, String> resMap = new HashMap<>();
        if (DCCheckReturnData.checkData(resMap, verifiedRes, '\u0080', '!')) {
            return "";
        }
        Map<String, String> dealMap = dealCommonData(verifiedRes, false, 1);
        if ("0001".equals(dealMap.get("0000"))) {
            return "";
        }
        return RxGet59SendOrRecUtil.dealGet59(dealMap);
    }

    /**
     * @param res        结果
     * @param errHandler 异常
     * @return  String
     */
    String getPinBlock(byte[] res, Handler errHandler) {
        DCLogUtils.showLogD("----------DCSwipeResultManager getPinBlock27----------");
        byte[] verifiedRes = verifyRevBytes(res);
        Map<String, String> resMap = new HashMap<>();
        if (DCCheckReturnData.checkData(resMap, verifiedRes, '\u001a', '!')) {
            String state = resMap.get("0000");
            checkError(state, errHandler);
            return null;
        }
        Map<String, String> dealMap = dealCommonData(verifiedRes, false, 2);
        if ("0001".equals(dealMap.get("0000"))) {
            errHandler.sendEmptyMessage(1001);
            return null;
        }
        return RxCalcMacSendOrRecUtil.dealCalcMacInfo(dealMap);
    }


    String getPinBlock84(byte[] res, Handler errHandler) {
        DCLogUtils.showLogD("----------DCSwipeResultManager getPinBlock84----------");
        byte[] verifiedRes = verifyRevBytes(res);
        Map<String, String> resMap = new HashMap<>();
        if (DCCheckReturnData.checkData(resMap, verifiedRes, '\u001e', '!')) {
            String state = resMap.get("0000");
            if ("0002".equals(state)) {
                errHandler.sendEmptyMessage(2008);
                return null;
            }
            checkError(state, errHandler);
            return null;
        }
        Map<String, String> dealMap = dealCommonData(verifiedRes, false, 2);
        if ("0001".equals(dealMap.get("0000"))) {
            errHandler.sendEmptyMessage(1001);
            return null;
        }
        return RxGetPinSendOrRecUtil.dealGetpin84(dealMap, errHandler);
    }
    /**
     * @param res        结果
     * @param errHandler 异常
     * @return  String
     */
    String calcMac(byte[] res, Handler errHandler) {
        DCLogUtils.showLogD("----------DCSwipeResultManager calcMac----------");
        byte[] verifiedRes = verifyRevBytes(res);
        Map<String, String> resMap = new HashMap<>();
        if (DCCheckReturnData.checkData(resMap, verifiedRes, '\u001e', '\u0005')) {
            String state = resMap.get("0000");
            checkError(state, errHandler);
            return null;
        }
        Map<String, String> dealMap = dealCommonData(verifiedRes, false, 2);
        if ("0001".equals(dealMap.get("0000"))) {
            errHandler.sendEmptyMessage(1001);
            return null;
        }
        return RxCalcMacSendOrRecUtil.dealCalcMacInfo(dealMap);
    }

    /**
     * @param res        结果
     * @param errHandler 异常
     * @return  Map<String, String>
     */
    Map<String, String> getQRCode(byte[] res, Handler errHandler) {
        DCLogUtils.showLogD("----------DCSwipeResultManager getQRCode----------");
        byte[] verifiedRes = verifyRevBytes(res);
        Map<String, String> resMap = new HashMap<>();
        if (DCCheckReturnData.checkData(resMap, verifiedRes, '\u0080', '#')) {
            String state = resMap.get("0000");
            checkError(state, errHandler);
            return null;
        }
        Map<String, String> dealMap = dealCommonData(verifiedRes, DcConstant.isEncFlag, 1);
        if (dealMap == null || "0001".equals(dealMap.get("0000"))) {
            errHandler.sendEmptyMessage(1001);
            return null;
        }
        resMap.putAll(dealMap);
        return RxQrCodeSendOrRecUtil.dealQrCodeInfo(resMap);
    }

    /**
     * 状态字为 "00" 时返回 true
     *
     * @param verifiedRes 校验后的结果
     * @return 是否成功
     */
    private static boolean isReturnSuccess(byte[] verifiedRes) {
        boolean result = false;
        if (verifiedRes != null && verifiedRes.length > 5) {
            byte sw1 = verifiedRes[4];
            byte sw2 = verifiedRes[5];
            if (sw1 == 0x30 && sw2 == 0x30) {
                result = true;
            }
        }
        return result;
    }

    /**
     * 0：成功（状态字 "00"）
     * 1：状态字 "0E"
     * 2：其他错误
     *
     * @param verifiedRes 校验后的结果
     * @return 结果码
     */
    private static int sendBinIsReturnSuccess(byte[] verifiedRes) {
        int result = 2;
        if (verifiedRes != null && verifiedRes.length > 5) {
            byte sw1 = verifiedRes[4];
            byte sw2 = verifiedRes[5];
            if (sw1 == 0x30 && sw2 == 0x30) {
                result = 0;
            } else if (sw1 == 0x30 && sw2 == 0x45) {
                result = 1;
            }
        }
        return result;
    }

    /**
     * 解析TLV数据，needDecrypt 为 true 时先解密；失败时返回 "0000" -> "0001"
     *
     * @param verifiedRes 校验后的结果
     * @return 解析结果
     */
    private static Map<String, String> dealCommonData(byte[] verifiedRes, boolean needDecrypt, int vType) {
        if (verifiedRes != null && verifiedRes.length > 5) {
            byte sw1 = verifiedRes[4];
            byte sw2 = verifiedRes[5];
            Map<String, String> result;
            if (sw1 == 0x30 && sw2 == 0x30) {
                int resLen = verifiedRes.length - 6;
                byte[] rb = new byte[resLen];
                System.arraycopy(verifiedRes, 6, rb, 0, resLen);
                if (needDecrypt) {
                    rb = DCCypherUtils.desDecrypt(rb);
                }
                ArrayList<TLVModel> tList = DCCharUtils.praseTLVStr(rb);
                result = DCList2Map.list2Map(tList, vType);
                if (result == null) {
                    result = new HashMap<>();
                    result.put("0000", "0001");
                }
                return result;
            }
        }
        Map<String, String> result = new HashMap<>();
        result.put("0000", "0001");
        return result;
    }


    private static void checkError(String state, Handler errHandler) {
        if ("0001".equals(state)) {
            errHandler.sendEmptyMessage(1001);
        } else if ("0002".equals(state)) {
            errHandler.sendEmptyMessage(1011);
        } else if ("0003".equals(state)) {
            errHandler.sendEmptyMessage(1008);
        } else if ("0007".equals(state)) {
            errHandler.sendEmptyMessage(2005);
        } else if ("0008".equals(state)) {
            errHandler.sendEmptyMessage(2006);
        } else if ("0009".equals(state)) {
            // 0009 不发送错误
        } else {
            errHandler.sendEmptyMessage(1001);
        }
    }

    /**
     * 校验返回结果
     *
     * @param rev 原始返回数据
     * @return 数据部分，校验失败返回 null
     */
    private byte[] verifyRevBytes(byte[] rev) {
        if (rev == null) {
            return null;
        }
        if (rev.length == 2 && rev[0] == 0x30 && rev[1] == 0x37) {
            return rev;
        }
        if (rev.length == 2 && rev[0] == 0x33 && rev[1] == 0x34) {
            return rev;
        }
        if (rev.length < 4) {
            return null;
        }
        byte lenH = rev[2];
        byte lenL = rev[3];
        DCLogUtils.showLogD("BM lenH::" + (int) DCCharUtils.byte2char(lenH) + ">>>lenL::" + (int) DCCharUtils.byte2char(lenL));
        int dataLen = (DCCharUtils.byte2char(lenH) << 8) + DCCharUtils.byte2char(lenL);
        DCLogUtils.showLogD("dataLen::" + dataLen);
        if (dataLen < 0 || dataLen + 6 > rev.length) {
            return null;
        }
        byte[] tb = new byte[dataLen + 4];
        System.arraycopy(rev, 2, tb, 0, dataLen + 4);
        DCLogUtils.showLogD("tb::" + DCCharUtils.showResult16Str(tb));
        String xorStr = new String(DCCharUtils.ByteToCharArray(tb));
        DCLogUtils.showLogD("xorStr::" + xorStr);
        if (DCCharUtils.checkOutStr_XOR(xorStr)) {
            DCLogUtils.showLogD("LRC 校验失败...");
            return null;
        }
        byte[] revValue = new byte[dataLen];
        System.arraycopy(rev, 4, revValue, 0, dataLen);
        return revValue;
    }

    void onDestroy() {
        resultManager = null;
    }

    public int getBatteryStatus(byte[] res) {
        DCLogUtils.showLogD("----------DCSwipeResultManager getDeviceInfo----------");
        byte[] verifiedRes = verifyRevBytes(res);
        Map<String, String> resMap = new HashMap<>();
        if (DCCheckReturnData.checkData(resMap, verifiedRes, '\u001d', '\u0010')) {
            return -1;
        }
        Map<String, String> dealMap = dealCommonData(verifiedRes, false, 2);
        if ("0001".equals(dealMap.get("0000"))) {
            return -1;
        }
        return RxGetBatteryStatusUtils.dealGetBatteryStatus(dealMap);
    }

    public boolean sendBinData1F02(byte[] res) {
        DCLogUtils.showLogD("----------DCSwipeResultManager sendBinData1F02----------");
        byte[] verifiedRes = verifyRevBytes(res);
        Map<String, String> resMap = new HashMap<>();
        if (DCCheckReturnData.checkData(resMap, verifiedRes, '\u001f', '\u0002')) {
            return false;
        }
        return isReturnSuccess(verifiedRes);
    }

    public int sendBinData1F03(byte[] res) {
        DCLogUtils.showLogD("----------DCSwipeResultManager sendBinData1F03----------");
        byte[] verifiedRes = verifyRevBytes(res);
        Map<String, String> resMap = new HashMap<>();
        if (DCCheckReturnData.checkData(resMap, verifiedRes, '\u001f', '\u0003')) {
            return 2;
        }
        return sendBinIsReturnSuccess(verifiedRes);
    }

    public DevicesUpdateState queryDevicesUpdate(byte[] res) {
        DCLogUtils.showLogD("----------DCSwipeResultManager queryDevicesUpdate----------");
        byte[] verifiedRes = verifyRevBytes(res);
        Map<String, String> resMap = new HashMap<>();
        if (DCCheckReturnData.checkData(resMap, verifiedRes, ' ', '\u0001')) {
            return null;
        }
        Map<String, String> dealMap = dealCommonData(verifiedRes, false, 2);
        if ("0001".equals(dealMap.get("0000"))) {
            return null;
        }
        return RxSendBinDataUtils.dealqueryDevicesUpdate(dealMap);
    }

    public boolean get1F01Send(byte[] res) {
        DCLogUtils.showLogD("----------DCSwipeResultManager get1F01Send----------");
        byte[] verifiedRes = verifyRevBytes(res);
        Map<String, String> resMap = new HashMap<>();
        if (DCCheckReturnData.checkData(resMap, verifiedRes, '\u001f', '\u0001')) {
            return false;
        }
        return isReturnSuccess(verifiedRes);
    }

    public boolean updateTSerialNumber(byte[] res) {
        DCLogUtils.showLogD("----------DCSwipeResultManager updateTSerialNumber----------");
        byte[] verifiedRes = verifyRevBytes(res);
        Map<String, String> resMap = new HashMap<>();
        if (DCCheckReturnData.checkData(resMap, verifiedRes, '\u001e', '\u0007')) {
            return false;
        }
        return isReturnSuccess(verifiedRes);
    }

    public String getTSerialNumber(byte[] res) {
        DCLogUtils.showLogD("----------DCSwipeResultManager getTSerialNumber----------");
        byte[] verifiedRes = verifyRevBytes(res);
        Map<String, String> resMap = new HashMap<>();
        if (DCCheckReturnData.checkData(resMap, verifiedRes, '\u001e', '\b')) {
            return null;
        }
        Map<String, String> dealMap = dealCommonData(verifiedRes, false, 1);
        if ("0001".equals(dealMap.get("0000"))) {
            return null;
        }
        return RxSerialNumberUtil.dealgetTSerialNumber(dealMap);
    }
}
