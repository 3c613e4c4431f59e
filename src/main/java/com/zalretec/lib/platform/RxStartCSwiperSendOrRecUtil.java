/*
 * Builds the command that starts a card transaction on the device and turns its reply into a
 * simpler result map. sendStartCSwiper packs five TLVs, tags 01 to 05 in that order, into one hex
 * string, converts it to bytes and frames it with getLRCSendOrder. dealStartCSwiper maps the
 * reply's tag 01 to a numeric type and passes tag 02 through.
 */
package com.zalretec.lib.platform;

import android.text.TextUtils;

import com.zalretec.lib.util.DCCharUtils;
import com.zalretec.lib.util.DCLogUtils;
import com.zalretec.lib.util.DCPackageOrder;
import com.zalretec.lib.util.DCTLVUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 9.7.1	HID/角色1：主机下达磁条卡事物处理指令
 * 
 * */
public class RxStartCSwiperSendOrRecUtil {	
	
	/**
	 * Shared formatter that writes the current date in yyMMdd form, sent as tag 04.
	 */
	private static SimpleDateFormat sdf_Tag_9A = new SimpleDateFormat("yyMMdd",Locale.ENGLISH);

	/**
	 * @param m_transType 交易类型，4 为取消交易（金额固定为0）
	 */
	public static byte[] sendStartCSwiper(char orderSSC,int m_transType,String money,char type,int outTime){
		// type is widened to its numeric char code and written in decimal, then kept at two
		// digits: (char)5 becomes 05, and (char)123 becomes 23.
		String tt = Integer.toString(type);
		int ttl = tt.length();
		if (ttl==1) {
			tt = "0"+tt;
		}else if(ttl>2){
			tt = tt.substring(ttl-2);
		}
		String tlvStr1 = DCTLVUtils.packSendTLV("01",tt);

		// Unlike type, outTime is written in hex and then padded or trimmed to two digits: 30
		// gives 1e, while 300 gives 12c and then 2c.
		String tot = Integer.toHexString(outTime);
		int totl = tot.length();
		if (totl==1) {
			tot = "0"+tot;
		}else if(totl>2){
			tot = tot.substring(totl-2);
		}
		
		String tlvStr2 = DCTLVUtils.packSendTLV("02",tot);
		
		//非接磁条卡
		String transType="00";
		// transType 4 sends 31 in tag 05 and a zero amount whatever money holds. Any other value
		// sends 00 and the amount formatted by DCCharUtils.dealMoneyStr.
		if (m_transType==4) {
			transType="31";
		}
		
		String money1;
		if(m_transType==4){
			money1 = "000000000000";
		}else{
			money1 = DCCharUtils.dealMoneyStr(money);
        }
		String tlvStr3 = DCTLVUtils.packSendTLV("03",money1);
		
		String tlvStr4 = DCTLVUtils.packSendTLV("04",sdf_Tag_9A.format(new Date()));
		
		String tlvStr5 = DCTLVUtils.packSendTLV("05",transType);
		
		String tlvStr = tlvStr1+tlvStr2+tlvStr3+tlvStr4+tlvStr5;
		
		byte[] apduStr = DCCharUtils.hexString2ByteArray(tlvStr);
		
		return DCPackageOrder.getLRCSendOrder('L','K','/',(char)0xD1,(char)0x21,
				orderSSC,apduStr, (char)0x03);
	}
	
	/**
	 * 返回结果类型：
	 * 01：磁条卡
	 * 02：IC卡
	 * 03：重刷IC卡
	 * 04：取消重刷IC卡
	 * 05：确认交易
	 * 06：取消交易
	 */
	public static Map<String, String> dealStartCSwiper(Map<String, String> tMap){
		
		Map<String, String> returnMap = new HashMap<String, String>();
		//01：磁条卡、02：IC卡
		String v1 = tMap.get("01");
		
		int type = 0;
		DCLogUtils.showLogD("类型"+v1);
		// A tag 01 that is present but not recognised is stored as 0. A null or empty tag 01
		// leaves key 01 out of the result entirely.
		if(!TextUtils.isEmpty(v1)){
			if("02".equals(v1)){
				type = 2;
			}else if("01".equals(v1)){
				type = 1;
			}else if("03".equals(v1)){
				type = 3;//重刷IC卡
			}else if("04".equals(v1)){
				type = 4;//取消重刷IC卡
			}else if("05".equals(v1)){
				type = 5;//确认交易
			}else if("06".equals(v1)){
				type = 6;//取消交易
			}
			returnMap.put("01",""+type);
		}
		
		// Tag 02 is copied as it is, so the result holds null under 02 when the reply lacks that
		// tag.
		returnMap.put("02", tMap.get("02"));
		
		return returnMap;
	}
	
}
