package com.zalretec.lib.inter.listener;

import java.util.Map;

/**
 *  交易监听底层接口
 *
 */
public interface IDCPosSwipeListener {
    //等待刷卡中
    void onWaitForCard();
    //连接超时
    void onConnectTimeOut();
    //返回ksn
    void onGetKsn(String ksn);
    //读卡成功
    void onReadCardSuccess(Map<String, String> ketValue);
    //读卡超时
    void onReadCardTimeOut();
    //出现错误
    void onError(String message, String detail);
    //密码输入完成
    void onInputPwdCompleted(String pwd);
    //密码输入超时
    void onInputPwdTimeout();
    //返回设备信息
    void onReturnDeviceInfo(Map<String, String> deviceInfo);
    //设备取消
    void onDeviceCancel(String message);
    //设备连接成功
    void onConnectSuccess();
    //工作密钥导入结果
    void onImportWorkingKey(boolean isSuccess);
    //刷卡
    void cardShua();
    //返回 tSerialNumber
    void onReturnTSerialNumber(String serNum);
    //更新 tSerialNumber 结果
    void onReturnUpdateTSerialNumber(boolean isSuccess);
    /**
     * 通讯接口断开连接
     */
    void onDeviceDisconnect();
}
