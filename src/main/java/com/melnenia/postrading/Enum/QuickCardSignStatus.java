/*
 * Three quick-card signing states; each key repeats the constant's own name, and values holds a
 * Chinese label.
 */
package com.melnenia.postrading.Enum;

/**
 * 快捷卡签约成功，失败状态，初始状态，因为有些商户有用到快捷，有些商户没用到快捷功能
 */
public enum QuickCardSignStatus {
    START("START", "初始状态"),
    SUCCESS("SUCCESS", "签约成功"),
    FAIL("FAIL", "签约失败");

    public String key;
    public String values;

    QuickCardSignStatus(String key, String values) {
        this.key = key;
        this.values = values;
    }
}
