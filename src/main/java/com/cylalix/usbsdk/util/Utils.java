/*
 * Byte-level helpers for framed packets exchanged with a device. addId prefixes a 0xFF marker and
 * an id byte, and addCRC appends a 16-bit checksum low byte first. checkCmdId and checkCRC check a
 * received frame by reading the id at index 1 and recomputing that checksum. The remaining methods
 * convert bytes to lowercase hex text and back, combine little-endian bytes into numbers, count
 * packages by ceiling division and average neighbouring samples of a short wave buffer.
 */
package com.cylalix.usbsdk.util;

/**
 * Description:常用工具方法
 */
public class Utils
{
	public static String PCM_FILE_NAME;

	public static String HVERSION = "2.0";

	public static String GVERSION = "2.0R1018";

	// 是否对波形数据进行平滑处理
	private static boolean fixWave = true;

	private static final byte[] hex = "0123456789ABCDEF".getBytes();

	/**
	 * 计算CRC并附加到数据末尾（低字节在前）
	 * @param data 数据
	 * @param dataLen int 数据长度
	 * @return byte[]  附加CRC后的数组，参数不合法时返回null
	 */
	public static byte[] addCRC(byte[] data, int dataLen)
	{
		// Rejects a null array and a length past the array's end or below 1, so an empty frame
		// yields null rather than a bare checksum.
		if (data == null || dataLen > data.length || dataLen < 1)
		{
			return null;
		}

		// The register starts at 0xFFFF and, held in a char, stays 16 bits wide; each byte is
		// folded into its low byte, mixed by t ^ (t << 4) and shifted back in, with no final
		// inversion.
		char fcs = 0xFFFF;
		byte t;

		for (int i = 0; i < dataLen; i++)
		{
			t = (byte) (data[i] ^ (0xff & fcs));
			t = (byte) (t ^ (t << 4));
			fcs = (char) (((fcs) >> 8) ^ ((t & 0xff) << 8) ^ ((t & 0xff) << 3) ^ ((t & 0xff) >> 4));
		}

		byte[] temp = new byte[dataLen + 2];
		System.arraycopy(data, 0, temp, 0, dataLen);
		// Low byte first: a checksum of 0x1234 is written as 0x34 then 0x12, the order checkCRC
		// reads back.
		temp[dataLen] = (byte) (fcs & 0xff);
		temp[dataLen + 1] = (byte) ((fcs >> 8) & 0xff);

		return temp;
	}

	/**
	 * 加入数据头
	 * @param data 原有数据
	 * @param dataLen 原有数据长度
	 * @param id 数据头字节
	 * @return 新数据
	 */
	public static byte[] addId(byte[] data, int dataLen, byte id)
	{
		// The result is dataLen + 2 long, with 0xFF at index 0 and the id at index 1, which is
		// where checkCmdId looks; data must hold at least dataLen bytes.
		byte[] temp = new byte[dataLen + 2];
		temp[0] = (byte) 0xff;
		temp[1] = id;
		System.arraycopy(data, 0, temp, 2, dataLen);
		return temp;
	}

	public static String bytesToHexString(byte[] src, int length)
	{
		StringBuilder stringBuilder = new StringBuilder("");

		// Unlike bytesToHexStringByIndex, bad input gives null rather than an empty string; length
		// must not exceed src.length.
		if (src == null || src.length <= 0 || length <= 0)
		{
			return null;
		}

		for (int i = 0; i < length; i++)
		{
			String result = Integer.toHexString(src[i] & 0xFF);

			// Pads single digits so each byte becomes two lowercase characters, e.g. 0x0A becomes
			// "0a".
			if (result.length() < 2)
			{
				stringBuilder.append(0);
			}

			stringBuilder.append(result);
		}

		return stringBuilder.toString();
	}

	/**
	 * 从输入数组的起始位置开始,取出特定长度的字符串,转换为Hexstring
	 * @param src 输入数组
	 * @param start 开始位置
	 * @param length 长度
	 * @return 十六进制字符串，参数不合法时返回空串
	 */
	public static String bytesToHexStringByIndex(byte[] src, int start, int length)
	{
		StringBuilder stringBuilder = new StringBuilder("");

		if (src == null || src.length <= 0 || length <= 0 || start < 0)
		{
			return "";
		}

		// The caller must keep start + length within src, since only the lower bounds are checked
		// above.
		for (int i = start; i < (start + length); i++)
		{
			String result = Integer.toHexString(src[i] & 0xFF);

			if (result.length() < 2)
			{
				stringBuilder.append(0);
			}

			stringBuilder.append(result);
		}

		return stringBuilder.toString();
	}

	/**
	 * 验证CRC
	 * @param data 数据
	 * @param dataLen int 数据长度
	 * @return boolean 数据验证结果
	 */
	public static boolean checkCRC(byte[] data, int dataLen)
	{
		if (data == null || data.length < 2 || dataLen < 2)
		{
			return false;
		}

		// 声明长度超过数组长度时直接返回false
		if (dataLen > data.length)
		{
			return false;
		}

		char fcs = 0xFFFF;
		byte t;
		// Covers all but the last two bytes, which hold the stored checksum, so checkCRC(addCRC(d,
		// n), n + 2) is true.
		for (int i = 0; i < dataLen - 2; i++)
		{
			t = (byte) (data[i] ^ (0xff & fcs));
			t = (byte) (t ^ (t << 4));
			fcs = (char) (((fcs) >> 8) ^ ((t & 0xff) << 8) ^ ((t & 0xff) << 3) ^ ((t & 0xff) >> 4));
		}

		// 读值为返回值dataLen-2和dataLen-1位置，取出后与原值高低两位字节调换验证
		if (((byte) (fcs & 0xff) == data[dataLen - 2]) && ((byte) (fcs >> 8) == data[dataLen - 1]))
		{
			return true;
		}
		return false;
	}

	/**
	 * Description:验证返回数据
	 * @param cmdId 指令ID
	 * @param data 返回数据
	 * @return 返回数据验证结果
	 */
	public static boolean checkCmdId(byte cmdId, byte[] data)
	{
		// Needs at least three bytes; the id is compared at index 1, just after the marker byte
		// that addId places at index 0.
		if (null == data || data.length <= 2)
		{
			return false;
		}

		if (cmdId == data[1])
		{
			return true;
		}

		return false;
	}

	/**
	 * 对数据进行平滑处理
	 * 
	 * @param pcm 波形数据
	 * @param start 起始位置
	 * @param end 结束位置
	 */
	public static void fixWave(short[] pcm, int start, int end)
	{
		if (fixWave)
		{
			int i = start;
			// Addition binds before the shift, so each sample becomes the mean of itself and the
			// next original sample (pcm[i + 1] is not yet rewritten), and the sample at end - 1
			// stays as is. Example: {2, 4, 8} with start 0 and end 3 becomes {3, 6, 8}.
			for (; i < end - 1; i++)
			{
				short k = (short) (pcm[i] + pcm[i + 1] >> 1);
				pcm[i] = k;
			}
		}
	}

	/**
	 * 获取数据总包数
	 * @param totalFrameNum 总帧数
	 * @param packageSize 包长
	 * @return 返回总包数
	 */
	public static int getPackageNum(int totalFrameNum, int packageSize)
	{
		// Ceiling division: 10 frames in packages of 4 gives 3. A packageSize of 0 gives Infinity,
		// which the int cast turns into Integer.MAX_VALUE for a positive total.
		double num = Math.ceil(Double.parseDouble(String.valueOf(totalFrameNum))
				/ Double.parseDouble(String.valueOf(packageSize)));
		return (int) num;
	}

	/**
	 * 获取上传包的输出长度
	 * @param cmdRsp 返回数据
	 * @return 数据长度
	 */
	public static int getRealDataLength(byte[] cmdRsp)
	{
		if (null == cmdRsp || cmdRsp.length <= 4)
		{
			return 0;
		}

		// Reads bytes 1 to 3 as a little-endian 24-bit unsigned length by joining their hex in
		// reverse order: bytes 0x10, 0x02, 0x00 give "000210", which is 528.
		String powerStr = bytesToHexStringByIndex(cmdRsp, 3, 1);
		String numStr = bytesToHexStringByIndex(cmdRsp, 2, 1);
		String littleStr = bytesToHexStringByIndex(cmdRsp, 1, 1);

		return	Integer.parseInt(powerStr + numStr + littleStr, 16);
	}

	/**
	 * 按小端模式将两个字节组合为short
	 * @param low 低字节
	 * @param high 高字节
	 * @return 组合后的值
	 */
	public static short getShort(byte low, byte high)
	{
		// The short cast keeps only the low 16 bits, so the sign extension of high does not leak
		// through; low 0x34 and high 0x12 give 0x1234.
		return (short) (((low & 0xff)) | (high << 8));
	}

	/**
	 * 将十六进制字符的字节数组转换为字节数组
	 */
	public static byte[] hex2byte(byte[] b)
	{
		// Each pair of characters is parsed as one byte, e.g. "1A" gives 0x1A; a pair that is not
		// hex throws NumberFormatException.
		if ((b.length % 2) != 0)
		{
			throw new IllegalArgumentException("长度不是偶数");
		}
		byte[] b2 = new byte[b.length / 2];
		for (int n = 0; n < b.length; n += 2)
		{
			String item = new String(b, n, 2);
			b2[n / 2] = (byte) Integer.parseInt(item, 16);
		}
		return b2;
	}

	/** 将十六进制字符串转换为字节数组，奇数长度时忽略最后一个字符 */
	public static byte[] hexString2Bytes(String src)
	{
		int len = src.length();
		byte[] ret = new byte[len / 2];
		for (int i = 0; i < ret.length; i++)
		{
			// The even character gives the high nibble and the odd one the low nibble: "a5" gives
			// 0xA5.
			ret[i] = (byte) (parse(src.charAt(i * 2)) << 4 | parse(src.charAt(i * 2 + 1)));
		}
		return ret;
	}

	public static void main(String[] args)
	{
	}

	private static int parse(char c)
	{
		// The checks go from 'a' down to 'A' and then '0' because the character ranges lie in that
		// order; the 0x0f mask makes a character that is not hex map to some nibble instead of
		// throwing.
		if (c >= 'a')
		{
			return (c - 'a' + 10) & 0x0f;
		}
		if (c >= 'A')
		{
			return (c - 'A' + 10) & 0x0f;
		}
		return (c - '0') & 0x0f;
	}

}
