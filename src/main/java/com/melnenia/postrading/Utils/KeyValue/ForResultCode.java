/*
 * Integer request codes that tell apart the results of camera, card-swipe, sign-upload,
 * branch-choice and permission requests.
 */
package com.melnenia.postrading.Utils.KeyValue;

public interface ForResultCode {

    int CAMERA_IDCARD = 1;

    int CAMERA_HANDHELD = 2;

    int BRANCH_VALUES_CODE = 3;

    int REQUEST_UPLOAD_SIGN = 4;

    int SWIP_DEBIT_CARD = 5;

    int SWIP_CREDIT_CARD = 6;

    int SWIP_CREDIT_CARD_SIGN = 7;

    int PERMISSION_ACTIVITY_CODE = 8;

    int PERMISSION_FRAGMENT_CODE = 9;
}
