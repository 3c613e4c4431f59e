/*
 * When DcConstant.isEncFlag is set, decrypts a received frame with 3DES in ECB mode, using the key
 * parsed from DcConstant.TEk_ENCKey, and strips the two-byte length prefix it carries; otherwise
 * the input is returned as is.
 */
package com.zalretec.lib.util;

public class DCCypherUtils {

    /**
     * 获取实际的命令数据内容，没做其它处理
     */
    public static byte[] desDecrypt(byte[] rb){
        //加密模式下先解密，前两字节为数据长度
        if(DcConstant.isEncFlag){
            DCLogUtils.showLogD("待解密数据:" + DCCharUtils.showResult16Str(rb));
            byte[] enc = DES3Utils.decryptECBMode(
                    DCCharUtils.StringToByteArray(DcConstant.TEk_ENCKey), rb);
            if(enc == null || enc.length < 2){
                return null;
            }
            DCLogUtils.showLogD("解密后数据：" + DCCharUtils.showResult16Str(enc));
            byte dl1 = enc[0];
            byte dl2 = enc[1];

            // Big-endian length: the first byte shifted left 8 plus the second, so 0x00 0x10 gives
            // 16; bytes past 2 + dataLen are dropped.
            int dataLen = (DCCharUtils.byte2char(dl1) << 8) + DCCharUtils.byte2char(dl2);
            DCLogUtils.showLogD(" dataLen::" + dataLen);
            // A declared length larger than the decrypted body gives null, which keeps the
            // arraycopy inside the array.
            if(dataLen > enc.length - 2){
                return null;
            }
            byte[] tb = new byte[dataLen];
            System.arraycopy(enc, 2, tb, 0, tb.length);
            DCLogUtils.showLogD(DCCharUtils.showResult16Str(tb));
            return tb;
        }
        return rb;
    }

}
