/*
 * Loads a bin file as hex text and splits it into a 2048-character header and the data that
 * follows. getTitleData and getCosData return null until a call to analysis has returned true.
 */
package com.zalretec.lib.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * **************************
 * 获取bin文件信息：
 * 前2048个十六进制字符为头部，其后为十六进制形式的数据
 * ***************************
 */
public class AnalysisBinFile {

	private String TAG = "AnalysisBinFile";
	private final File file;
	private String titleData;
	private StringBuffer cosData;

	public AnalysisBinFile(File file) {
		this.file = file;
	}

	/**
	 * 解析这个bin文件
	 * @return true or false
	 */
	public boolean analysis() {
		try {
			StringBuffer sbuffer = new StringBuffer();
			InputStream is = new FileInputStream(file);
			byte[] bytes = new byte[1024];
			int temp;
			// Each chunk is hex-encoded by DCCharUtils.showResult16Str and appended. A short read
			// is copied out first so that stale bytes left from the previous chunk are not
			// encoded.
			while ((temp = is.read(bytes)) != -1) {
				if (temp < bytes.length) {// 读取不足一个缓冲区时只取有效部分
					byte[] data = new byte[temp];
					System.arraycopy(bytes, 0, data, 0, temp);
					sbuffer.append(DCCharUtils.showResult16Str(data));
				} else {
					sbuffer.append(DCCharUtils.showResult16Str(bytes));
				}
			}
			is.close();

			// Fewer than 2500 hex characters counts as failure, which requires the 2048-character
			// header plus at least 452 characters of data.
			if(sbuffer.length() < 2500){//数据不足
				return false;
			}

			titleData = sbuffer.substring(0, 2048);
			cosData = new StringBuffer(sbuffer.substring(2048, sbuffer.length()));

			//说明已经获取完了数据
			DCLogUtils.showLogD("cosDataLen" + cosData.length() / 2);
			return true;

		} catch (Exception e) {
			// Any error while reading is printed and reported to the caller as false.
			e.printStackTrace();
		}
		return false;
	}

	public String getTitleData() {
		return titleData;
	}

	public StringBuffer getCosData() {
		return cosData;
	}

}
