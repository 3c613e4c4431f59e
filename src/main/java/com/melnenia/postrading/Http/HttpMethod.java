/*
 * Holds the request target for each call the app makes, as public static strings whose names
 * mirror HttpCode. Targets come in two forms: dotted method names given as fixed literals, and
 * full URLs built by appending a path to one of four base-URL fields of PosTradingApplication.
 * Those concatenations run once, when HttpMethod is first initialized, so the base fields must
 * already hold their final values by then. A later change to a base is not seen here, and a base
 * still null at that moment yields a target starting with the text "null".
 */
package com.melnenia.postrading.Http;

import com.melnenia.postrading.PosTradingApplication;

public class HttpMethod {

    /**
     * The dotted literals depend on no other class, so they are fixed no matter when the base URLs
     * are set. The fields are not final, so any code may reassign them at run time, and they
     * cannot serve as switch labels.
     */
    public static String REGIST_SMS = "dorsalin.user.register";
    public static String REGIST_ACTIVATION = "dorsalin.user.activation";
    public static String LOGIN = "dorsalin.user.oauth.login";
    public static String FORGET_SMS = "dorsalin.user.password.forgot.smscode.get";
    public static String FORGET_SMS_VERIFY = "dorsalin.user.password.forgot.smscode.verify";
    public static String FORGET_UPDATE= "dorsalin.user.password.forgot.reset";
    public static String NOTICE_GET= "dorsalin.app.notice.get";
    public static String DOC_GET= "dorsalin.app.trade.doc";
    public static String USER_OAUTH= "dorsalin.user.oauth.get";
    public static String UPDATE_PASSWORD= "dorsalin.user.loginpassword.update";
    public static String HUMAN_REVIEW= "dorsalin.user.auth.image.upload";
    public static String FACE_USEABLE= "dorsalin.user.face.useable";
    public static String FACE_ID_CARD= "dorsalin.user.face.analyse";
    public static String FACE_TOKEN_GET= "dorsalin.user.face.token";
    public static String FACE_VERIFY ="dorsalin.user.face.verify";
    public static String CARD_BINDING="dorsalin.terminal.new.ipos.activation";
    public static String CARD_BIN_QUERY="dorsalin.member.card.bin.query";
    public static String DEBIT_CARD_UPDATE="dorsalin.user.bankbind.update";
    public static String DEBIT_CARD_BRANCH_QUERY="dorsalin.util.bank.branch.get";
    public static String CREDIT_CARD_QUERY="dorsalin.member.creditcard.t0.v2.querypaging";
    public static String CREDIT_CARD_DELETE="dorsalin.member.creditcard.t0.v2.delete";
    public static String CREDIT_CARD_ADD="dorsalin.member.creditcard.t0.v2.add";
    public static String BILL_QUERY="dorsalin.trade.order.querypaging";
    public static String DEPOSIT_CARD_OLD="dorsalin.query.member.old";
    public static String DEPOSIT_CARD="dorsalin.trade.query.qrder.by.user.id";
    public static String POS_MODEL_QUERY="dorsalin.terminal.pos.model.query";
    public static String POS_MODEL_DETAIL="dorsalin.merchant.new.biz.query";
    public static String T1_ORDER_CRETE= "dorsalin.trade.order.create";
    public static String POS_SIGN="dorsalin.terminal.ipos.sign";
    public static String POS_MERCHANT_QUERY="dorsalin.merchant.pos.acquiring.query.lffx";
    public static String POS_TRADING_TO_PAY="dorsalin.trade.order.pay";
    public static String VERSION_CEHCK = "dorsalin.terminal.client.update.check";
    public static String OPTIONAL_MERCHANTS_BIZCODE = "dorsalin.trade.zixuan.relation.query";
    public static String D0_ORDER_CREATE = "dorsalin.member.withdraw.t0.v2.create";
    public static String OPTIONAL_MERCHANTS_TYPE = "dorsalin.merchant.pos.self.type";
    public static String OPTIONAL_MERCHANTS_QUERY = "dorsalin.merchant.pos.self.query.lffx";
    public static String ADD_BLUETOOCH_INFO = "dorsalin.terminal.bluetooth.info.add";
    public static String BLUETOOCH_INFO_QUERY = "dorsalin.terminal.bluetooth.info.query";
    public static String QUCIK_CREDIT_CARD_SIGN_QUERY ="dorsalin.trade.quick.payment.card.sign.query";
    public static String QUICK_CREDIT_CARD_SIGN = "dorsalin.trade.quick.payment.card.sign";
    public static String QUICK_CREDIT_CARD_SIGN_CONFIRM = "dorsalin.trade.quick.payment.card.sign.confirm";
    public static String QUICK_INTEND_QUERY = "dorsalin.trade.quick.payment.card.drop.query";
    public static String QUICK_INTEND_ADD = "dorsalin.trade.quick.payment.card.drop.add";
    public static String QUICK_STATUS_QUERY = "dorsalin.trade.quick.payment.bank.status.query";
    public static String MERCHANT_IS_OPEN = "dorsalin.merchant.pos.self.open.status";
    public static String SMS_CODE_VOICE = "dorsalin.member.register.voice.code";

    //联通api
    public static String BANNER = PosTradingApplication.melneniaUrlIntegral+"banner/list";
    public static String MELNENIA_USER_ID = PosTradingApplication.melneniaUrlMember+"user/info/phone";
    public static String INTEGRL_MALL_NUM = PosTradingApplication.melneniaUrlIntegral+"integral/userIntegral";
    public static String INTEGRL_MALL_DETTAIL = PosTradingApplication.melneniaUrlIntegral+"integral/userIntegralDetails";
    /**
     * Most trade-base targets put "trade/" in front of the path, while IS_ENABLE_REBIND and the
     * three ad/view targets below share the same base without it.
     */
    public static String VIP_STATUS_GET = PosTradingApplication.melneniaUrlTrade + "trade/rate/vip/get"; //用户vip状态查询
    public static String TRADE_RARE_DATA = PosTradingApplication.melneniaUrlTrade + "trade/rate/find"; //获取费率相关信息
    public static String TRADE_CHANGNEL_VIP = PosTradingApplication.melneniaUrlTrade + "trade/channel/vip/find";  //升通道业务数据查询
    public static String TRADE_CHANNEL_APPLY = PosTradingApplication.melneniaUrlTrade + "trade/channel/apply";  // 升通道业务申请
    public static String TRADE_CHANNEL_PAY = PosTradingApplication.melneniaUrlTrade + "trade/channel/pay";  // 升通道业务支付

    /**
     * Built on the member base, not on the trade base used by the VIP and channel targets around
     * it.
     */
    public static String TO_UPLOAD = PosTradingApplication.melneniaUrlMember + "h5/download";   //去上传

    /**
     * This and MACHINE_PICK are the only targets built on melneniaUrlShop.
     */
    public static String QUERY_FACE_TO_FACE_CHECK = PosTradingApplication.melneniaUrlShop+"shop/user/face-to-face/check";  // 查询是否当页显示面对面结算页面

    public static String MACHINE_PICK = PosTradingApplication.melneniaUrlShop+"shop/user/machine/pick";  // 机器领取

    public static String VIP_RESULT_DIALOG_SHOW = PosTradingApplication.melneniaUrlTrade+"trade/order/success/dialog"; // 升级成功弹窗

    public static String VIP_BIZCODE_GET = PosTradingApplication.melneniaUrlTrade+"trade/rate/xwk/get";   // vip业务码获取

    public static String IS_ENALBE_DEAL = PosTradingApplication.melneniaUrlTrade+"trade/order/verification";  // 能否下单

    /**
     * The HttpCode counterpart is spelled IS_ENALBE_REBIND.
     */
    public static String IS_ENABLE_REBIND = PosTradingApplication.melneniaUrlTrade + "rebind_check"; //是否可以重新绑定

    public static String HOME_ACTIVE = PosTradingApplication.melneniaUrlTrade + "ad/view/m-pos/homePopup";  //首页活动

    public static String HOME_ACTIVE_CLOSE = PosTradingApplication.melneniaUrlTrade + "ad/view/m-pos/close";  ///首页活动关闭

    /**
     * Uses the same ad/view/m-pos prefix on the trade base as the two home popup targets above,
     * with bottomTab as the last segment.
     */
    public static String GET_TAB_AD = PosTradingApplication.melneniaUrlTrade + "ad/view/m-pos/bottomTab";


    /**
     * Though listed after the URL targets, this is a dotted method-name literal, not built from a
     * base URL, so it is fixed from class load on.
     */
    public static String FEE_DEPOSIT_CHECK = "dorsalin.trade.terminal.exclude.query"; //费率押金

}
