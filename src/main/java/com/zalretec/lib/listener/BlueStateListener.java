/*
 * Callbacks for scan and connection state changes of a DcBlueDevice, each with an int state, plus
 * a no-connection notice.
 */
package com.zalretec.lib.listener;

import com.zalretec.lib.model.DcBlueDevice;

/**
 * 蓝牙配对连接监听类
 *
 */
public interface BlueStateListener {
    void scanDeviceState(int state, DcBlueDevice devInfo);

    void conDeviceState(int state, DcBlueDevice devInfo);

    //设备没连接
    void deviceNoConnect();
}
