/*
 * Checks a device response and, when it signals a failure, writes an error code under key "0000"
 * in the caller's map, returning true. The checks run in this order: a null response, then a
 * two-byte reply, then, for responses longer than five bytes, the echoed command id at offsets 1–2
 * followed by the status bytes at offsets 4–5.
 */
package com.zalretec.lib.util;

import java.util.Map;

public class DCCheckReturnData {
    /**
     * 检查指令返回内容，若不是返回正确则在resMap中写入错误码
     * @return 是否出错
     */
    public static boolean checkData(Map<String, String> resMap, byte[] res, char id1, char id2){
        boolean isErr = false;
        if(res == null){
            resMap.put("0000", "0001");
            isErr = true;
        }else{
            // A two-byte reply is judged only by these two pairs; any other pair writes nothing
            // and returns false, because the longer-frame checks below need more than five bytes.
            if(res.length == 2){
                if(res[0] == 0x30 && res[1] == 0x37){
                    resMap.put("0000", "0002");
                    isErr = true;
                }else if(res[0] == 0x33 && res[1] == 0x34){
                    resMap.put("0000", "0009");
                    isErr = true;
                }
            }
            // The 0x1D 0x08 id pair is tested before the id-mismatch check, so it always reports
            // "0007" and never "0006". The status bytes are looked at only when the echoed id
            // equals id1/id2.
            if(res.length > 5){
                //SW1：两字节处理结果代码
                byte nSW1 = res[4];
                byte nSW2 = res[5];
                byte nID1 = res[1];
                byte nID2 = res[2];
                DCLogUtils.showLogD("id::" + DCCharUtils.showResult16Str(new byte[]{nID1, nID2}));
                //命令错误
                if(DCCharUtils.byte2char(nID1) == 0x1D &&
                        DCCharUtils.byte2char(nID2) == 0x08){
                    resMap.put("0000", "0007");
                    isErr = true;
                }else if (DCCharUtils.byte2char(nID1) != id1 ||
                        DCCharUtils.byte2char(nID2) != id2)
                {//返回指令与发送指令不一致
                    resMap.put("0000", "0006");
                    isErr = true;
                }else if(nSW1 == 0x30 && nSW2 == 0x37){
                    //pos中没卡
                    resMap.put("0000", "0002");
                    isErr = true;
                }else if(nSW1 == 0x30 && nSW2 == 0x36){
                    //不支持非接
                    resMap.put("0000", "0003");
                    isErr = true;
                }else if(nSW1 == 0x30 && nSW2 == 0x39){
                    // 查询应用数据错误
                    resMap.put("0000", "0005");
                    isErr = true;
                }
            }
        }
        // False whenever no listed pair matched, including unlisted status bytes; the map is left
        // untouched then.
        return isErr;
    }


}
