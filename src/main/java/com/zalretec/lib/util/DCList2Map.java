/*
 * Converts a parsed TLVModel list into a map from the tag, rendered as hex text by
 * showResult16Str, to its value decoded according to vType. Entries are taken in list order, so a
 * repeated tag keeps the last value. An entry whose tag length is neither 1 nor 2 is logged but
 * not stored. A null list gives null, and an empty one gives an empty map.
 */
package com.zalretec.lib.util;

import com.zalretec.lib.model.TLVModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DCList2Map {

    /**
     * List转Map
     * @param vType 0-2进制转ascll，1-直接assci，其它-原始数据
     */
    public static Map<String, String> list2Map(ArrayList<TLVModel> list, int vType){
        if(list == null){
            return null;
        }
        Map<String, String> resMap = new HashMap<>();
        int ll = list.size();
        for (int i = 0; i < ll; i++) {
            TLVModel tlvModel = list.get(i);
            int tLen = tlvModel.getTLen();
            char t = tlvModel.getTag();
            char t2 = tlvModel.getTag2();
            int l = tlvModel.getLen();
            String v = "";
            // vType 0 turns the hex value into bytes and builds a String with the platform
            // charset. vType 1 maps each byte through ByteToCharArray. Any other value keeps the
            // hex text unchanged.
            if(vType == 0){
                v = new String(DCCharUtils.hexString2ByteArray(tlvModel.getValue()));
            }else if(vType == 1){
                v = new String(DCCharUtils.ByteToCharArray(DCCharUtils
                        .hexString2ByteArray(tlvModel.getValue())));
            }else{
                v = tlvModel.getValue();
            }

            DCLogUtils.showLogD("tLen::" + tLen +">>>" +
                    "T::" + Integer.toHexString(t) + ">>>" +
                    "T2::" + Integer.toHexString(t2) + ">>>" +
                    "L::" + l + ">>>" +
                    "V::" + v
            );
            // A one-byte tag uses only getTag; a two-byte tag joins getTag and getTag2 before both
            // are turned back into hex.
            if(tLen == 1){
                resMap.put(DCCharUtils.showResult16Str(
                        DCCharUtils.StringToByteArray(""+t)), v);
            }else if(tLen == 2){
                resMap.put(DCCharUtils.showResult16Str(
                        DCCharUtils.StringToByteArray(""+t+t2)), v);
            }
        }
        return resMap;
    }


}
