package com.zalretec.lib.util;

/**
 * 平台相关参数
 */
public class DCPlatform {
    /** 普通版 */
    public static final String PLAT_COMMON = "p_common";
    /** 乐刷版本 */
    public static final String PLAT_LESHUA = "p_leshua";
    /** 汇付通 */
    public static final String PLAT_HUIFUTONG = "p_huifutong";
    /** 测试使用版 */
    public static final String PLAT_TEST = "p_test";
}
