/*
 * Static helpers that convert between strings, char arrays, byte arrays and uppercase hex text,
 * append and verify check characters, parse tag-length-value and length-tag-value byte streams
 * into model lists, build MAC strings through DES and 3DES helpers, and check IP text, money text
 * and network state. The class keeps no state of its own, so the methods can be called in any
 * order. Several methods build on each other: the TLV parser renders values with showResult16Str,
 * the LTV parser walks the output of bytesToHexString, and the single-argument getMac pads, XORs
 * and DES-encrypts before dealStr2BINARY expands the result to bits. Methods report failure in
 * different ways: an empty result, null, the literal "ERROR", or false.
 */
package com.zalretec.lib.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import com.zalretec.lib.model.LTVModel;
import com.zalretec.lib.model.TLVModel;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * description:字符相关的工具类
 **/
public class DCCharUtils {

    /**
     * description:将str转为ascii
     *
     * @param str str
     * @return
     **/
    public static char[] StringToASCIIArray(String str) {
        // Null gives an empty array rather than null, so callers can loop over the result without
        // a check.
        if (str == null) {
            return new char[0];
        }
        return str.toCharArray();
    }

    /**
     * description:将str转为ascii
     *
     * @param str str
     * @return
     **/
    public static byte[] StringToByteArray(String str) {
        // TextUtils.isEmpty covers both null and the empty string, and both give an empty array.
        if (TextUtils.isEmpty(str)) {
            return new byte[0];
        }
        int sl = str.length();
        byte[] charArray = new byte[sl];
        for (int i = 0; i < sl; i++) {
            char charElement = str.charAt(i);
            charArray[i] = (byte) charElement;
        }
        return charArray;
    }

    /**
     * description:byte数组变char数组
     *
     * @param byteArray byteArray
     * @return
     **/
    public static char[] ByteToCharArray(byte[] byteArray) {
        if (byteArray == null) {
            return new char[0];
        }
        // Masking with 0xff turns a signed byte into its unsigned value, so byte -1 becomes char
        // 255 and does not sign-extend to 0xFFFF.
        char flag = 0xff;
        int bsl = byteArray.length;
        char[] charArray = new char[bsl];
        for (int i = 0; i < bsl; i++) {
            charArray[i] = (char) (flag & byteArray[i]);
        }
        return charArray;
    }

    /**
     * description:   byte 转 char
     *
     * @param str byte
     * @return
     **/
    public static char byte2char(byte str) {
        // Same unsigned widening for a single byte: -1 gives 255 and 0x7F stays 127. The TLV
        // parser and encXORInt depend on this.
        char flag = 0xff;
        return (char) (flag & str);
    }

    /**
     * description:   16进制串转byte数组
     *
     * @param bs 16进制串
     * @return
     **/
    public static byte[] hexString2ByteArray(String bs) {
        if (bs == null) {
            return new byte[0];
        }
        int bsLength = bs.length();
        // Odd-length input returns null while null input returns an empty array, so callers must
        // handle both results.
        if (bsLength % 2 != 0) {
            return null;
        }
        byte[] cs = new byte[bsLength / 2];
        for (int i = 0; i < bsLength; i += 2) {
            String st = bs.substring(i, i + 2);
            // Each two-character pair is parsed in base 16 and then cast, so "FF" gives 255 and
            // then byte -1. A non-hex character throws NumberFormatException to the caller.
            cs[i / 2] = (byte) Integer.parseInt(st, 16);
        }
        return cs;
    }

    /**
     * description:byte数组转字符串
     *
     * @param bArray byte数组
     * @return
     **/
    public static String bytesToHexString(byte[] bArray) {
        if (bArray == null) {
            return "";
        }
        // The capacity is only a starting size; the output holds two characters per byte.
        StringBuilder sb = new StringBuilder(bArray.length);
        String sTemp;
        for (byte aBArray : bArray) {
            // Masking with 0xFF stops negative bytes from giving eight-digit text: byte -2 gives
            // "fe", which is then uppercased to "FE".
            sTemp = Integer.toHexString(0xFF & aBArray);
            // A one-digit value gets a leading zero, so every byte takes exactly two characters:
            // 0x0A gives "a" and then "0A".
            if (sTemp.length() < 2)
                sb.append(0);
            sb.append(sTemp.toUpperCase());
        }
        return sb.toString();
    }


    /**
     * description:将C转为16进制后取最后两位输出
     *
     * @param b byte[]
     * @return
     **/
    public static String showResult16Str(byte[] b) {
        if (b == null) {
            return "";
        }
        String bts;
        StringBuilder rs = new StringBuilder();
        for (byte bt : b) {
            // Integer.toHexString sign-extends a negative byte, so -1 gives "ffffffff". Keeping
            // the last two characters recovers "FF", so the output matches bytesToHexString.
            bts = Integer.toHexString(bt);
            int btsl = bts.length();
            if (btsl > 2) {
                bts = bts.substring(btsl - 2).toUpperCase();
            } else {
                // One-digit values are zero-padded, so 5 gives "05". Two-digit values are only
                // uppercased.
                if (btsl == 1) {
                    bts = "0" + bts.toUpperCase();
                } else {
                    bts = bts.toUpperCase();
                }
            }
            rs.append(bts);
        }
        return rs.toString();
    }

    /**
     * description:将C转为16进制后取最后两位输出
     *
     * @param b byte[]
     * @return
     **/
    public static String showResult0xStr(byte[] b) {
        if (b == null) {
            return "";
        }
        String bts;
        StringBuilder rs = new StringBuilder();
        for (byte bt : b) {
            // Negative bytes are trimmed to their last two hex digits as in showResult16Str, but
            // the text stays lowercase, is not padded, and each byte is followed by a space:
            // {0x05, -1} gives "5 ff ".
            bts = Integer.toHexString(bt);
            int btsl = bts.length();
            if (btsl > 2) {
                bts = "" + bts.substring(btsl - 2);
            } else {
                if (btsl == 1) {
                    bts = "" + bts;
                } else {
                    bts = "" + bts;
                }
            }
            rs.append(bts).append(" ");
        }
        return rs.toString();
    }


    /**
     * description:21位校验位生成
     *
     * @param str str
     * @return
     **/
    public static String enc21Int(String str) {
        int i;
        int sum = 0;
        String istr;
        try {
            // A null argument throws NullPointerException here, and the catch turns it into
            // "ERROR".
            int len = str.length();
            char[] cs = str.toCharArray();
            for (i = 0; i < len; i++) {
                // Character codes at even indices count twice and the others count once. For "12":
                // '1' is 49×2 = 98, '2' adds 50, so the sum is 148.
                sum += cs[i] * (i % 2 == 0 ? 2 : 1);
            }
            // The digit brings the sum up to a multiple of 10: 148 gives (10−8)%10 = 2, so "12"
            // becomes "122". The outer %10 turns a sum already ending in 0 into digit 0 rather
            // than 10.
            istr = "" + (10 - (sum % 10)) % 10;
            istr = str + istr;
        } catch (Exception e) {
            return "ERROR";
        }
        return istr;
    }

    /**
     * description:21位校验位校验
     *
     * @param str str
     * @return
     **/
    public static String checkOutStr_21(String str) {
        int i;
        int endi;
        char[] cs;
        int sum = 0;
        try {
            int len = str.length();
            // The last character is taken as the check digit. A non-digit throws
            // NumberFormatException and an empty string makes substring throw; both return
            // "ERROR".
            String endStr = str.substring(len - 1, len);
            endi = Integer.parseInt(endStr);
            String str_sub = str.substring(0, len - 1);
            cs = str_sub.toCharArray();
            // This uses the same weighting as enc21Int over every character except the last, so
            // checkOutStr_21(enc21Int(s)) returns s: for "122" the sum is 148, the digit is 2, and
            // "12" comes back.
            for (i = 0; i < len - 1; i++) {
                sum += cs[i] * (i % 2 == 0 ? 2 : 1);
            }
            int afterdata = (10 - (sum % 10)) % 10;
            if (endi == afterdata) {
                return str.substring(0, len - 1);
            } else {
                return "ERROR";
            }
        } catch (Exception e) {
            return "ERROR";
        }
    }


    /**
     * description:和值校验
     *
     * @param str str
     * @return
     **/
    public static String encSumInt(String str) {
        String istr;
        int i;
        int sum = 0;
        String sum_str;
        String sum_str_sub;
        try {
            int len = str.length();
            char[] cs = str.toCharArray();
            // Adds the raw char codes of the whole string with no weighting.
            for (i = 0; i < len; i++) {
                sum += cs[i];
            }
            sum_str = Integer.toHexString(sum);
            System.out.println("sum_str::" + sum_str);
            int ssl = sum_str.length();
            // A sum below 16 has a one-digit hex form, and the sum itself is appended as a single
            // char.
            if (ssl < 2) {
                istr = str + (char) sum;
            } else {
                sum_str_sub = sum_str.substring(ssl - 2);
                System.out.println("sum_str_sub::" + sum_str_sub);
                int ci = Integer.decode("" + sum_str_sub);
                System.out.println("" + ci);
                istr = str + (char) ci;
            }
        } catch (Exception e) {
            return "ERROR";
        }
        return istr;
    }


    /**
     * description:和值校验校验
     *
     * @param str str
     * @return
     **/
    public static String checkOutStr_sum(String str) {
        int i;
        int sum = 0;
        try {
            int len = str.length();
            // Strings shorter than three characters are rejected before any summing, so a
            // one-character payload with its check character is never accepted.
            if (len < 3) {
                return "ERROR";
            }
            String str_int = str.substring(0, len - 1);
            String str_sub = str.substring(len - 1, len);
            char[] cs = str_int.toCharArray();
            // Sums the payload, which is every character except the last; the last character is
            // compared against this sum below.
            for (i = 0; i < len - 1; i++) {
                sum += cs[i];
            }
            String sum_str = Integer.toHexString(sum);
            int ssl = sum_str.length();
            if (ssl < 2) {
                int chr = str_sub.charAt(0);
                // In the one-hex-digit case the check character must equal the raw sum, matching
                // how encSumInt appends it.
                if (chr == sum) {
                    return str_int;
                }
            } else {
                String sum_str_sub = sum_str.substring(ssl - 2);
                int chr = str_sub.charAt(0);
                if (chr == Integer.decode("" + sum_str_sub)) {
                    return str_int;
                }
            }
            return "ERROR";
        } catch (Exception e) {
            return "ERROR";
        }
    }

    /**
     * description:LRC校验
     *
     * @param str str
     * @return
     **/
    public static char encLRCInt(String str) {
        // A null argument throws NullPointerException here; unlike the sum and 21-digit helpers,
        // this method has no catch.
        int len = str.length();
        int sum = 0;
        int i;
        char[] cs = str.toCharArray();
        for (i = 0; i < len; i++) {
            sum += cs[i];
        }
        String sum_str = Integer.toHexString(sum);
        int ssl = sum_str.length();
        if (ssl > 2) {
            sum_str = sum_str.substring(ssl - 2);
        }
        int ci = Integer.decode("" + sum_str);
        int cc = ((char) ci);
        // Two's complement negation of the byte value: cc = 10 gives 255 − 10 + 1 = 246.
        cc = 255 - cc + 1;
        // The mask handles cc = 0, which gives 256 before masking and 0 after, so the result
        // always fits in one byte.
        cc &= 0xff;
        return (char) cc;
    }

    /**
     * description:LRC校验校验
     *
     * @param str str
     * @return
     **/
    public static boolean checkOutStr_LRC(String str) {
        int len = str.length();
        // Fewer than three characters means no payload long enough to check, so the method returns
        // false.
        if (len < 3)
            return false;
        String str_int = str.substring(0, len - 1);
        String str_sub = str.substring(len - 1, len);
        int i, sum = 0;
        char[] cs = str_int.toCharArray();
        // Repeats the encLRCInt steps on every character except the last, so a string built by
        // appending encLRCInt(s) to s passes the comparison below.
        for (i = 0; i < len - 1; i++) {
            sum += cs[i];
        }
        String sum_str = Integer.toHexString(sum);
        int ssl = sum_str.length();
        if (ssl > 2) {
            sum_str = sum_str.substring(ssl - 2);
        }
        int ci = Integer.decode("" + sum_str);
        int cc = ((char) ci);
        cc = 255 - cc + 1;
        cc &= 0xff;
        char ncc = (char) cc;
        int chr = str_sub.charAt(0);
        if (chr != ncc)
            return false;
        return true;
    }


    /**
     * description:XOR校验
     *
     * @param str str
     * @return
     **/
    static char encXORInt(byte[] str) {
        int length = str.length;
        char tor = 0;
        for (byte aStr : str) {
            // XORs the unsigned value of every byte. An empty array gives 0, and {0x01, 0x03}
            // gives 0x02.
            tor ^= byte2char(aStr);
        }
        return tor;
    }

    /**
     * description:XOR校验校验
     *
     * @param str str
     * @return
     **/
    public static boolean checkOutStr_XOR(String str) {
        int i;
        int len = str.length();
        if (len < 3) {
            return true;
        }
        String str_int = str.substring(0, len - 1);
        String str_sub = str.substring(len - 1, len);
        char tor = 0;
        char[] cs = str_int.toCharArray();
        for (i = 0; i < len - 2; i++) {
            tor ^= cs[i];
        }
        System.out.println("" + tor + "" + (int) tor);
        return str_sub.charAt(0) != tor;
    }

    /**
     * description:验证字符串是否为整数
     *
     * @param str str
     * @return
     **/
    private static boolean checkNum(String str) {
        // The pattern matches any non-digit. Each character is tested on its own and the first
        // match ends the loop. An empty string has no characters and so counts as numeric; a null
        // string throws.
        String regEx = "[^0-9]";
        Pattern p = Pattern.compile(regEx);
        boolean isNum = true;
        Matcher m;
        char[] pns = str.toCharArray();
        for (char pn : pns) {
            m = p.matcher("" + pn);
            if (m.find()) {
                isNum = false;
                break;
            }
        }
        return isNum;
    }


    /**
     * description:验证字符串是否为金额
     *
     * @param str str
     * @return
     **/
    public static boolean checkNumIsMoney(String str) {
        // Digits and '.' are allowed. Only the set of characters is checked, not where the dots
        // are or how many there are, so "1.2.3" returns true.
        String regEx = "[^0-9.]";
        Pattern p = Pattern.compile(regEx);
        boolean isNum = true;
        Matcher m;
        char[] pns = str.toCharArray();
        for (char pn : pns) {
            m = p.matcher("" + pn);
            if (m.find()) {
                isNum = false;
                break;
            }
        }
        return isNum;
    }


    /**
     * description:验证字符串是否为整数或者为z
     *
     * @param str str
     * @return
     **/
    public static boolean checkNumOrZ(String str) {
        String regEx = "";
        Pattern p = Pattern.compile(regEx);
        boolean isNum = true;
        Matcher m;
        char[] pns = str.toCharArray();
        for (char pn : pns) {
            m = p.matcher("" + pn);
            if (m.find()) {
                isNum = false;
                break;
            }
        }
        return isNum;
    }

    /**
     * description:验证字符串是否为16进制
     *
     * @param str str
     * @return
     **/
    public static boolean checkHexStr(String str) {
        String regEx = "";
        Pattern p = Pattern.compile(regEx);
        boolean isNum = true;
        Matcher m;
        char[] pns = str.toCharArray();
        for (char pn : pns) {
            m = p.matcher("" + pn);
            if (m.find()) {
                isNum = false;
                break;
            }
        }
        return isNum;
    }

    /**
     * description:检查网络是否有效
     *
     * @param context 上下文
     * @return
     **/
    public static boolean isConnect(Context context) {
        // Any exception, such as one from a null context, is logged and the method falls through
        // to false.
        try {
            // 获取手机所有连接管理对象
            ConnectivityManager connectivity = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity != null) { // 获取网络连接管理的对象
                NetworkInfo info = connectivity.getActiveNetworkInfo();
                if (info != null && info.isConnected()) {
                    // The network counts as connected only when info.isConnected() is true and the
                    // reported state is also CONNECTED.
                    if (info.getState() == NetworkInfo.State.CONNECTED) { // 判断当前网络是否已经连接
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            Log.v("error", e.toString());
        }
        return false;
    }


    /**
     * description:将map转为字符出来，并将key作为标签
     *
     * @param m map<Integer,String>
     * @return
     **/
    public static String map2Str(Map<Integer, String> m) {
        StringBuilder msgTLV = new StringBuilder();
        if (m == null) {
            return msgTLV.toString();
        }
        String msgTLVPart;
        Set<Integer> msgSet = m.keySet();
        // The keys are copied into an array and exchange-sorted in ascending order, so the TLV
        // parts come out in tag order whatever order the map iterates in: keys {9, 2, 5} give 2,
        // 5, 9.
        Integer[] sl = new Integer[msgSet.size()];
        msgSet.toArray(sl);
        int temp;
        int slL = sl.length;
        for (int i = 0; i < slL - 1; i++) {
            for (int j = i + 1; j < slL; j++) {
                if (sl[i] > sl[j]) {
                    temp = sl[i];
                    sl[i] = sl[j];
                    sl[j] = temp;
                }
            }
        }
        for (Integer aSl : sl) {
            // Each key and its value are passed to DCPackageOrder.packagingTLV, and the pieces are
            // joined in sorted order. A null map gives an empty string.
            msgTLVPart = DCPackageOrder.packagingTLV(aSl, m.get(aSl));
            msgTLV.append(msgTLVPart);
        }
        return msgTLV.toString();
    }

    /**
     * 检查蓝牙版本
     */
    public static boolean checkBleVer() {
        try {
            // The lookup succeeds only if the runtime has that nested callback class.
            // ClassNotFoundException is caught and gives false.
            Class.forName("android.bluetooth.BluetoothAdapter$LeScanCallback");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 反序
     *
     * @param byteArray
     * @return
     */
    public static byte[] reverse(byte[] byteArray) {
        // Returns a new array and leaves the input unchanged: {1, 2, 3} gives {3, 2, 1}. A null
        // argument throws NullPointerException.
        byte[] rev = new byte[byteArray.length];
        for (int i = 0; i < byteArray.length; i++)
            rev[byteArray.length - (i + 1)] = byteArray[i];
        return rev;
    }

    /**
     * @param data
     * @param offset
     * @param length
     * @return Hex码
     */
    static String toHexCode(byte[] data, int offset, int length) {
        StringBuilder stringBuilder = new StringBuilder(data.length * 2);
        for (int i = offset; i < offset + length; i++) {
            byte byteChar = data[i];
            stringBuilder.append(String.format("", byteChar).toUpperCase());
        }
        return stringBuilder.toString();
    }

    /**
     * description:将str字符串按TLV方式解析
     *
     * @param str String
     * @return
     **/
    public static ArrayList<TLVModel> praseTLVStr(byte[] str) {
        try {
            ArrayList<TLVModel> tList = new ArrayList<>();
            int i, tLen;
            int l;
            int curIndex = 0;
            int strLen = str.length;
            char t, t2 = 0;
            while (curIndex < strLen) {
                t = byte2char(str[curIndex++]);
                // A first byte of 0x5F, 0x9F or 0xDF marks a two-byte tag, and the next byte is
                // stored as tag2. Any other first byte is a one-byte tag.
                if (t == 0x5f || t == 0x9f || t == 0xdf) {
                    t2 = byte2char(str[curIndex++]);
                    tLen = 2;
                } else {
                    tLen = 1;
                }
                // A length byte must follow the tag. If the input ends here, the whole parse
                // returns null rather than a partial list.
                if (curIndex >= strLen) {
                    DCLogUtils.showLogE("strLen::" + strLen + ">>>curIndex::" + curIndex);
                    return null;
                }
                l = byte2char(str[curIndex++]);
                // Length 0x81 means the next byte holds the length, up to 255. Length 0x82 means
                // the next two bytes hold it big-endian: 0x82 0x01 0x04 gives 260. Any other byte
                // is the length itself.
                if (l == 0x81) {
                    l = byte2char(str[curIndex++]);
                } else if (l == 0x82) {
                    i = byte2char(str[curIndex++]);
                    i = (i << 8) + byte2char(str[curIndex++]);
                    l = i;
                }
                DCLogUtils.showLogD(""
                        + Integer.toHexString(t) + "" + "" + l);
                // The value must fit in the remaining input, or the whole parse returns null.
                // Reading past the end inside the 0x81 or 0x82 branches throws instead, and the
                // catch also returns null.
                if (curIndex + l > strLen) {
                    DCLogUtils.showLogE("strLen::" + strLen + ">>>curIndex::" + curIndex + ">>>len::" + l);
                    return null;
                }
                byte[] tb = new byte[l];
                System.arraycopy(str, curIndex, tb, 0, l);
                // The value is stored as uppercase hex text, two characters per byte. For input 9F
                // 02 02 12 34 the result is one entry with tag 0x9F, tag2 0x02, tLen 2, len 2 and
                // value "1234".
                String v = showResult16Str(tb);
                DCLogUtils.showLogD("" + v);
                curIndex = curIndex + l;
                TLVModel tlvModel = new TLVModel();
                tlvModel.setTLen(tLen);
                tlvModel.setTag(t);
                tlvModel.setTag2(t2);
                tlvModel.setLen(l);
                tlvModel.setValue(v);
                tList.add(tlvModel);
            }
            return tList;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * 计算出MAC
     * STR ->8的整数倍->分割成8个字节一份 ->异或运算
     * ->取最后八个字节处理后的结果进行DES运算（主密钥）->取前四位作为MAC值
     *
     * @param str
     * @return
     */
    public static String getMac(String str) {
        int temp_c1, temp_c2;
        int sl, asl;
        sl = str.length();
        // Works out how much padding reaches a multiple of 8: length 10 gives 10 % 8 = 2 and so 6
        // pad characters, while length 16 gives 8, which is treated as 0.
        if (((8 - (sl % 8)) == 8)) {
            asl = 0;
        } else {
            asl = 8 - (sl % 8);
        }
        StringBuilder strBuilder = new StringBuilder(str);
        for (int i = 0; i < asl; i++) {
            // Pads with NUL characters. An empty string gets no padding, no blocks are made, and
            // the XOR result stays all zero.
            strBuilder.append((char) 0x00);
        }
        str = strBuilder.toString();
        DCLogUtils.showLogD("补足8字节整数倍后的字符串::" + DCCharUtils.showResult16Str(StringToByteArray(str)));
        sl = str.length();
        List<String> list = new ArrayList<>();
        for (int i = 0; i < sl; i += 8) {
            list.add(str.substring(i, i + 8));
        }
        int ll = list.size();
        byte[] temp_b = new byte[8];
        // temp_b starts all zero and each 8-character block is XORed into it position by position.
        // Only the low byte of each char is kept, so the result is the XOR of all blocks.
        for (int i = 0; i < ll; i++) {
            for (int j = 0; j < 8; j++) {
                temp_c1 = temp_b[j];
                temp_c2 = list.get(i).charAt(j);
                temp_b[j] = (byte) ((temp_c1 ^ temp_c2) & 0xff);
            }
            DCLogUtils.showLogD("" + i + ""
                    + showResult16Str(temp_b));
        }
        // The 8 XOR bytes are rendered as 16 uppercase hex characters. StringToByteArray then
        // takes the ASCII codes of those 16 characters as 16 bytes, and the two halves are
        // processed in turn.
        String macStr1 = DCCharUtils.showResult16Str(temp_b);
        DCLogUtils.showLogD("" + macStr1);
        byte[] macByte = StringToByteArray(macStr1);
        System.arraycopy(macByte, 0, temp_b, 0, 8);
        DCLogUtils.showLogD("" + showResult16Str(temp_b));
        // The first 8 of those 16 bytes are DES-encrypted under the bytes of DcConstant.MACKey.
        byte[] enc1 = DESUtils.encryptMode(StringToByteArray(DcConstant.MACKey), temp_b);
        DCLogUtils.showLogD(""
                + showResult16Str(enc1));

        // The second 8 bytes are XORed with the first encryption result. If that result is null
        // the XOR is skipped, and the second half is encrypted as it is.
        System.arraycopy(macByte, 8, temp_b, 0, 8);
        DCLogUtils.showLogD("" + showResult16Str(temp_b));
        for (int i = 0; i < 8; i++) {
            if (enc1 != null) {
                temp_b[i] = (byte) ((enc1[i] ^ temp_b[i]) & 0xff);
            }
        }
        DCLogUtils.showLogD(""
                + showResult16Str(temp_b));
        byte[] enc2 = DESUtils.encryptMode(StringToByteArray(DcConstant.MACKey), temp_b);
        DCLogUtils.showLogD("对后八字节异或结果进行加密::"
                + showResult16Str(enc2));
        // Keeps the first 8 hex characters, which are the first 4 bytes of the second encryption.
        // If that encryption returned null, showResult16Str gives "" and substring throws.
        String macStr = showResult16Str(enc2).substring(0, 8);
        DCLogUtils.showLogD("取加密结果前四位作为MAC值::" + macStr);
        // Each of the 8 hex characters becomes its 8-bit code, so the method returns a
        // 64-character string of '0' and '1'.
        return dealStr2BINARY(macStr);
    }


    /**
     * description:对接收到的psw进行按8位转2进制处理
     *
     * @param str 需要转的字符串
     * @return
     **/
    private static String dealStr2BINARY(String str) {
        StringBuilder tempDcBuf = new StringBuilder();
        int pswLen = str.length();
        int tj, k;
        char dc, tt;
        for (int j = 0; j < pswLen; j++) {
            dc = str.charAt(j);
            // Tests bits 7 down to 0 of the char's low byte, most significant first: '1' (0x31)
            // gives "00110001". Higher bits of a char are ignored.
            for (k = 7; k >= 0; k--) {
                tt = (char) ((0x1 << k) & 0xff);
                tj = dc & tt;
                if (tj != 0) {
                    tempDcBuf.append("1");
                } else {
                    tempDcBuf.append("0");
                }
            }
        }
        return tempDcBuf.toString();
    }


    /**
     * description:验证ip是否有效
     *
     * @param ipStr String
     * @return
     **/
    public static boolean verifyIP(String ipStr) {
        boolean render = true;
        if (ipStr == null || "".equals(ipStr)) {
            return false;
        } else {
            // The text is split on literal dots and must give exactly four parts.
            String[] ips = ipStr.split("\\.");
            if (ips.length != 4) {
                return false;
            }
            for (String ip : ips) {
                String ipch = ip;
                // Each part must be one to three decimal digits. The numeric value of a part is
                // not compared with any range.
                if (!checkNum(ipch) || ipch.length() > 3 || ipch.length() < 1) {
                    render = false;
                    break;
                }
            }
            return render;
        }
    }


    /**
     * description:等待处理的交易金额格式
     *
     * @param money String
     * @return
     **/
    public static String dealMoneyStr(String money) {
        String res_deal_spend = "";
        String[] ms = money.split("\\.");
        int msl = ms.length;
        int ml;
        StringBuilder sf = new StringBuilder();
        if (msl == 1) {
            // A whole amount is left-padded with zeros to 12 digits: "150" gives "000000000150".
            // Text longer than 12 characters gets no padding.
            ml = 12 - money.length();
            for (int i = 0; i < ml; i++) {
                sf.append("0");
            }
            sf.append(ms[0]);
            res_deal_spend = sf.toString();
        } else if (msl == 2) {
            // With a fraction, the whole part is padded to 10 digits and the fraction is cut or
            // padded to exactly 2: "12.5" gives "000000001250", and "3.456" gives "000000000345"
            // because the extra digit is dropped, not rounded.
            ml = 10 - ms[0].length();
            for (int i = 0; i < ml; i++) {
                sf.append("0");
            }
            sf.append(ms[0]);
            String radix = "";
            int msl1 = ms[1].length();
            if (msl1 > 2) {
                radix = ms[1].substring(0, 2);
            } else if (msl1 == 1) {
                radix = ms[1] + "0";
            } else if (msl1 == 2) {
                radix = ms[1];
            }
            sf.append(radix);
            res_deal_spend = sf.toString();
        }
        // Input with more than one dot matches neither branch and returns the empty string.
        return res_deal_spend;
    }

    /**
     * description:将二进制字符串按LTV方式解析
     *
     * @param str   String
     * @return
     **/
    public static ArrayList<LTVModel> parseLTVStr(byte[] str) {
        if (str == null) {
            return null;
        }
        try {
            ArrayList<LTVModel> tList = new ArrayList<>();
            String strHex = DCCharUtils.bytesToHexString(str);
            int strLen = strHex.length();
            int curIndex = 0, l;
            String t, v;
            while (curIndex < strLen) {
                // Each record starts with a length byte that counts the tag byte plus the value
                // bytes. Hex positions are twice the byte positions: "0301ABCD" gives length 3,
                // tag "01" and value "ABCD", and the index then moves forward (3+1)×2 = 8.
                l = Integer.valueOf(strHex.substring(curIndex, curIndex + 2), 16);
                // A zero length byte ends parsing and returns the records read so far. Truncated
                // input makes substring throw, and the catch returns null.
                if (l == 0) {
                    return tList;
                }
                t = strHex.substring(curIndex + 2, curIndex + 4);
                v = strHex.substring(curIndex + 4, curIndex + 4 + ((l - 1) * 2));
                DCLogUtils.showLogE("type::"
                        + t + ",len::" + l + ",value::" + v);
                LTVModel ltvModel = new LTVModel();
                ltvModel.setTag(t);
                ltvModel.setLen(l);
                ltvModel.setValue(v);
                tList.add(ltvModel);
                curIndex = curIndex + ((l + 1) * 2);
            }
            return tList;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * description:   生成exp位的随机数组
     *
     * @param exp int
     * @return
     **/
    public static byte[] randomBytes(int exp) {
        // A count of zero or less returns null rather than an empty array.
        if (exp <= 0) {
            return null;
        }
        byte[] random = new byte[exp];
        SecureRandom rand = new SecureRandom();
        for (int i = 0; i < exp; i++) {
            int data = rand.nextInt(256);
            // Converting to hex and back returns the same int from 0 to 255. The cast maps it onto
            // the full signed byte range.
            random[i] = (byte) Integer.parseInt(Integer.toHexString(data), 16);
        }
        return random;
    }


    /**
     * description:   将字节数组分段异或处理
     * example:
     * String BaseStr = "123456789012345612345678901234561234567890123456";
     * byte[] BaseStrHb = DCCharUtils.StringToByteArray(BaseStr);
     * byte[] tempEBuffer = DCCharUtils.xorBytes(BaseStrHb, 8);
     * DCLogUtils.showLogI(""+DCCharUtils.showResult16Str(BaseStrHb));
     * DCLogUtils.showLogI(""+DCCharUtils.showResult16Str(tempEBuffer));
     * @param content byte[]
     * @param step    int
     * @return
     **/
    public static byte[] xorBytes(byte[] content, int step) {
        // The input length must be a multiple of 16, but step itself is not checked. A step larger
        // than the input makes content[i] throw.
        if (content == null || content.length % 16 != 0) {
            DCLogUtils.showLogE("xorBytes data exception.");
            return null;
        }
        byte[] xorBs = new byte[step];
        byte temp;
        // Output byte i is the XOR of content[i], content[i+step], content[i+2·step] and so on.
        // For 48 bytes with step 8, each output byte combines six input bytes at offsets i, i+8,
        // …, i+40.
        for (int i = 0; i < step; i++) {
            temp = content[i];
            for (int j = i; j < content.length - step; j = j + step) {
                temp ^= content[j + step];
            }
            xorBs[i] = temp;
        }
        return xorBs;
    }


    /**
     * description:   将整数四舍五入 格式化数字(去掉末尾的0)
     *
     * @param a int
     * @param b int
     * @return
     **/
    public static int NumberFormatStr(int a, int b) {
        double n;
        n = (double) a / (double) b;
        // A percent formatter with no minimum fraction digits rounds the ratio to a whole percent,
        // so a = 1 and b = 3 format as "33%".
        NumberFormat nt = NumberFormat.getPercentInstance();
        nt.setMinimumFractionDigits(0);
        nt.setGroupingUsed(false);
        String num = nt.format(n);
        String num1;
        // Drops the last character, which this code expects to be the percent sign: "33%" gives 33
        // and "5%" gives 5. Output with the sign placed elsewhere makes Integer.valueOf throw.
        if (num.length() > 2) {
            num1 = num.substring(0, num.length() - 1);
        } else {
            num1 = num.substring(0, 1);
        }
        DCLogUtils.showLogD("" + num1);
        return Integer.valueOf(num1);
    }

    /**
     * description:计算出MAC（银联算法）
     *
     * @param str_parmMac 需计算MAC的16进制数据
     * @param hexKey      16进制密钥
     * @return
     **/
    public static String getMac(String str_parmMac, String hexKey) {
        int mabSize;
        try {
            // Pads the hex input with '0' characters up to a multiple of 16 hex characters (8
            // bytes). mabSize is the block count: 20 characters become 32 characters in 2 blocks.
            if (str_parmMac.length() % 16 != 0) {
                mabSize = (str_parmMac.length() / 16) + 1;
                int bSize = 16 - (str_parmMac.length() % 16);
                StringBuilder hexStringBuilder = new StringBuilder(str_parmMac);
                for (int i = 0; i < bSize; i++) {
                    hexStringBuilder.append("0");
                }
                str_parmMac = hexStringBuilder.toString();
            } else {
                mabSize = str_parmMac.length() / 16;
            }
            String xORHex = str_parmMac.substring(0, 16);
            // Folds the 16-character hex blocks together with HexUtils.twoHexStringXor, starting
            // from the first block.
            for (int i = 1; i < mabSize; i++) {
                xORHex = HexUtils.twoHexStringXor(xORHex, str_parmMac.substring(i * 16, (i + 1) * 16));
            }
            String resultBlock = HexUtils.byte2hex(xORHex.getBytes(String.format("", "utf-8")));
            byte[] emac1Result = getDESede(resultBlock.substring(0, 16), hexKey);
            // A null 3DES result stops the calculation and returns null. Any exception on the way
            // also gives null.
            if (emac1Result == null) {
                return null;
            }
            // The remaining part of the block is XORed with the first encryption result and
            // encrypted again under the same key.
            String tempBlock = HexUtils.twoHexStringXor(resultBlock.substring(16), HexUtils.byte2hex(emac1Result));
            byte[] emac2Result = getDESede(tempBlock, hexKey);
            if (emac2Result == null) {
                return null;
            }
            String result = HexUtils.byte2hex(HexUtils.byte2hex(emac2Result).getBytes(String.format("", "utf-8")));
            return result.substring(0, 16);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 3DES加密
     *
     * @return
     */
    private static byte[] getDESede(String hexString, String hexKey) {
        // Both hex strings are converted to bytes and passed to DES3Utils.encryptMode, with the
        // key first and the data second.
        return DES3Utils.encryptMode(HexUtils.hexStringToByte(hexKey), HexUtils.hexStringToByte(hexString));
    }

    /**
     * description:ASCII转字符串
     * example:
     * String a = "1234567";
     * String bstr = DCCharUtils.ASSICCToString(a);
     * String bstrb = DCCharUtils.showResult16Str(bstr.getBytes());
     * DCLogUtils.showLogE(""+bstrb)
     * @param encodeStr String
     * @return
     **/
    public static String ASSICCToString(String encodeStr) {
        if (TextUtils.isEmpty(encodeStr)) {
            return "";
        }
        // Each hex pair becomes one byte and then one char from 0 to 255: "3132" gives "12".
        // Odd-length hex makes hexString2ByteArray return null, which ByteToCharArray turns into
        // an empty result.
        char[] ascii = ByteToCharArray(hexString2ByteArray(encodeStr));
        return new String(ascii);
    }

    /**
     * description:   大数进制转换，将inType进制的data转为outType进制
     *
     * @return
     **/
    public static String bigIntegerConversion(int inType, int outType, String data) {
        // Parses data in base inType and prints it in base outType: base 16 to base 2 turns "FF"
        // into "11111111". Digits above 9 in the output are lowercase, and a digit not valid in
        // inType throws NumberFormatException.
        BigInteger bigInteger = new BigInteger(data, inType);
        return bigInteger.toString(outType);
    }
}
