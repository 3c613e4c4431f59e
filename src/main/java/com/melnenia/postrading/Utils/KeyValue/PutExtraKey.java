/*
 * String constants used as keys for values handed from one screen to another. The constants share
 * one namespace, so a sender and a receiver must use the same constant for their key strings to
 * match. Changing a value changes only the key string; code that refers to the constant follows
 * it, while code that writes the same string as a literal would stop matching. Each value is
 * distinct, so no two constants collide on one key.
 */
package com.melnenia.postrading.Utils.KeyValue;

public interface PutExtraKey {

    String PHONE_NUMBER = "phoneNumber";

    String PHONE_NUMBER_SMS_CODE = "phoneNumberSmsCode";

    String CERTIFICATION_SUCCESS = "certificationSuccess";

    String CERTIFICATION_FAIL = "certificationFail";

    String CERTIFICATION_AUDITING = "certificationAuditing";

    String SWIP_GET_NUM = "swipGetNum";

    String SWIP_GET_NUM_DEBIT = "swipGetNumDebit";

    String SWIP_GET_NUM_CREDIT = "swipGetNumCredit";

    String SWIP_GET_NUM_RETURN = "swipGetNumReturn";

    String SWIP_GET_NUM_CREDIT_SIGN = "swipGetNumCreditSign";

    String TRADE_SUCCESS = "tradSuccess";

    String TRADE_FAIL = "tradFaiil";

    String REQUEST_UPLOAD_SIGN_IMG_BASE64 = "requestUploadSignImgBase64";

    String COLLECT_TYPE = "collectType";

    String POS_MARCHANT_QUERY = "posMarchantQuery";

    String CONFIG_RESULT = "configResult";

    String CONFIG_RESULT_CONTENT = "configResultContent";

    String DEPOSIT_BIZCODE = "depositBizCode";

    String DEPOSIT_ANOUNT = "depositAmount";

    String DEBIT_CARD_INSERT = "debitCardInsert";

    String DEBIT_CARD_UPDATE = "debitCardUpdate";

    String DEBIT_CARD_CONFIG = "debitCardConfig";

    String CREDIT_CARD_TO_BIND = "creditCardToBind";

    String CREDIT_CARD_TO_SIGN = "creditCardToSign";

    String INTEGRAL_USERID = "integralUserid";

    String TRADE_SUCCESS_QUICK_HAVE_CARD = "tradSuccessQuickHaveCard";

    String TRADE_SUCCESS_QUICK_NO_CARD = "tradSuccessQuickNoCard";

    String HUAAN_REVIEW_NAME = "humanReviewName";

    String HUAAN_REVIEW_IDCARD = "humanReviewIDCard";

    String BRANCH_BANK_CODE = "branchBankCode";

    String BRANCH_SELETE_NAME = "branchSeleteName";

    String BRANCH_SELETE_CODE = "branchSeleteCode";

    String BRANCH_VALUES = "branchValues";
}
