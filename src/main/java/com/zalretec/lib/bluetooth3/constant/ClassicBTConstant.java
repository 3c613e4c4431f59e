/*
 * Holds the integer status codes for classic Bluetooth connection events, plus the scan and
 * connect periods in milliseconds, which other code can change at run time.
 */
package com.zalretec.lib.bluetooth3.constant;

public class ClassicBTConstant {

    /**
     * 设备连接成功 -->1
     */
    public static final int CONNECT_SUCCESSFUL  = 205;

    /**
     * 设备连接失败 -->2
     */
    public static final int CONNECT_FAIL  = 206;
    /**
     * 设备连接超时 -->3
     */
    public static final int CONNECT_TIMEOUT  = 207;

    /**
     * 断开连接 -->4
     */
    public static final int DISCONNECT  = 208;
    /**
     * Discover Service成功
     */
    public static final int DISCOVER_SERVICE_SUCCESSFUL  = 209;
    /**
     * Discover Service失败
     */
    public static final int DISCOVER_SERVICE_FAIL  = 210;


    public static final int CONNECT_AGAIN  = 215;

    /**
     * Not final: ClassicBTScanInternal overwrites it with any positive timeout passed to a scan,
     * and later scans that pass no timeout reuse that value.
     */
    public static int SCAN_PERIOD = 5000;

    public static int CONNECT_PERIOD = 10000;
}
