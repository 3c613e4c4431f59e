/*
 * Plain markers naming the kinds of H5 links; they carry no data.
 */
package com.melnenia.postrading.Enum;

public enum H5Type {
    PHONENUMBER_MPOS,//推广拉新URL
    USERID_PHONENUMBER_INVITE,//推广拉新与拓展会员一样值，为兼容之前版本区分，在代码内进行判断
    USERID_PHONENUMBER,//拓展会员URL
    USERID_PHONENUMBER_H5,//H5URL
    APP_LOADING
}
