/*
 * Declares integer constants, each paired by name with a request target in HttpMethod, so one int
 * can stand for a request. The first block runs in decimal from 273 to 342 with gaps. The later
 * blocks are hexadecimal, from 0x1146 to 0x1171 plus 0x1333. No two constants share a value.
 */
package com.melnenia.postrading.Http;

public interface HttpCode {

       /**
        * Fields of an interface are implicitly public, static and final, so each value is a
        * compile-time constant that can serve as a switch case label. A new code must pick a value
        * not already used anywhere in this interface.
        */
       final int REGIST_SMS = 273;
       final int REGIST_ACTIVATION = 274;
       final int LOGIN = 275;
       final int FORGET_SMS = 276;
       final int FORGET_SMS_VERIFY = 277;
       final int FORGET_UPDATE = 278;
       final int NOTICE_GET = 279;
       /**
        * Declared before DOC_GET yet numbered one higher; only the values matter, and 282 to 287
        * are left unused.
        */
       final int USER_OAUTH = 281;
       final int DOC_GET = 280;
       final int UPDATE_PASSWORD = 288;
       final int HUMAN_REVIEW = 289;
       final int FACE_USEABLE = 290;
       final int FACE_ID_CARD = 291;
       final int FACE_TOKEN_GET = 292;
       final int FACE_VERIFY  = 293;
       final int CARD_BINDING = 294;
       final int CARD_BIN_QUERY = 295;
       final int DEBIT_CARD_UPDATE = 296;
       final int DEBIT_CARD_BRANCH_QUERY = 297;
       final int CREDIT_CARD_QUERY = 304;
       final int CREDIT_CARD_DELETE = 305;
       final int CREDIT_CARD_ADD = 306;
       final int BILL_QUERY = 307;
       final int DEPOSIT_CARD_OLD = 308;
       final int DEPOSIT_CARD = 309;
       final int POS_MODEL_QUERY = 310;
       final int POS_MODEL_DETAIL = 311;
       final int T1_ORDER_CRETE = 312;
       final int POS_SIGN = 313;
       final int POS_MERCHANT_QUERY = 320;
       final int POS_TRADING_TO_PAY = 321;
       final int VERSION_CEHCK = 322;
       final int OPTIONAL_MERCHANTS_BIZCODE = 323;
       final int D0_ORDER_CREATE = 324;
       final int OPTIONAL_MERCHANTS_TYPE = 325;
       final int OPTIONAL_MERCHANTS_QUERY = 326;
       final int ADD_BLUETOOCH_INFO = 327;
       final int BLUETOOCH_INFO_QUERY = 328;
       final int QUCIK_CREDIT_CARD_SIGN_QUERY = 329;
       final int QUICK_CREDIT_CARD_SIGN = 336;
       final int QUICK_CREDIT_CARD_SIGN_CONFIRM = 337;
       final int QUICK_INTEND_QUERY = 338;
       final int QUICK_INTEND_ADD = 339;
       final int QUICK_STATUS_QUERY =340;
       final int MERCHANT_IS_OPEN = 341;
       final int SMS_CODE_VOICE = 342;


       //!!!!!!!!!!!!!!!!!!!!!!!!!!!联通接口
       final int CARD_BIN_QUERY1 = 0x1333;
       final int BANNER = 0x1146;//积分商城轮播图请求
       final int MELNENIA_USER_ID = 0x1147;//根据手机号获取用户信息
       final int INTEGRL_MALL_NUM = 0x1148;//积分商城查询积分数量
       final int INTEGRL_MALL_DETTAIL = 0x1149;//积分商城查询积分明细

/**
 *  新vip相关接口
 * */
       final int VIP_STATUS_GET = 0x1150;  // 用户vip状态查询
       final int TRADE_RARE_DATA = 0x1151; //获取费率相关信息
       final int TRADE_CHANGNEL_VIP = 0x1152;  //升通道业务数据查询
       final int TRADE_CHANNEL_APPLY = 0x1153;  // 升通道业务申请
       final int TRADE_CHANNEL_PAY = 0x1154;  // 升通道业务支付

       /**
        * HttpMethod declares no field named VIP_DATA, VIP_UPGRADE or VIP_UPGRADE_ORDER_QUERY.
        */
       final int VIP_DATA = 0x1155;  //Vip费率

       final int VIP_UPGRADE = 0x1156; //升级vip

       final int  VIP_UPGRADE_ORDER_QUERY= 0X1157;//vip升级订单查询

       final  int TO_UPLOAD = 0x1158;//去上传

       final int QUERY_FACE_TO_FACE_CHECK = 0x1159;  // 查询是否当页显示面对面结算页面

       final int MACHINE_PICK = 0x1160;//机器领取


       final int VIP_RESULT_DIALOG_SHOW = 0x1161;// 升级成功查询弹窗

       final int VIP_BIZCODE_GET = 0x1162;  // vip业务码获取

       /**
        * The values 0x1163 to 0x1165 are skipped.
        */
       final int IS_ENALBE_DEAL = 0x1166;   //能否下单

       /**
        * The matching HttpMethod field is spelled IS_ENABLE_REBIND.
        */
       final int IS_ENALBE_REBIND = 0x1167; // 是否可以重新绑定

       final int HOME_ACTIVE = 0x1168;  //首页弹窗活动
       final int HOME_ACTIVE_CLOSE = 0x1169; //首页弹窗关闭

       final int GET_TAB_AD = 0x1170;  //底部tab广告

//费率
       final int FEE_DEPOSIT_CHECK = 0x1171;  //查询是否押金,
}
