package com.zalretec.lib.listener;

import com.zalretec.lib.model.DcBlueDevice;

/**
 * Dc内部蓝牙扫描刷新监听
 *
 */
public interface DCSwipeInnerListener {
    //正在扫描
    public void onDeviceScanning();
    //扫描停止
    public void onDeviceScanStopped();
    //设备列表更新
    public void onDeviceListRefresh(DcBlueDevice device);
}
