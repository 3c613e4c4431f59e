/*
 * Holds fixed protocol values and shared flags. Command values are char constants whose names end
 * in their own hex value, grouped under two start characters, 0x4C and 0x4B. Trade result codes
 * are four-digit strings. Several public static booleans and key strings are mutable and shared
 * across the whole process.
 */
package com.zalretec.lib.util;

public class DcConstant {
    public static final char START_CHAR_1_4C = 0x4C;

    /**
     * char is unsigned, so 0xF1 is stored as 241; narrowing it to byte gives -15.
     */
    public static final char OrderId_1_F1 = 0xF1;

    public static final char OrderId_1_D1 = 0xD1;

    public static final char OrderId_1_20 = 0x20;

    public static final char OrderId_1_80 = 0x80;

    /**
     * Several values repeat across groups: OrderId_1_00 and OrderId_2_00 are both 0, OrderId_1_1A
     * equals OrderId_2_1A, and TAG_DEAL_MAC equals OrderId_1_80. Two equal constants cannot label
     * separate cases in one switch.
     */
    public static final char OrderId_1_00 = 0x00;

    public static final char OrderId_1_1E = 0x1E;

    public static final char OrderId_1_1C = 0x1C;

    public static final char OrderId_1_1D = 0x1D;
    public static final char OrderId_1_1A = 0x1A;

    public static final char OrderId_1_1F = 0x1F;

    public static final char START_CHAR_2_4B = 0x4B;

    public static final char OrderId_2_05 = 0x05;
    public static final char OrderId_2_02 = 0x02;
    public static final char OrderId_2_03 = 0x03;
    public static final char OrderId_2_08 = 0x08;
    public static final char OrderId_2_09 = 0x09;
    public static final char OrderId_2_10 = 0x10;
    public static final char OrderId_2_06 = 0x06;
    public static final char OrderId_2_07 = 0x07;
    public static final char OrderId_2_01 = 0x01;
    public static final char OrderId_2_00 = 0x00;
    public static final char OrderId_2_0A = 0x0A;
    public static final char OrderId_2_04 = 0x04;
    public static final char OrderId_2_22 = 0x22;
    public static final char OrderId_2_B1 = 0xB1;
    public static final char OrderId_2_21 = 0x21;
    public static final char OrderId_2_23 = 0x23;
    public static final char OrderId_2_1A = 0x1A;
    public static final char OrderId_2_12 = 0x12;
    public static final char OrderId_2_5A = 0x5A;

    public static final char IndicatingBit_2F = (char) 0x2F;


    /**
     * Each tag is a single bit, 0x40 and 0x80, so together they give 0xC0; both are
     * package-private.
     */
    static final char TAG_DEAL_PSW = 0x40;
    static final char TAG_DEAL_MAC = 0x80;
    public static final char OrderEndTAG = 0x03;


    /**
     * Mutable statics: each holds one value for the whole process, shared by every user of the
     * class.
     */
    public static boolean isCurrentBLE = false;

    public static boolean isSupportBle = false;

    public static boolean isSupportAutoSwitch = false;

    public static boolean isForceClassicBlue = false;
    public static boolean isEncFlag = false;
    public static boolean isDebug = true;
    public static boolean is0C = false;
    public static String mTag0C = "";
    /**
     * Same string as the platform's BluetoothDevice.ACTION_PAIRING_REQUEST broadcast, for use in
     * an IntentFilter.
     */
    public static final String PAIRING_REQUEST = "android.bluetooth.device.action.PAIRING_REQUEST";
    static String MACKey = "12345678";
    /**
     * Evaluated once when DcConstant is first loaded; an exception thrown in DCCharUtils here
     * would surface as ExceptionInInitializerError on first use of the class.
     */
    static String PIN_ENCKey = new String(DCCharUtils
            .ByteToCharArray(DCCharUtils
                    .hexString2ByteArray("AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA")));
    public static String TEk_ENCKey = new String(DCCharUtils
            .ByteToCharArray(DCCharUtils
                    .hexString2ByteArray("31313131313131313131313131313131")));
    public static String MAC_ENCKey = new String(DCCharUtils
            .ByteToCharArray(DCCharUtils
                    .hexString2ByteArray("1111111111111111")));
    public static String DECRYPT_KEY = new String(DCCharUtils
            .ByteToCharArray(DCCharUtils
                    .hexString2ByteArray("AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA")));

    /**
     * TRADE_STATE_TAG and TRADE_VALUE_SUCCESS share the text "0000"; the codes are strings, so
     * compare them with equals.
     */
    public static final String TRADE_STATE_TAG = "0000";
    public static final String TRADE_VALUE_SUCCESS = "0000";
    public static final String TRADE_VALUE_EXCEPTION_ERROR = "0001";
    public static final String TRADE_VALUE_EXCEPTION_OUTTIME = "0002";
    public static final String TRADE_VALUE_EXCEPTION_CARD = "0003";
    public static final String TRADE_VALUE_EXCEPTION_NOCONNECT = "0004";
    public static final String TRADE_VALUE_EXCEPTION_SWIPER_IC = "0005";
    public static final String TRADE_VALUE_EXCEPTION_CODE = "0006";
    public static final String TRADE_VALUE_EXCEPTION_CANCEL = "0007";
    public static final String TRADE_VALUE_EXCEPTION_BLUE_BREAK = "0008";
    public static final String TRADE_VALUE_EXCEPTION_BLUE_Kill = "0009";

    public static final int OutTime = 15;
}
