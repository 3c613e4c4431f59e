package com.melnenia.postrading.Enum;

/**
 * 该微信支付类型主要用于区分是会员同意付款还是普通用户同意付款结果回调用于跳转界面
 */

public enum WeChatPayType {
    /**
     * The payment result callback uses this to choose the next screen.
     */
    UPGRADE,//普通用户微信支付
    VIP//会员微信支付
}
