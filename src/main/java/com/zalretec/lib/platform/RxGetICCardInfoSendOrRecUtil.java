/*
 * Builds the IC card transaction request and turns the device's TLV reply into card fields. Both
 * send methods share IcSendData, which stamps the current date and time, maps the trade type to
 * tag 9C and an amount, and appends fixed option tags. They differ only in the second command
 * byte, 0x05 or 0x08. dealPBOCStandTrans checks the result code in tag 06 first, then requires
 * card number, IC data and track 2, reporting each failure as an empty message on the given
 * Handler.
 */
package com.zalretec.lib.platform;

import android.os.Handler;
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
 * IC交易
 */
public class RxGetICCardInfoSendOrRecUtil {
	/**
	 * Shared static formatters: yyMMdd for tag 9A and HHmmss for tag 9F21.
	 */
	private static SimpleDateFormat sdf_Tag_9A = new SimpleDateFormat("yyMMdd", Locale.ENGLISH);
	private static SimpleDateFormat sdf_Tag_9F21 = new SimpleDateFormat("HHmmss", Locale.ENGLISH);


	/**
	 * 读IC卡数据传输方式-PBOC标准流程
	 *
	 * @param index
	 * @param ictrade
	 *            交易类型
	 * @param tag_9F02_amt
	 *            9F02域-交易金额
	 * @return
	 */
	public static byte[] sendPBOCStandTrans(char index, int ictrade, String tag_9F02_amt) {
		String icSendData = IcSendData(ictrade, tag_9F02_amt);
		DCLogUtils.showLogD("tlvStr::" + icSendData);
		// The whole tag list is nested as the value of an outer tag 01.
		byte[] strByte = DCCharUtils.hexString2ByteArray(DCTLVUtils.packSendTLV("01", icSendData));
		return DCPackageOrder.getLRCSendOrder('L', 'K', '/', (char) 0x1C, (char) 0x05, index, strByte, '\3');
	}

	private static String IcSendData(int ictrade, String mAmount) {
		String date = sdf_Tag_9A.format(new Date());
		String time = sdf_Tag_9F21.format(new Date());
		String str_9F03 = DCTLVUtils.packSendTLV("9F03", "000000000000");
		String str_DF7C = DCTLVUtils.packSendTLV("DF7C", "01");
		String str_DF70 = DCTLVUtils.packSendTLV("DF70", "00"); 
		String str_DF71 = DCTLVUtils.packSendTLV("DF71", "06"); 
		String str_DF72 = DCTLVUtils.packSendTLV("DF72", "01"); 
		String str_DF73 = DCTLVUtils.packSendTLV("DF73", "00"); 
		// Tag DF35 lists the tags the device is asked to read and return.
		String str_DF35 = DCTLVUtils.packSendTLV("DF35",
				"9F269F279F109F379F36959A9C9F025F2A829F1A9F039F339F34849F35DF75DF785A575F245F349F419F099F1E9F749F63");// 需要读取的数据

		StringBuilder sb = new StringBuilder();

		String str_9C = "";
		String str_9F02 = "";
		String str_amt = "";
		// 0x02 and unknown types send the amount with 9C '00', 0x03 sends it with '20', and 0x04
		// sends a zero amount with '31'.
		switch (ictrade) {
		case 0x02:
			str_amt = DCCharUtils.dealMoneyStr(mAmount);
			str_9C = "00";
			break;
		case 0x03:
			str_amt = DCCharUtils.dealMoneyStr(mAmount);
			str_9C = "20";
			break;
		case 0x04:
			str_amt = "000000000000";
			str_9C = "31";
			break;
		default:
			str_amt = DCCharUtils.dealMoneyStr(mAmount);
			str_9C = "00";
			break;
		}
		if (date != null && !"".equals(date))// 交易日期
		{
			date = DCTLVUtils.packSendTLV("9A", date);
		} else {
			date = "";
		}

		if (time != null && !"".equals(time))// 交易时间
		{
			time = DCTLVUtils.packSendTLV("9F21", time);
		} else {
			time = "";
		}

		if (str_amt != null && !"".equals(str_amt))// 交易金额
		{
			str_9F02 = DCTLVUtils.packSendTLV("9F02", str_amt);
		} else {
			str_9F02 = "";
		}


		// str_9C is never empty after the switch, so tag 9C is always packed.
		if ("".equals(str_9C)) {// 交易类型
			str_9C = "";
		} else {
			str_9C = DCTLVUtils.packSendTLV("9C", str_9C);
		}
		
		sb.append(date);
		sb.append(time);
		sb.append(str_9F02);
		sb.append(str_9F03);
		sb.append(str_9C);
		sb.append(str_DF7C);
		sb.append(str_DF70);
		sb.append(str_DF71);
		sb.append(str_DF72);
		sb.append(str_DF73);
		sb.append(str_DF35);
		return sb.toString();
	}
	
	/**
	 * 读IC卡数据传输方式-EMV标准流程
	 *
	 * @param index
	 * @param ictrade
	 *            交易类型
	 * @param tag_9F02_amt
	 *            9F02域-交易金额
	 * @return
	 */
	public static byte[] sendPBOCStandTransEMV(char index, int ictrade, String tag_9F02_amt) {
		String icSendData = IcSendData(ictrade, tag_9F02_amt);
		DCLogUtils.showLogD("tlvStr::" + icSendData);
		byte[] strByte = DCCharUtils.hexString2ByteArray(DCTLVUtils.packSendTLV("01", icSendData));
		return DCPackageOrder.getLRCSendOrder('L', 'K', '/', (char) 0x1C, (char) 0x08, index, strByte, '\3');
	}

	/**
	 * IC处理标准流程返回的数据 处理
	 */
	public static Map<String, String> dealPBOCStandTrans(int ictrade, Map<String, String> tMap, Handler errHandle) {
		// Every null return follows one empty message on errHandle, so the caller learns the
		// reason from its code.
		Map<String, String> iccardinfo = new HashMap<String, String>();
		/* 先判断标签06的交易结果 */
		String tag_06 = tMap.get("06");
		// Codes 09 and 03 let parsing continue; 02 posts 2000, 05 posts 2001 and any other code
		// posts 2002. An absent tag 06 is not checked.
		if (tag_06 != null) {
			switch (tag_06) {
			case "09":
				break;
			case "03":
				break;
			case "02":
				errHandle.sendEmptyMessage(2000);
				return null;
			case "05":
				errHandle.sendEmptyMessage(2001);
				return null;
			default:
				errHandle.sendEmptyMessage(2002);
				return null;
			}

		}

		String tag_01 = tMap.get("01");
		if (!TextUtils.isEmpty(tag_01)) {
			iccardinfo.put("CRDSQN", tag_01);
		} else {
			// Card sequence number defaults to '00' when tag 01 is empty or absent.
			iccardinfo.put("CRDSQN", "00");
		}

		/* 卡号或IC数据为空时退出交易 */
		String region_55_5A = tMap.get("02");
		if (!TextUtils.isEmpty(region_55_5A)) {
			// Removes every 'F', so '1234567890123F' becomes '1234567890123'.
			String m_cardNumber = region_55_5A.replaceAll("F", "");
			iccardinfo.put("CARDNUMBER", m_cardNumber);
			String region_55_Str = tMap.get("03");
			if(TextUtils.isEmpty(region_55_Str)){
				// A missing card number and missing IC data in tag 03 both post 1002.
				errHandle.sendEmptyMessage(1002);
				return null;
			}
			DCLogUtils.showLogD("region_55_Str::" +  region_55_Str);
			iccardinfo.put("ICDATA", region_55_Str);
		} else {
			errHandle.sendEmptyMessage(1002);
			return null;
		}
		// Always set to '01' on the success path.
		iccardinfo.put("NEEDPIN", "01");

		// 二磁道数据
		String tag_04 = tMap.get("04");
		if (!TextUtils.isEmpty(tag_04)) {
			iccardinfo.put("TRACK2LENGTH", String.valueOf(tag_04.length()));
			iccardinfo.put("TRACK2", tag_04);
		} else {
			// Track 2 is required; without it 1004 is posted and the fields collected so far are
			// discarded.
			errHandle.sendEmptyMessage(1004);
			return null;
		}

		String tag_05 = tMap.get("05");// 有效期
		if (!TextUtils.isEmpty(tag_05)) {
			// Keeps the first four characters, so '251231' gives '2512'; an absent tag gives '00'.
			if (tag_05.length() > 4) {
				iccardinfo.put("EXPIRED", tag_05.substring(0, 4));
			} else {
				iccardinfo.put("EXPIRED", tag_05);
			}

		} else {
			iccardinfo.put("EXPIRED", "00");
		}
		return iccardinfo;
	}
}
