/*
 * Reads device and network identifiers. Phone ids come from the telephony service, the IPv4
 * address and interface MAC from network interfaces, and the Wi-Fi MAC from WifiManager. Telephony
 * and Wi-Fi reads turn a SecurityException into an empty string, and interface reads do the same
 * with a SocketException.
 */
package com.MelleMex.Utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;

/**
 * 描述：设备信息<br/>
 * Every getter returns "" when the value is unknown or the permission is missing.
 */
public class SystemUtil {

    /**
     * Holder class: the instance is built on the first getInstance() call, and class
     * initialisation makes that thread-safe.
     */
    private static class SystemUtilHoler {
        private static SystemUtil INSTANCE = new SystemUtil();
    }

    public static SystemUtil getInstance() {
        return SystemUtilHoler.INSTANCE;
    }

    private String emptyIfNull(String value) {
        return value == null ? "" : value;
    }

    /**
     * Looked up afresh on each call; nothing is cached.
     */
    private TelephonyManager telephonyManager(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * @param slot 卡槽，0开始
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String getIMEI(Context context, int slot) {
        try {
            TelephonyManager tm = telephonyManager(context);
            // Android 8 and up reads the IMEI of the slot; Android 6 and 7 read the device id of
            // the slot; older systems read the single device id and ignore slot.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                return emptyIfNull(tm.getImei(slot));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                return emptyIfNull(tm.getDeviceId(slot));
            return emptyIfNull(tm.getDeviceId());
        } catch (SecurityException e) {
            return "";
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String getIMSI(Context context) {
        try {
            return emptyIfNull(telephonyManager(context).getSubscriberId());
        } catch (SecurityException e) {
            return "";
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String getICCID(Context context) {
        try {
            return emptyIfNull(telephonyManager(context).getSimSerialNumber());
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * 第一个非回环的IPv4地址
     */
    public String getIP() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            if (interfaces == null)
                return "";
            // Interfaces and their addresses are walked in the order the system lists them, so
            // with several networks up the result depends on that order; IPv6 addresses are
            // skipped.
            for (NetworkInterface networkInterface : Collections.list(interfaces)) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address)
                        return address.getHostAddress();
                }
            }
        } catch (SocketException e) {
            // unreadable interfaces
        }
        return "";
    }

    /**
     * 网卡(wlan0, 否则eth0)的MAC地址，格式 aa:bb:cc:dd:ee:ff
     */
    public String getMacAddress(Context context) {
        try {
            // wlan0 is tried first; eth0 is tried only when wlan0 is missing or reports no
            // address.
            for (String name : new String[]{"wlan0", "eth0"}) {
                NetworkInterface networkInterface = NetworkInterface.getByName(name);
                byte[] mac = networkInterface == null ? null : networkInterface.getHardwareAddress();
                if (mac != null && mac.length > 0) {
                    StringBuilder sb = new StringBuilder();
                    for (byte b : mac) {
                        // A colon goes before every byte except the first, e.g. bytes 0A 1B give
                        // "0a:1b".
                        if (sb.length() > 0)
                            sb.append(':');
                        sb.append(String.format("%02x", b & 0xff));
                    }
                    return sb.toString();
                }
            }
        } catch (SocketException e) {
            // unreadable interface
        }
        return "";
    }

    /**
     * WifiManager报告的MAC地址
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String getWifiMac(Context context) {
        try {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // A missing service or missing connection info gives an empty string rather than a
            // null.
            WifiInfo wifiInfo = wifiManager == null ? null : wifiManager.getConnectionInfo();
            return wifiInfo == null ? "" : emptyIfNull(wifiInfo.getMacAddress());
        } catch (SecurityException e) {
            return "";
        }
    }
}
