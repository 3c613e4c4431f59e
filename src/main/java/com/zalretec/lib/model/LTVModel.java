/*
 * Holder for one LTV unit parsed from advertising data. tag and value have getters and setters,
 * while len has only a setter.
 */
package com.zalretec.lib.model;

/**
 * 一个LTV单元(广播数据)：len 含tag的1字节，tag 与 value 为16进制串
 */
public class LTVModel {

    private String tag;
    private int len;
    private String value;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setLen(int len) {
        this.len = len;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
