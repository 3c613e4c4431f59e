/*
 * Callbacks through which a classic Bluetooth connection reports success, failure, timeout and a
 * completed disconnect.
 */
package com.zalretec.lib.bluetooth3.listener;

/**
 * 传统蓝牙连接状态监听
 */
public interface ClassicBTConnectListener {

    void connectedSuccess();

    void connectedFailed();

    void connectedTimeout();

    void disconnectedBlueSuccess();
}
