/*
 * Holds settings and codes shared by the bluetooth4 classes: scan and connect periods in
 * milliseconds, the GATT service and characteristic UUIDs, a data length, and integer codes for
 * connect, disconnect, service-discovery and reconnect outcomes.
 */
package com.zalretec.lib.bluetooth4.constant;

public class BleConstant {
    /**
     * Not final. BleScanInternal overwrites it with any positive scan timeout, and the new value
     * stays for every later scan.
     */
    public static int SCAN_PERIOD = 5 * 1000;//搜索时间
    public static int CONNECT_PERIOD = 10 * 1000;//连接时间

    /**
     * 蓝牙服务信道 UUID
     */
    public static final String SERVICE_UUID = "49535343-FE7D-4AE5-8FA9-9FAFD205E455";//服务
    public static final String WRITE_CHARACT_UUID = "49535343-8841-43F4-A8D4-ECBE34729BB3";//写数据
    public static final String NOTIFY_CHARACT_UUID = "49535343-1E4D-4BD9-BA61-23C647249616";//接收通知
    /**
     * 蓝牙传输长度
     */
    public static int DATA_LEN = 20;//发送长度

    /**
     * 标志：
     * 更新自身UI
     * 保存已经连接的蓝牙:设备，状态
     */
    public final static int CONNECT_SUCCESSFUL = 205;
    public final static int CONNECT_FAIL = 206;
    public final static int CONNECT_TIMEOUT = 207;
    public final static int DISCONNECT = 208;

    /**
     * 标志：
     * 更新子视图
     */
    public final static int DISCOVER_SERVICE_SUCCESSFUL = 209;
    public final static int DISCOVER_SERVICE_FAIL = 210;

    /**
     * 标志：
     * 重新连接
     */
    public final static int CONNECT_AGAIN = 215;


}
