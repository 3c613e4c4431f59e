/*
 * String keys under which posTradingUtils and other code read and write values through spfUtils,
 * such as the login name, the click timestamp and the cached doc and notice JSON.
 */
package com.melnenia.postrading.Utils.KeyValue;

public interface SpfKey {

    String LOGIN_NAME = "loginName";

    String LOGIN_PASSWORD = "loginPassword";

    String QUICK_PAY_HAVE_CARD = "quickPayHaveCard";

    String QUICK_PAY_NO_CARD = "quickPayNoCard";

    String CARD_DATA_INFO = "cardDataInfo";

    String TOKEN = "token";

    String TIME_OUT = "timeOut";

    String TRADEING_DATA = "tradeingData";

    String ONCLICK_BUSYNESS = "onclickBusyness";

    String PRIVACY = "Privacy";

    String VIP_UPGRADE = "vipUpgrade";

    String USER_ID = "USER_ID";

    /**
     * posTradingUtils.getDoc reads this key as the literal "docData", so changing this value alone
     * would make that read miss.
     */
    String DOC_DATA = "docData";

    String USERINFO = "userInfo";

    /**
     * posTradingUtils.noticeShow reads this key as the literal "noticeData", so it must keep this
     * value.
     */
    String NOTIICE_DATA = "noticeData";
}
