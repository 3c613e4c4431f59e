/*
 * Scans a byte array for bytes equal to any configured tag. Each match is read as tag, one length
 * byte and that many value bytes, and is stored as a TLV whose tag is the signed decimal text of
 * the byte (0x9F gives "-97"). The scan then resumes after the value, and bytes that match no tag
 * are skipped one at a time.
 */
package com.cylalix.utils.tlv.libs;

import java.util.ArrayList;
import java.util.List;

/**
 * TLV解析，每次根据设置的TLV标签进行解析
 */
public class TLVParser
{
	private byte[] tags;

	/**
	 * 构造器，需要初始化需要解析的标签值
	 * 
	 * @param tags 需要解析的标签
	 */
	public TLVParser(byte[] tags)
	{
		this.tags = tags;
	}

	/**
	 * TLV解析方法
	 * 
	 * @param tlvs 传入TLV码
	 * @return 返回所有TLV的标签、长度、值
	 */
	public TLV[] getTLVs(byte[] tlvs)
	{
		//用数组链表，保存所有解析出的TLV标签
		List<TLV> list = new ArrayList<TLV>();
		// 分解TLV标签，一次只能解析设置的标签类
		for (int i = 0; i < tlvs.length;)
		{
			//截取首个字节，判断是否是TLV标签
			byte tag = tlvs[i];
			boolean found = false;
			for (int j = 0; j < tags.length; j++)
			{
				if (tag == tags[j])
				{
					found = true;
					//如果传入的是TLV码则取出Tag标签下一字节的Len值
					//相当于改变循环控制变量
					//用字符串保存Tag值，完全不限制Tag值含义
					String tagStr = String.valueOf(tag);
					i++;
					if (i >= tlvs.length)
					{
						return list.toArray(new TLV[] {});
					}
					//Tag值对应的字节数
					int vLength = tlvs[i];
					//移位操作，指向值的起始位置
					i++;
					// A length byte of 0x80 or more reads as negative; such a length, or a value
					// running past the end, stops parsing and returns only the entries read so
					// far.
					if (vLength < 0 || vLength > tlvs.length - i)
					{
						return list.toArray(new TLV[] {});
					}
					//用字节数组接收，准备接收Tag对应的数据
					byte[] value = new byte[vLength];
					//将短字节数组中的值，赋值到新字节数组
					//起始位置为Tag+1，copy对应Tag个总字节
					System.arraycopy(tlvs, i, value, 0, vLength);

					TLV tlv = new TLV();
					tlv.setData(value);
					tlv.setTag(tagStr);
					tlv.setLen(vLength);

					list.add(tlv);

					//下一个Tag标签,接着刚才的位置继续进行判断
					i += vLength;
				}
			}
			// 不是设置的标签时跳过该字节
			if (!found)
			{
				i++;
			}
		}

		return list.toArray(new TLV[] {});
	}

}
