/*
 * Converts a digit-only password into a 52-character uppercase hex string built from a 26-byte
 * buffer. obfusePwd gets a fresh digit permutation from getRandomNumber, writes it and the length,
 * replaces each digit with its position from getNumberIndex, and formats the buffer with
 * bytesToHexString.
 */
package com.welvevia.method;

import java.util.Arrays;
import java.util.Random;

/**
 * 密码混淆工具类<br />
 * 使用26个字节的缓冲区, 未使用的字节填充0xFF:<br />
 * <pre>
 * 前10个字节是'0'-'9'的随机排列;
 * 之后2个字节是密码长度(高字节和低字节分别加上'0');
 * 其后每个字节对应一位密码数字, 值为该数字在随机排列中的下标加上'0'.
 * 最后将整个缓冲区转成大写的16进制字串.
 * </pre>
 */
public class PwdConfuseUtil {
	public PwdConfuseUtil() {
		
	}
	
	private static final int ZERO = 48;
	
	private static byte[] getRandomNumber() {
		byte numbers [] = {48,49,50,51,52,53,54,55,56,57};
		
		int len = numbers.length;
		byte[] randomNumber = new byte[len];
		Random random = new Random();
		for (int i=0; i<len; i++) {
			// The loop picks only from the first len-i unused entries, then moves the last unused
			// entry into the taken slot, so each digit appears once; e.g. picking index 3 first
			// moves '9' into slot 3.
			int randomIndex = random.nextInt(len-i);
			randomNumber[i] = numbers[randomIndex];
			numbers[randomIndex] = numbers[len-1-i];
		}
		
		return randomNumber;
	}
	
	private static String bytesToHexString(byte[] src){
        if (src == null) {
            return null;
        }
        StringBuffer sb = new StringBuffer(src.length);
        String sTemp;
        for (int i = 0; i < src.length; i++) {
            sTemp = Integer.toHexString(0xFF & src[i]);
            // Pads single-digit values, e.g. 0x0A becomes "0A", so every byte gives two
            // characters.
            if (sTemp.length() < 2)
                sb.append(0);
            sb.append(sTemp.toUpperCase());
        }
        return sb.toString();
    }

	
	private static int getNumberIndex(byte randomNums [], byte number) {
		int index = 0;
		// A miss would return 10, but the permutation holds all ten digits, so 0-9 are always
		// found.
		for (; index<randomNums.length; index++) {
			if (randomNums[index] == number) {
				break;
			}
		}
		
		return index;
	}
	
	public static String obfusePwd(String originalPwd)  {
		byte buf[] = new byte[26];
		Arrays.fill(buf, (byte)0xFF);
		
		int pwdLen = originalPwd.length();
		// For a length of 300: high byte 1+48 is '1', and low byte 300&0xFF=44, plus 48, gives 92.
		byte pwdLenBytes[] = new byte[]{(byte) ((pwdLen >> 8)+ZERO), (byte) ((pwdLen&0xFF)+ZERO)};
		byte randomNums[] = getRandomNumber();
		
		// 随机数
		System.arraycopy(randomNums, 0, buf, 0, randomNums.length);
		// 密码长度
		System.out.println("----------");
		System.arraycopy(pwdLenBytes, 0, buf, randomNums.length, pwdLenBytes.length);
		
		int len = randomNums.length + pwdLenBytes.length;
		
		for (int i=0; i<originalPwd.length(); i++) {
			
			// A non-digit character throws NumberFormatException, and more than 14 digits run past
			// the 26-byte buffer.
			int number = Integer.parseInt(originalPwd.substring(i, i+1));
			byte pwdNumber = (byte)(number+ZERO);
			
			int index = getNumberIndex(randomNums, pwdNumber);
			buf[len+i] = (byte)(index+ZERO);
		}
		
		return bytesToHexString(buf);
		
	}
}
