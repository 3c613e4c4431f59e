/*
 * Holds one tag, its value length and the value bytes; len is not checked against data.length.
 */
package com.cylalix.utils.tlv.libs;

/**
 * TLVParser 解析出的一个标签：标签、值的字节数、值
 */
public class TLV
{
	private String tag;
	private int len;
	private byte[] data;

	public void setTag(String tag)
	{
		this.tag = tag;
	}

	public void setLen(int len)
	{
		this.len = len;
	}

	public void setData(byte[] data)
	{
		this.data = data;
	}
}
