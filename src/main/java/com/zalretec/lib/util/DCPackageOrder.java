/*
 * Encodes outgoing data for the device. getLRCSendOrder frames a command: start bytes, length,
 * indicator, command id, ssc, payload, end marker and an XOR check value. packagingTLV,
 * element2Type and type2Element map element numbers to one-byte type codes and back. The
 * getPinBlock methods build eight-byte PIN blocks; getPinBlockNoPan also encrypts its block with
 * 3DES. getRandom yields sixteen random bytes. Several methods carry byte sequences as Strings
 * with one char per byte, converted by DCCharUtils helpers.
 */
package com.zalretec.lib.util;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Random;

public class DCPackageOrder {

    /**
     * 获取终端发送指令
     * @param start_bit_1   0x02
     * @param start_bit_2   0x02
     * @param indicating_bit 派发指示位MSR命令，P通用命令，V6键盘命令
     * @param orderId_1     T1：指令类别 1
     * @param orderId_2     T2：指令类别 2
     * @param ssc   0x20
     * @param apduByte  上传sam返回的apud指令
     * @param etx       0x30-单包完整 0x31-单包传送 0x32-首包 0x33-中间包 0x34-尾包
     * @return
     */
    public static byte[] getLRCSendOrder(char start_bit_1, char start_bit_2,
                                         char indicating_bit,
                                         char orderId_1, char orderId_2, char ssc,
                                         byte[] apduByte, char etx){
        // The length field counts the payload plus four: the indicator, the two id chars and ssc.
        int order_leng = 0;
        if(apduByte != null){
            order_leng = apduByte.length;
        }
        order_leng += 4;

        // The decimal count is left-padded to four digits and then read as hex, so it is sent as
        // BCD. A 10-byte payload gives 14, then "0014", then bytes 0x00 0x14.
        String s = order_leng + "";//将组好的报文拿去长度
        StringBuilder ol = new StringBuilder(s);
        int sol = ol.length();
        for (int i = sol; i < 4; i++) {
            ol.insert(0,"0");
        }
        //指令长度4字节，分两个16进制数转成ascll码
        char[] tol = DCCharUtils.ByteToCharArray(DCCharUtils
                .hexString2ByteArray(ol.toString()));
        System.out.println("tol::" + Arrays.toString(tol));

        // tol holds the two length bytes, high first.
        char ol1 = tol[0];
        char ol2 = tol[1];
        //拼上状态位T1、T2、SSC
        String rs = "" + ol1 + ol2 + indicating_bit + orderId_1 + orderId_2 + ssc ;
        System.out.println("rs::" + rs);
        // The header here is the two length bytes, indicator, T1, T2 and ssc.
        byte[] tb1 = DCCharUtils.StringToByteArray(rs);
        System.out.println("tb1::" + Arrays.toString(tb1));
        //指令长度和T1、T2、SSC所组出来的串
        int tl1 = tb1.length;
        //apud指令串
        int tl2 = 0;
        if(apduByte != null) tl2 = apduByte.length;

        // The XOR check covers the header and the payload only; the start bytes and etx are not
        // included.
        byte[] tbXor = new byte[tl1 + tl2] ;
        System.out.println("tl1:" + tl1 + ",tbxor:" + tbXor.length);
        System.arraycopy(tb1, 0, tbXor, 0, tl1);
        if(apduByte != null) System.arraycopy(apduByte, 0, tbXor, tl1, tl2);
        System.out.println("tbXor" + Arrays.toString(tbXor));
        //计算异或校验值
        char cLrc = DCCharUtils.encXORInt(tbXor);
        //拼起始位
        String rss = "" + start_bit_1 + start_bit_2;
        // Output order is start bytes, header, payload, then etx and the check value; each block
        // is copied at the offset that follows the ones before it.
        byte[] tb0 = DCCharUtils.StringToByteArray(rss);
        int tl0 = tb0.length;
        //拼结束位和异或值
        String rss1 = "" + etx + cLrc;
        byte[] tb3 = DCCharUtils.StringToByteArray(rss1);
        int tl3 = tb3.length;

        byte[] retBytes = new byte[tl0 + tl1 + tl2 + tl3];

        System.arraycopy(tb0, 0, retBytes, 0, tl0);
        System.arraycopy(tb1, 0, retBytes, tl0, tl1);
        if(apduByte != null) System.arraycopy(apduByte, 0, retBytes, tl0 + tl1, tl2);
        System.arraycopy(tb3, 0, retBytes, tl0 + tl1 + tl2, tl3);

        return retBytes;
    }


    //region TLV小模块

    //支持pboc值转换TLV结构
    static String packagingTLV(int element, String nValue)
    {
        // Elements with no type code yield an empty string, so they add nothing to a joined TLV
        // string.
        char nType = element2Type(element);
        if (nType == 0xFF00) return "";

        // High bits are added to the type code for certain elements. For example, element 0x05
        // gives 0x02 + 0xC0 = 0xC2. Element 0xFF and any unlisted known element keep the bare
        // code.
        switch (element)
        {
            case 0x04:
            case 0x0A:
                nType += 0x80;
                break;
            case 0x05:
            case 0x08:
            case 0x09:
            case 0x0B:
            case 0x0C:
            case 0x0D:
            case 0x0E:
            case 0x0F:
            case 0x10:
            case 0x19:
            case 0x1A:
                nType += 0xC0;
                break;
            case 0x11:
                nType += 0x40;
                break;
            case 0x18:
            case 0x1C:
            case 0xFB:
            case 0xFC:
                nType += 0x80;
                break;
            case 0x21:
            case 0x22:
                nType += 0xC0;
                break;
            case 0x13:
            case 0x14:
            case 0x27:
                nType += 0x80;
                break;
            default:
                break;
        }

        int nLength = nValue.length();
        // The length is one char holding nValue's char count; with one char per byte this is the
        // byte count.
        return "" + nType + (char) nLength + nValue;
    }

    /**
     * Unknown elements return 0xFF00, the value packagingTLV treats as "no type". Element 0x24 has
     * no entry here, although type2Element can decode it from 0x15.
     */
    private static char element2Type(int element){
        switch (element){
            case 0x04:	return 0x01;
            case 0x05:	return 0x02;
            case 0x08:	return 0x03;
            case 0x09:	return 0x04;
            case 0x0A:	return 0x05;
            case 0x0B:	return 0x06;
            case 0x0C:	return 0x07;
            case 0x0D:	return 0x08;
            case 0x0E:	return 0x09;
            case 0x0F:	return 0x0A;
            case 0x10:	return 0x0B;
            case 0x11:	return 0x0C;
            case 0x13:	return 0x0D;
            case 0x14:	return 0x0E;
            case 0x18:	return 0x0F;
            case 0x19:	return 0x10;
            case 0x1A:	return 0x11;
            case 0x1C:	return 0x12;
            case 0x21:	return 0x13;
            case 0x22:	return 0x14;
            case 0x27:	return 0x16;
            case 0xFB:	return 0x17;
            case 0xFC:	return 0x18;
            case 0xFF:	return 0x19;
            default:	return (char)0xFF00;
        }

    }

    /**
     * The low six bits select the element, so the bits added by packagingTLV are ignored: 0xC2
     * gives 0x02 and then element 0x05. Unknown codes give 0x00.
     */
    public static int type2Element(char type){
        switch ((char)(type & 0x3f)){
            case 0x01:	return 0x04;
            case 0x02:	return 0x05;
            case 0x03:	return 0x08;
            case 0x04:	return 0x09;
            case 0x05:	return 0x0A;
            case 0x06:	return 0x0B;
            case 0x07:	return 0x0C;
            case 0x08:	return 0x0D;
            case 0x09:	return 0x0E;
            case 0x0A:	return 0x0F;
            case 0x0B:	return 0x10;
            case 0x0C:	return 0x11;
            case 0x0D:	return 0x13;
            case 0x0E:	return 0x14;
            case 0x0F:	return 0x18;
            case 0x10:	return 0x19;
            case 0x11:	return 0x1A;
            case 0x12:	return 0x1C;
            case 0x13:	return 0x21;
            case 0x14:	return 0x22;
            case 0x15:	return 0x24;
            case 0x16:	return 0x27;
            case 0x17:	return 0xFB;
            case 0x18:	return 0xFC;
            case 0x19:	return 0xFF;
            default:	return 0x00;
        }
    }


    /**
     * 获取PIN密码块
     */
    public static String getPinBlock(String pin) {
        // 格式：密码长度+密码+ '0xFF'填充  密码长度为 ‘1byte’
        char[] pinCh = new char[]{0x06,
                // 密码不够补F
                0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF};
        // Block layout: a length byte, three bytes packed from six hex digits, then 0xFF up to
        // eight bytes.
        int i1;
        // A shorter PIN stores its real length and is padded with 'F': "1234" gives 04 12 34 FF FF
        // FF FF FF. An empty PIN gives length 0 and FF bytes. Digits past the sixth are ignored,
        // and non-hex digits throw NumberFormatException.
        if (pin.length() < 6) {
            pinCh[0] = (char) pin.length();
            pin = (pin + "FFFFFF").substring(0, 6);
        }
        for (int i = 0; i < 6; i += 2) {
            i1 = Integer.valueOf(pin.substring(i, i + 2), 16).intValue();
            pinCh[i / 2 + 1] = (char) i1;
        }
        byte[] iOA = new byte[8];
        for (int i = 0; i < 8; i++) {
            iOA[i] = (byte)(pinCh[i] & 0xFF);
        }
        return new String(DCCharUtils.ByteToCharArray(iOA));
    }

    /**
     *
     * @param pin 密码
     * @param pan 主账号
     * @param type 1不与账号异或，其它与账号异或
     * @return
     */
    public static String getPinBlock(String pin,String pan,int type) {
        int i1;
        int panLen = pan.length();
        // A PAN shorter than 16 digits returns this message text in place of a block.
        if (panLen < 16) return "CardNumber Length Error";

        // The twelve digits before the last PAN digit are taken; for a 16-digit PAN that is
        // characters 3 through 14.
        String panSub = pan.substring(panLen - 13, pan.length() - 1);
        char[] panCh = new char[8];
        // These fill bytes 2–7 of panCh, and bytes 0–1 stay zero, so the XOR leaves the PIN length
        // byte unchanged.
        for (int i = 0; i < 12; i += 2) {
            i1 = Integer.valueOf(panSub.substring(i, i + 2), 16).intValue();
            panCh[i / 2 + 2] = (char) i1;
        }

        // 格式：密码长度+密码+ '0xFF'填充  密码长度为 ‘1byte’
        char[] pinCh = new char[]{0x06,
                // 密码不够补F
                0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF};
        if (pin.length() < 6) {
            pinCh[0] = (char) pin.length();
            pin = (pin + "FFFFFF").substring(0, 6);
        }
        for (int i = 0; i < 6; i += 2) {
            i1 = Integer.valueOf(pin.substring(i, i + 2), 16).intValue();
            pinCh[i / 2 + 1] = (char) i1;
        }
        // Type 1 returns the plain PIN block without the PAN XOR or the byte conversion.
        if(type == 1){
            return new String(pinCh);
        }
        byte[] iOA = new byte[8];
        for (int i = 0; i < 8; i++) {
            // Each PIN byte is XORed with the matching PAN byte, for example 0x12 ^ 0x34 = 0x26.
            iOA[i] = (byte)(pinCh[i] ^ panCh[i]);
        }
        return new String(DCCharUtils.ByteToCharArray(iOA));
    }

    /**
     * Builds "length as two hex digits + PIN + F padding to fourteen digits", which is 16 hex
     * digits or 8 bytes for PINs up to 14 digits. It encrypts that with 3DES under
     * DcConstant.PIN_ENCKey and returns the result as hex. For example, "123456" becomes
     * "06123456FFFFFFFF" before encryption.
     */
    public static String getPinBlockNoPan(String pin) {
        //密码长度
        int pinLen = pin.length();
        // A PIN longer than 14 digits gets no padding and yields a longer block.
        StringBuilder pinBuilder = new StringBuilder(pin);
        //格式：密码长度+密码+ 'F'填充
        for (int i = 0; i < 14 - pinLen; i++) {
            pinBuilder.append("F");
        }
        String s = pinBuilder.toString();
        String pinLenHex = DCCharUtils.showResult16Str(
                DCCharUtils.StringToByteArray("" + (char)pinLen));
        byte[] iOA = DCCharUtils.hexString2ByteArray(pinLenHex + s);
        byte[] encbs = DES3Utils.encryptMode(
                DCCharUtils.StringToByteArray(DcConstant.PIN_ENCKey), iOA);
        DCLogUtils.showLogD("PinBlock_Enc::" + DCCharUtils.showResult16Str(encbs));
        return DCCharUtils.showResult16Str(encbs);
    }
    //endregion


    //资源产生随机数
    public static String getRandom(){
        // 32 random hex digits from SecureRandom are packed into 16 bytes and returned as 16
        // chars, each in 0–255.
        StringBuilder sbf = new StringBuilder();
        String[] tss = {
                "0","1","2","3","4","5","6","7","8","9",
                "A","B","C","D","E","F"
        };
        Random ran = new SecureRandom();
        for (int i = 0; i < 32; i++) {
            int rt = ran.nextInt(16);
            sbf.append(tss[rt]);
        }
        return new String(DCCharUtils
                .ByteToCharArray(DCCharUtils
                        .hexString2ByteArray(sbf.toString())));
    }



}
