/*
 * Holds one trade's type, money, tradeNo, bizCode and mechatnsType, with the int type kept beside
 * five static codes numbered 1 to 5.
 */
package com.melnenia.postrading.Model;

public class TradeData {
    public static int D0_COLLECTION = 1;
    public static int D0_COLLECTION_MERCHANTS = 2;
    public static int T1_DEPOSIT = 3;
    public static int D0_QUICK_PAY = 4;
    public static int D0_FLASH_PAY = 5;

    /**
     * setTradeType accepts any int and nothing limits it to 1 to 5; an unset TradeType reads as 0,
     * which matches none of the codes.
     */
    private int TradeType;
    /**
     * money is a String, so amounts are neither parsed nor rounded here.
     */
    private String money;
    private String tradeNo;
    private String bizCode;
    private String mechatnsType;

    public int getTradeType() {
        return TradeType;
    }

    public void setTradeType(int tradeType) {
        TradeType = tradeType;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getBizCode() {
        return bizCode;
    }

    public void setBizCode(String bizCode) {
        this.bizCode = bizCode;
    }

    public String getMechatnsType() {
        return mechatnsType;
    }

    public void setMechatnsType(String mechatnsType) {
        this.mechatnsType = mechatnsType;
    }
}
