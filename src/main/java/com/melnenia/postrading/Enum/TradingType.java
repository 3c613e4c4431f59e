/*
 * Maps each payment kind to a numeric KEY from 1 to 3 and a Chinese label.
 */
package com.melnenia.postrading.Enum;

public enum TradingType {
    ORDINARY_PAY(1,"普通收款"),//扫码普通收款
    QUICK_PAY(2,"快捷支付"),//无卡消费
    FLASH_PASS(3,"闪付")//银联闪付
    ;


    public int KEY;
    public String VALUES;

    TradingType(int KEY, String VALUES) {
        this.KEY = KEY;
        this.VALUES = VALUES;
    }
}
