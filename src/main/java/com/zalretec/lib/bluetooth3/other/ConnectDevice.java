/*
 * Keeps one current BlueCom link and runs connect, send, receive and disconnect through it.
 * connectDevice closes any open link and puts a new BlueCom for the given MAC in its place; every
 * later call uses whichever BlueCom the field holds at that moment. sendData splits a command into
 * packets of up to 100 bytes, while the firmware and cancel variants send one or two packets. The
 * sending methods re-check isConnect() before writing rather than trusting the stored flag. Static
 * helpers for byte-to-int conversion, digit checks and an XOR check byte sit alongside.
 */
package com.zalretec.lib.bluetooth3.other;

import android.content.Context;

import com.zalretec.lib.model.DcBlueDevice;
import com.zalretec.lib.util.DCCharUtils;
import com.zalretec.lib.util.DCLogUtils;

import java.util.regex.Pattern;

public class ConnectDevice extends Thread {

    private static final String TAG = "ConnectDevice";

    private boolean isConnecion = false;
    /**
     * Starts as the shared BlueCom instance until connectDevice puts a MAC-specific BlueCom here.
     */
    private BlueCom blueCom = BlueCom.getInstance();

    private static volatile ConnectDevice mConnectDevice;

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * object, and the lock stops two threads from each making one.
     */
    public static ConnectDevice getInstance() {
        if (mConnectDevice == null) {
            synchronized (ConnectDevice.class) {
                if (mConnectDevice == null)
                    mConnectDevice = new ConnectDevice();
            }
        }
        return mConnectDevice;
    }

    /**
     * 连接蓝牙设备
     *
     * @param MAC
     * @param context
     * @param outTime
     */
    public void connectDevice(String MAC, Context context, long outTime) {
        // An open link is closed before the field is replaced, so the old BlueCom does not keep
        // its connection once nothing refers to it here.
        isConnecion = blueCom.isConnect();
        if (isConnecion) {
            DCLogUtils.showLogD("connectDevice is connection begfore");
            blueCom.closeConn();
            DCLogUtils.showLogD("connectDevice is connection after");
        }
        DCLogUtils.showLogD("connectDevice::new BlueCom");

        blueCom = new BlueCom(MAC, context);
        // isConnecion stores createConn's result, but the sending methods call isConnect() again
        // rather than relying on it.
        isConnecion = blueCom.createConn(outTime);
    }

    public void onKeepWrite() throws Exception {
        blueCom.onKeepWrite();
    }

    /**
     * 向蓝牙设备发送数据
     *
     * @param orderStr
     * @param outTime
     * @return
     */
    public byte[] sendData(byte[] orderStr, int outTime) {
        byte[] jieshou = null;
        isConnecion = blueCom.isConnect();
        if (isConnecion) {
            if (orderStr == null) {
                return null;
            }

            DCLogUtils.showLogD("connectDevice orderStr::" + DCCharUtils.showResult16Str(orderStr));

            int totalL = orderStr.length;

            int offset = 0;
            int c = 0;
            int transTotal = 100;
            int endL = totalL;

            // 分包发送，每包最多 transTotal 字节
            while (totalL > offset) {
                // The last packet takes the remainder. For 250 bytes, packets of 100, 100 and 50
                // start at offsets 0, 100 and 200, and the offset then reaches 300, which ends the
                // loop.
                endL = totalL - offset < transTotal ? totalL - offset : transTotal;
                byte[] orderStrPacket1 = new byte[endL];

                DCLogUtils.showLogD("connectDevice offset::" + offset + " endL::" + endL + " orderStrPacket1::" + orderStrPacket1.length);

                System.arraycopy(orderStr, offset, orderStrPacket1, 0, endL);
                DCLogUtils.showLogD(DCCharUtils.showResult16Str(orderStrPacket1));
                c = blueCom.SendData(orderStrPacket1, outTime);

                if (c > 0) {
                    offset += transTotal;
                    DCLogUtils.showLogD("normal c::" + c);
                } else {
                    // After a failed write the remaining packets are skipped, but the reply is
                    // still read below; c <= 0 then forces a null result.
                    break;
                }
            }

            jieshou = blueCom.ReceiveData_StopFlg();

            if (c <= 0 || jieshou == null) {
                DCLogUtils.showLogD("blueCom disConnected");
                jieshou = null;
            } else {
                DCLogUtils.showLogD("connectDevice jieshou::" + DCCharUtils.showResult16Str(jieshou));
            }
        } else {
            DCLogUtils.showLogD("blueCom disConnected");
        }

        return jieshou;
    }

    /**
     * 发送升级蓝牙指令
     *
     * @param orderStr
     * @param outTime
     * @return
     */
    public byte[] sendOrderUpdateFirmware(byte[] orderStr, int outTime) {
        byte[] jieshou = null;
        isConnecion = blueCom.isConnect();
        if (isConnecion) {
            if (orderStr == null) {
                return null;
            }

            DCLogUtils.showLogD("connectDevice orderStr::" + DCCharUtils.showResult16Str(orderStr));

            int totalL = orderStr.length;

            int c = blueCom.SendData(orderStr, outTime);
            DCLogUtils.showLogD("normal c::" + c);
            jieshou = blueCom.ReceiveData_StopFlg();

            if (c <= 0 || jieshou == null) {
                DCLogUtils.showLogD("blueCom disConnected");
                jieshou = null;
            } else {
                DCLogUtils.showLogD("connectDevice jieshou::" + DCCharUtils.showResult16Str(jieshou));
            }
        } else {
            DCLogUtils.showLogD("blueCom disConnected");
        }
        return jieshou;
    }

    /**
     * Writes without reading a reply. A command over 200 bytes goes as a 200-byte packet and then
     * one packet with the rest, so 450 bytes become 200 and 250. A command of 200 bytes or fewer
     * goes as one packet, and an empty array goes as a zero-length packet.
     */
    public void sendData_cancleTrans(byte[] orderStr, int outTime) {
        isConnecion = blueCom.isConnect();
        if (isConnecion) {
            if (orderStr == null) {
                return;
            }
            DCLogUtils.showLogD("orderStr::" + DCCharUtils.showResult16Str(orderStr));

            int datalength = orderStr.length;
            int offset = 0;
            int c = 0;

            if (datalength > 200) {
                byte[] orderStrPacket0 = new byte[200];
                System.arraycopy(orderStr, offset, orderStrPacket0, 0, 200);
                datalength = datalength - 200;
                offset += 200;
                c = blueCom.SendData(orderStrPacket0, outTime);
                DCLogUtils.showLogD("cancel c::" + c);
            }

            byte[] orderStrPacket1 = new byte[datalength];
            System.arraycopy(orderStr, offset, orderStrPacket1, 0, datalength);
            c = c + blueCom.SendData(orderStrPacket1, outTime);
            DCLogUtils.showLogD("cancel c::" + c);
        }
    }

    /**
     * 返回当前是否连接
     *
     * @return
     */
    public boolean isDeviceConnected() {
        return blueCom.isConnect();
    }

    /**
     * 断开连接
     *
     * @return
     */
    public boolean disconnectDevice() {
        DCLogUtils.showLogD("disconnectDevice before");
        // The pending receive is stopped before the link is closed; the method returns false
        // whatever happens.
        blueCom.killReceiveData_StopFlg();
        blueCom.closeConn();
        DCLogUtils.showLogD("disconnectDevice after");
        return false;
    }

    public int getConnectState() {
        return blueCom.getState();
    }

    //转换成int
    @SuppressWarnings("unused")
    public int ByteToInt1(byte[] b) {
        int MASK = 0xFF;
        int result = 0;
        for (byte temp : b) {
            result = result << 8;
            // The 0xFF mask stops a negative byte from sign-extending over the higher bits.
            result |= (temp & MASK);
        }
        return result;
    }

    /**
     * Returns true only for a non-empty string of ASCII digits. Signs and decimal points give
     * false, and a null argument throws NullPointerException from equals.
     */
    public static boolean isNumeric(String str) {
        if (!str.equals("")) {
            Pattern pattern = Pattern.compile("[0-9]*");
            return pattern.matcher(str).matches();
        } else {
            return false;
        }
    }

    /**
     * XORs every byte together, so {0x01, 0x03} gives 0x02 and an empty array gives 0.
     */
    static byte LRC(byte[] b) {
        byte uchLRC = 0;
        int i;
        for (i = 0; i < b.length; i++) {
            uchLRC ^= b[i];
        }
        return uchLRC;
    }

    /**
     * Builds a new DcBlueDevice from the current link's name, address and RSSI, and returns null
     * while not connected.
     */
    public DcBlueDevice getConnDevice() {
        DcBlueDevice dcBleDevice = null;
        if (blueCom.isConnect()) {
            dcBleDevice = new DcBlueDevice(blueCom.getBlueName(), blueCom.getBlueAddress(), blueCom.getBlueRssi(), null);
        } else {
            dcBleDevice = null;
        }

        return dcBleDevice;
    }
}
