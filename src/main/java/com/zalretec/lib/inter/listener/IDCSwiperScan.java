/*
 * Declares starting a scan for devices matching the given names, bounded by a timeout, stopping
 * it, and setting or resetting the listener for scan events.
 */
package com.zalretec.lib.inter.listener;

/**
 * Dc设备扫描接口
 *
 */
public interface IDCSwiperScan {
    /**
     * 开始扫描
     */
    abstract public void startScan(String[] devicesName, long timeoutMillis);

    /**
     * 停止扫描
     */
    abstract public void stopScan();

    abstract public void setM_swiperControllerListener(IDCSwiperScanListener m_swiperControllerListener);

    /**
     * 重置扫描监听类
     */
    abstract public void resetSwiperController();
}
