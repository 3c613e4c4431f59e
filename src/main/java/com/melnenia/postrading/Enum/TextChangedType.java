package com.melnenia.postrading.Enum;

/**
 * 有类似相同操作的textwatch监听请在此处添加枚举变量
 */

public enum TextChangedType {
    /**
     * Shared text watchers branch on these; add new kinds of input here.
     */
    NAME_PHONE,      //姓名手机号
    PASSWORD,        //密码
    IDCARD,          //身份证
    VALUES,          //金额
    BANK_CARD_DATE,  //信用卡日期
    BANK_CARD_CVN2;  //信用卡安全码
}
