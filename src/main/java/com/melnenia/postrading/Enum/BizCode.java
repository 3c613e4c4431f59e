/*
 * Pairs each business mode with a string code in KEY and a Chinese display label in VALUES.
 */
package com.melnenia.postrading.Enum;

public enum BizCode {
    //普通D0
    D0("3", "D0模型类型"),

    //收卡头模式
    CARD_PAY_ALL("5", "购买卡头模型类型"),
    
    //闪联闪付
    PAY_FALSH("10200", "银联闪付")
    ;

    public String KEY;
    public String VALUES;

    BizCode(String KEY, String VALUES) {
        this.KEY = KEY;
        this.VALUES = VALUES;
    }
}
