/*
 * Builds and sends the app's server requests and reads their JSON replies. Most endpoints follow
 * one path: treeMapCommon seeds a sorted parameter map with protocol fields and, when asked, the
 * stored token; the endpoint method adds its own fields; signMethod prefixes a "sign=" digest over
 * the sorted pairs; treeMapString appends the URL-encoded pairs; and bodyEncode RSA-encrypts and
 * URL-encodes the whole string before it is posted to PosTradingApplication.configUrl. Other
 * endpoints post a JSON map or issue a GET to a URL from HttpMethod. Replies are checked with
 * isSuccessMap, which also ends the session when the server reports a login timeout.
 */
package com.melnenia.postrading.Http;

import android.content.Context;
import android.util.Log;

import com.MelleMex.Http.HttpMode;
import com.MelleMex.Http.HttpRequest;
import com.MelleMex.Http.HttpType;
import com.MelleMex.Utils.MD5Util;
import com.MelleMex.Utils.Utils;
import com.melnenia.postrading.BuildConfig;
import com.melnenia.postrading.PosTradingApplication;
import com.melnenia.postrading.R;
import com.melnenia.postrading.Utils.KeyValue.SpfKey;
import com.melnenia.postrading.Utils.SystemUtil;
import com.melnenia.postrading.Utils.dorsalinBase64;
import com.melnenia.postrading.posTradingActivity;
import com.evdeto.GsonCustom;
import com.evdeto.RSAUtils;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Used as a process-wide singleton obtained through getInstance. Instance methods marked
 * synchronized share this object's monitor. The static instance() locks the class instead. The
 * unsynchronized endpoint methods each build their own local map, so they share no mutable data
 * with one another.
 */
public class HttpInterfaceMethod implements SpfKey {
    /**
     * Log tag passed to Utils.LogDD in bodyEncode.
     */
    private static final String TAG = "HttpRequest";

    /**
     * Creates a fresh HttpRequest on every call rather than caching one, so each caller owns its
     * request object. Logging is on only in debug builds, and the transport is set to OkHttp. The
     * returned object is what every endpoint method below expects as its first argument.
     */
    public static synchronized HttpRequest instance(Context context, String httpContentType) {
        HttpRequest mHttpRequest = new HttpRequest(context, httpContentType);
        mHttpRequest.SetLog(BuildConfig.DEBUG);
        mHttpRequest.SetHttpMode(HttpMode.OKHTTP);
        return mHttpRequest;
    }

    /**
     * Lazy holder idiom: INSTANCE is created when HttpInterfaceMethodHoler is first initialised,
     * and JVM class initialisation makes that creation happen once even with concurrent first
     * calls.
     */
    public static HttpInterfaceMethod getInstance() {
        return HttpInterfaceMethodHoler.INSTANCE;
    }

    /**
     * Returns a new map holding the protocol fields every signed request carries. Because it is a
     * TreeMap, later puts from the endpoint methods are kept in natural String order, which
     * signMethod and treeMapString both rely on. A put with an existing key, such as
     * bluetoochQuery's "app_key", replaces the value set here. When isToken is false,
     * "access_token" is left out entirely rather than sent empty.
     */
    private synchronized TreeMap<String, String> treeMapCommon(String apiMethod, boolean isToken) {
        TreeMap<String, String> treeMapCommon = new TreeMap<>();
        treeMapCommon.put("v", "1.1");
        treeMapCommon.put("method", apiMethod);
        // The timestamp uses the device's default time zone and second precision, for example
        // "2024-01-05 09:30:00" becomes "2024-01-05 09:30:00". A new SimpleDateFormat is built per
        // call, so no formatter is shared between threads.
        treeMapCommon.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        treeMapCommon.put("format", "json");
        treeMapCommon.put("app_key", PosTradingApplication.signKey);
        // Always "md5", so signMethod never takes its null branch for maps that come from
        // treeMapCommon.
        treeMapCommon.put("sign_method", "md5");
        if (isToken) {
            // Token is read from shared preferences at build time. If the user is not logged in,
            // whatever getSpfString returns for a missing key is what gets signed and sent.
            treeMapCommon.put("access_token", PosTradingApplication.spfUtils.getSpfString("token"));
        }

        return treeMapCommon;
    }

    /**
     * Walks the map in key order and concatenates each key immediately followed by its raw value,
     * with no separators and no URL encoding. For keys format=json, method=m, v=1.1 this gives
     * "formatjsonmethodmv1.1". The secret is placed on both sides before hashing. The
     * "sign_method" entry itself is part of the signed text. Returns null when sign_method is
     * absent or not "md5", and the caller's string concatenation would then start with "null".
     */
    private synchronized String signMethod(TreeMap<String, String> treeMap) {
        if (!Utils.isEmpty(treeMap.get("sign_method"))) {
            if ("md5".equals(treeMap.get("sign_method"))) {
                StringBuffer signedContent = new StringBuffer();
                Set<Map.Entry<String, String>> set = treeMap.entrySet();
                for (Map.Entry<String, String> e : set) {
                    signedContent.append(e.getKey());
                    signedContent.append(e.getValue());
                }
                // The result starts with "sign=" and has no trailing "&". This works because
                // treeMapString begins every pair with "&", so the joined body reads
                // "sign=...&access_token=...&app_key=...".
                return "sign=" + MD5Util.getInstance().codingUpperCase(PosTradingApplication.signSecrect +
                        signedContent + PosTradingApplication.signSecrect);
            }
        }
        return null;
    }

    /**
     * Serialises the map as "&key=value" for each entry in key order, with each value URL-encoded
     * as UTF-8. Values that Utils.isEmpty reports as empty become an empty string, e.g. term_id ""
     * yields "&term_id=". Keys are not encoded. Any exception makes the whole method return null
     * instead of a partial string.
     */
    private synchronized String treeMapString(TreeMap<String, String> treeMap) {
        StringBuffer sb = new StringBuffer();
        try {
            Set<Map.Entry<String, String>> set = treeMap.entrySet();
            for (Map.Entry<String, String> e : set) {
                sb.append("&");
                sb.append(e.getKey());
                sb.append("=");
                sb.append(URLEncoder.encode((!Utils.isEmpty(e.getValue())) ? e.getValue() : "", "UTF-8"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return sb.toString();
    }

    /**
     * JSON field whose value must equal IS_SUCCESS for a reply to count as successful.
     */
    private String SUCCESS = "success";
    /**
     * Compared with String.equals against the parsed "success" value, so only the string "true"
     * matches. A value parsed as another type, such as a Boolean, does not.
     */
    public String IS_SUCCESS = "true";
    /**
     * JSON field checked for the login-timeout code before the success flag is looked at.
     */
    private String RESULT_CODE = "result_code";
    /**
     * Matched with String.equals, so the timeout path runs only when result_code is the string
     * "29".
     */
    private String RESULT_CODE_IME_OUT = "29";
    /**
     * Preferred source of the failure text shown in the toast. RESILT_MESSAGE is the fallback when
     * this one is empty.
     */
    private String RESILT_CODE_MESSAGE = "result_code_msg";
    private String RESILT_MESSAGE = "result_message";

    /**
     * Same as the five-argument overload with isReturnFalseMsg false, so a reply with success
     * other than "true" yields null.
     */
    public synchronized Map<String, Object> isSuccessMap(String key, String jsonData, boolean isShowToast, Context context) {
        return isSuccessMap(key, jsonData, isShowToast, false, context);
    }

    /**
     * Parses the reply and unwraps the object stored under the key with dots turned into
     * underscores and "_response" added. For key "user.login" it looks for "user_login_response".
     * Returns that inner map when success is "true". When success is anything else it shows an
     * optional toast and returns the map only if isReturnFalseMsg is set. Any structural problem
     * produces a dataError toast and null. A null return therefore covers timeout, failure and
     * malformed input, so callers must not assume it means one particular case.
     */
    public synchronized Map<String, Object> isSuccessMap(String key, String jsonData, boolean isShowToast, boolean isReturnFalseMsg, Context context) {
        Map<String, Object> map = GsonCustom.Gson(context, jsonData, Map.class);
        // The ".response" suffix is added before the replace, so its dot also becomes an
        // underscore.
        String keyReplace = (key + ".response").replace(".", "_");
        if (map != null && map.containsKey(keyReplace)) {
            // Unchecked cast: if the wrapped value is not a JSON object, this throws
            // ClassCastException rather than taking the dataError branch.
            Map<String, Object> resultMap = (Map<String, Object>) map.get(keyReplace);
            if (resultMap != null && resultMap.containsKey(SUCCESS)) {
                // The timeout check runs before the success check, so a timeout reply clears the
                // login and returns null even when isReturnFalseMsg is true or isShowToast is
                // false.
                if (RESULT_CODE_IME_OUT.equals(resultMap.get(RESULT_CODE))) {//登录超时，清除信息推出登录
                    Utils.Toast(context.getResources().getString(R.string.loginTimeOut), context);
                    posTradingActivity.clearLoginStatus(context);
                    return null;
                }

                if (IS_SUCCESS.equals(resultMap.get(this.SUCCESS))) {
                    return resultMap;
                } else {
                    if (isShowToast) {
                        String resultMessage = (String) resultMap.get(RESILT_CODE_MESSAGE);
                        // If both message fields are missing, the toast text ends with "null"
                        // because the resource string is concatenated with a null reference.
                        if (Utils.isEmpty(resultMessage)) {
                            resultMessage = (String) resultMap.get(RESILT_MESSAGE);
                        }
                        Utils.Toast(context.getResources().getString(R.string.dataHttp) + resultMessage, context);
                    }
                    if (isReturnFalseMsg) {
                        return resultMap;
                    }
                    return null;
                }
            } else {
                Utils.Toast(context.getResources().getString(R.string.dataError), context);
                return null;
            }
        } else {
            Utils.Toast(context.getResources().getString(R.string.dataError), context);
        }
        return null;
    }

    /**
     * RSA public key text given to RSAUtils.loadPublicKey in bodyEncode. Any change must keep it
     * in the form loadPublicKey accepts.
     */
    public String keyRasPublic = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDh+FImTmTPeyx3cx9rhfM2YlZ4\n" +
            "0vZuZUkp7/Q3zvikriaWUsKBxDrONJAPklJma2nfXMlEmhg6G3ZDeNGAb6TZMOMj\n" +
            "IlxC/68xYDOrydh2UE7wHKyZg+UyHfUhQgOw+bhjb+Z2kzXJW08J6S7skcw24O9L\n" +
            "LBjFSBLh5Pmky2AuywIDAQAB";

    /**
     * Encrypts the complete request string with the public key and URL-encodes the result so it
     * can travel as a POST body. If loading the key, encrypting or encoding throws, the exception
     * is discarded and an empty string is returned, so the request is still sent but carries an
     * empty body.
     */
    public synchronized String bodyEncode(String body) {
        // 只记录长度，body 中含有令牌和卡信息
        Utils.LogDD(TAG, "加密前body==" + (body == null ? 0 : body.length()));
        // Initial value that is returned unchanged when the try block fails.
        String bodyEncode = "";
        try {
            bodyEncode = URLEncoder.encode(RSAUtils.encryptByKey(body, RSAUtils.loadPublicKey(keyRasPublic)), "UTF-8");
        } catch (Exception e) {

        }
        return bodyEncode;
    }

    /**
     * Code that isStatusCode treats as success. A field and a method can share this name because
     * Java keeps their namespaces apart.
     */
    public String isStatusCode = "000000";

    /**
     * Builds a new header map per request, carrying platform, app version and device details from
     * SystemUtil. The version literal "1.13.0" is repeated in posModelQuery and versionCheck, so
     * all three need to be changed together.
     */
    public Map<String, String> GetHead() {
        Map<String, String> map = new HashMap<>();
        map.put("source", "android");
        map.put("versionName", "1.13.0");
        map.put("deviceMold", SystemUtil.getSystemModel());
        map.put("appSystemVersion", SystemUtil.getSystemVersion());
        return map;
    }

    //注册模块==================================================================================================================================================================================================================
    //发送验证码
    public void registSms(HttpRequest mHttpRequest, String phone, String password, String registReferees) {
        // isToken is false because registration happens before any token exists.
        TreeMap<String, String> treeMap = treeMapCommon(HttpMethod.REGIST_SMS, false);
        treeMap.put("phone", phone);
        treeMap.put("member_id", phone);
        // The password is passed through MD5Util before it enters the map, so both the signature
        // and the encrypted body contain the digest and not the plain text.
        treeMap.put("login_pwd", MD5Util.getInstance().codingUpperCase(password));
        // Sent as an empty value. It still takes part in the signature as the bare key "term_id".
        treeMap.put("term_id", "");
        treeMap.put("referee_phone", registReferees);
        // signMethod must see the finished map: a field put after this line would be sent
        // unsigned, as in humanReview, or not sent at all.
        String body = signMethod(treeMap) + treeMapString(treeMap);
        // Every signed form request posts to the single configUrl, and the server tells endpoints
        // apart by the "method" field. The trailing integer is handed to HttpRequest with the
        // request, and its value differs from one method to the next in this class.
        mHttpRequest.NetworkRequset(HttpType.POST, PosTradingApplication.configUrl, GetHead(), bodyEncode(body), 273);
    }

    //验证码激活
    public void registActivation(HttpRequest mHttpRequest, String phone, String smsCode) {
        // Pairs with registSms: the same phone is sent as member_id together with the code the
        // user received.
        TreeMap<String, String> treeMap = treeMapCommon(HttpMethod.REGIST_ACTIVATION, false);
        treeMap.put("member_id", phone);
        treeMap.put("code", smsCode);
        String body = signMethod(treeMap) + treeMapString(treeMap);
        mHttpRequest.NetworkRequset(HttpType.POST, PosTradingApplication.configUrl, GetHead(), bodyEncode(body), 274);
    }

    //登录模块=====================================================================================================================================================================================================================
    //登录
    public void login(HttpRequest mHttpRequest, String loginName, String loginPassword) {
        // Login is sent without a token, and the password is digested the same way as in
        // registSms.
        TreeMap<String, String> treeMap = treeMapCommon(HttpMethod.LOGIN, false);
        treeMap.put("member_id", loginName);
        treeMap.put("password", MD5Util.getInstance().codingUpperCase(loginPassword));
        String body = signMethod(treeMap) + treeMapString(treeMap);
        mHttpRequest.NetworkRequset(HttpType.POST, PosTradingApplication.configUrl, GetHead(), bodyEncode(body), 275);
    }

    //忘记密码模块====================================================================================================================================================================================================
    //忘记密码发送验证码
    public void forgetSms(HttpRequest mHttpRequest, String phone) {
        // No token, since the user cannot log in while recovering a password.
        TreeMap<String, String> treeMap = treeMapCommon(HttpMethod.FORGET_SMS, false);
        treeMap.put("member_id", phone);
        String body = signMethod(treeMap) + treeMapString(treeMap);
        mHttpRequest.NetworkRequset(HttpType.POST, PosTradingApplication.configUrl, GetHead(), bodyEncode(body), 276);
    }

    //校验验证码是否正确
    public void forgetSmsVerify(HttpRequest mHttpRequest, String phone, String smsCode) {
        // Step two of recovery: forgetSms sends the code, this checks it, and forgetUpdate submits
        // the new password with the same code.
        TreeMap<String, String> treeMap = treeMapCommon(HttpMethod.FORGET_SMS_VERIFY, false);
        treeMap.put("member_id", phone);
        treeMap.put("code", smsCode);
        String body = signMethod(treeMap) + treeMapString(treeMap);
        mHttpRequest.NetworkRequset(HttpType.POST, PosTradingApplication.configUrl, GetHead(), bodyEncode(body), 277);
    }

    //找回密码
    public void forgetUpdate(HttpRequest mHttpRequest, String phone, String smsCode, String password) {
        // The code is sent again here alongside the digested new password.
        TreeMap<String, String> treeMap = treeMapCommon(HttpMethod.FORGET_UPDATE, false);
        treeMap.put("member_id", phone);
        treeMap.put("password", MD5Util.getInstance().codingUpperCase(password));
        treeMap.put("code", smsCode);
        String body = signMethod(treeMap) + treeMapString(treeMap);
        mHttpRequest.NetworkRequset(HttpType.POST, PosTradingApplication.configUrl, GetHead(), bodyEncode(body), 278);
    }

    //首页模块=================================================================================================================================================================================================
    //获取  首页 公告
    public void noticeGet(HttpRequest mHttpRequest) {
        // A token-only request: the signed body contains just the common fields.
        TreeMap<String, String> treeMap = treeMapCommon(HttpMethod.NOTICE_GET, true);
        String body = signMethod(treeMap) + treeMapString(treeMap);
        mHttpRequest.NetworkRequset(HttpType.POST, PosTradingApplication.configUrl, GetHead(), bodyEncode(body), 279);
    }

    //获取  首页 文档
    public void docGet(HttpRequest mHttpRequest, String qdcrmUserId) {
        // The caller supplies qdcrm_user_id. It is not read from preferences here.
        TreeMap<String, String> treeMap = treeMapCommon(HttpMethod.DOC_GET, true);
        treeMap.put("qdcrm_user_id", qdcrmUserId);
        String body = signMethod(treeMap) + treeMapString(treeMap);
        mHttpRequest.NetworkRequset(HttpType.POST, PosTradingApplication.configUrl, GetHead(), bodyEncode(body), 280);
    }

    //用户实名认证信息
    public void userOauth(HttpRequest mHttpRequest) {
        // Sends only the common fields plus the token.
        TreeMap<String, String> treeMap = treeMapCommon(HttpMethod.USER_OAUTH, true);
        String body = signMethod(treeMap) + treeMapString(treeMap);
        mHttpRequest.NetworkRequset(HttpType.POST, PosTradingApplication.configUrl, GetHead(), bodyEncode(body), 281);
    }

    //个人中心，更改 用户密码
    public void updatePassword(HttpRequest mHttpRequest, String originPassword, String Newpassword) {
        // login_id comes from the stored "loginName" preference, not from a parameter. Both old
        // and new passwords are digested before signing.
        TreeMap<String, String> treeMap = treeMapCommon(HttpMethod.UPDATE_PASSWORD, true);
        treeMap.put("login_id", PosTradingApplication.spfUtils.getSpfString("loginName"));
        treeMap.put("old_login_pwd", MD5Util.getInstance().codingUpperCase(originPassword));
        treeMap.put("new_login_pwd", MD5Util.getInstance().codingUpperCase(Newpassword));
        String body = signMethod(treeMap) + treeMapString(treeMap);
        mHttpRequest.NetworkRequset(HttpType.POST, PosTradingApplication.configUrl, GetHead(), bodyEncode(body), 288);
    }

    //用户信息 上传信息 及头像 。一并上传，进行的人审
    public void humanReview(HttpRequest mHttpRequest, String name, String IDCard, String headImg, String idImg) {
        // The file names are fixed literals. Their UTF-8 bytes are signed raw and then URL-encoded
        // by treeMapString.
        TreeMap<String, String> treeMap = treeMapCommon(HttpMethod.HUMAN_REVIEW, true);
        treeMap.put("head_image_name", "头像.jpg");
        treeMap.put("id_img_name", "身份证.jpg");
        treeMap.put("member_name", name);
        treeMap.put("people_id", IDCard);
        // The signature covers only the name, ID and file-name fields. The two images are appended
        // afterwards.
        String body = signMethod(treeMap) + treeMapString(treeMap);
        // The image strings are added after signing and without URL encoding, so they are neither
        // covered by the signature nor escaped. The result then goes through bodyEncode like other
        // bodies.
        body = body + "&head_img=" + headImg + "&id_img=" + idImg;
        mHttpRequest.NetworkRequset(HttpType.POST, PosTradingApplication.configUrl, GetHead(), bodyEncode(body), 289);
    }

    //个人中心认证相关====================================================================================================================================================
    //查询 人脸识别次数 通过接口返回
    public void faceUseable(HttpRequest mHttpRequest) {
        // member_no is the stored login name, as in the other face-verification calls.
        TreeMap<String, String> treeMap = treeMapCommon(HttpMethod.FACE_USEABLE, true);
        treeMap.put("member_no", PosTradingApplication.spfUtils.getSpfString("loginName"));
        String body = signMethod(treeMap) + treeMapString(treeMap);
        mHttpRequest.NetworkRequset(HttpType.POST, PosTradingApplication.configUrl, GetHead(), bodyEncode(body), 290);
    }

    //人脸识别之----->      上传，ocr识别身份信息之图像。作身份证真实性比对
    public void faceIDCardVerify(HttpRequest mHttpRequest, byte[] IDCardImg, String idCardNo, String member_name) {
        // The raw ID-card image bytes are Base64-encoded into a form field. That field is then
        // URL-encoded, signed and finally RSA-encrypted along with the rest of the body.
        TreeMap<String, String> treeMap = treeMapCommon(HttpMethod.FACE_ID_CARD, true);
        treeMap.put("image_base64_string", dorsalinBase64.encode(IDCardImg));
        treeMap.put("id_card_no", idCardNo);
        treeMap.put("member_name", member_name);
        treeMap.put("member_no", PosTradingApplication.spfUtils.getSpfString("loginName"));
        String body = signMethod(treeMap) + treeMapString(treeMap);
        mHttpRequest.NetworkRequset(HttpType.POST, PosTradingApplication.configUrl, GetHead(), bodyEncode(body), 291);
    }

    //人脸识别
    public void faceTokenGet(HttpRequest mHttpRequest, String name, String idcard) {
        // Sends name and ID number with member_no. Per the comments above and below, the token it
        // returns feeds faceVerify as biz_token.
        TreeMap<String, String> treeMap = treeMapCommon(HttpMethod.FACE_TOKEN_GET, true);
        treeMap.put("id_card_name", name);
        treeMap.put("id_card_number", idcard);
        treeMap.put("member_no", PosTradingApplication.spfUtils.getSpfString("loginName"));
        String body = signMethod(treeMap) + treeMapString(treeMap);
        mHttpRequest.NetworkRequset(HttpType.POST, PosTradingApplication.configUrl, GetHead(), bodyEncode(body), 292);
    }

    //人脸识别之----->      拿人脸信息令牌，进行活体检测
    public void faceVerify(HttpRequest mHttpRequest, String bizCode, byte[] megliveData) {
        // The liveness data bytes are Base64-encoded the same way as the ID image in
        // faceIDCardVerify.
        TreeMap<String, String> treeMap = treeMapCommon(HttpMethod.FACE_VERIFY, true);
        treeMap.put("biz_token", bizCode);
        treeMap.put("meglive_data_base64", dorsalinBase64.encode(megliveData));
        treeMap.put("member_no", PosTradingApplication.spfUtils.getSpfString("loginName"));
        String body = signMethod(treeMap) + treeMapString(treeMap);
        mHttpRequest.NetworkRequset(HttpType.POST, PosTradingApplication.configUrl, GetHead(), bodyEncode(body), 293);
    }
    //个人中心 --my----------------------------------------------------------------------------------------------------------------------------------------------------------------------

    //终端 绑定
    public void cardBind(HttpRequest mHttpRequest, String devicceId, String posId) {
        // Binds a device and POS id for the user stored under "loginName".
        TreeMap<String, String> treeMap = treeMapCommon(HttpMethod.CARD_BINDING, true);
        treeMap.put("device_id", devicceId);
        treeMap.put("pos_id", posId);
        treeMap.put("login_user_id", PosTradingApplication.spfUtils.getSpfString("loginName"));
        String body = signMethod(treeMap) + treeMapString(treeMap);
        mHttpRequest.NetworkRequset(HttpType.POST, PosTradingApplication.configUrl, GetHead(), bodyEncode(body), 294);
    }

    //查询 卡bin信息
    public void cardBinQuery(HttpRequest mHttpRequest, String cardNum) {
        // Signed, encrypted and sent with the standard headers. Compare with cardBinQuery1 below.
        TreeMap<String, String> treeMap = treeMapCommon(HttpMethod.CARD_BIN_QUERY, true);
        treeMap.put("card_no", cardNum);
        String body = signMethod(treeMap) + treeMapString(treeMap);
        mHttpRequest.NetworkRequset(HttpType.POST, PosTradingApplication.configUrl, GetHead(), bodyEncode(body), 295);
    }

    //查询 卡bin信息（不加密，不带请求头）
    public void cardBinQuery1(HttpRequest mHttpRequest, String cardNum) {
        // Builds the same signed parameters as cardBinQuery, including the token. It posts the
        // plain form string with null headers and skips bodyEncode, and uses its own trailing
        // integer 4915.
        TreeMap<String, String> treeMap = treeMapCommon(HttpMethod.CARD_BIN_QUERY, true);
        treeMap.put("card_no", cardNum);
        String body = signMethod(treeMap) + treeMapString(treeMap);
        mHttpRequest.NetworkRequset(HttpType.POST, PosTradingApplication.configUrl, null, body, 4915);
    }

    //增加或修改储蓄卡
    public void debitCardUpdate(HttpRequest mHttpRequest, String branchName, String branchCode, String bankName, String cardHolder, String cardNum, String phoneNumber) {
        // login_id is taken from preferences, not from a parameter.
        TreeMap<String, String> treeMap = treeMapCommon(HttpMethod.DEBIT_CARD_UPDATE, true);
        treeMap.put("branch_name", branchName);
        treeMap.put("bank_branch_code", branchCode);
        treeMap.put("bank_name", bankName);
        treeMap.put("card_holder", cardHolder);
        treeMap.put("card_no", cardNum);
        treeMap.put("login_id", PosTradingApplication.spfUtils.getSpfString("loginName"));
        treeMap.put("phone", phoneNumber);
        // The same phone value is sent under both "phone" and "card_holder_mobile".
        treeMap.put("card_holder_mobile", phoneNumber);
        String body = signMethod(treeMap) + treeMapString(treeMap);
        mHttpRequest.NetworkRequset(HttpType.POST, PosTradingApplication.configUrl, GetHead(), bodyEncode(body), 296);
    }

    //查询 借记卡-添加银行卡时，所查询的支行名字
    public void debitCardBranchQuery(HttpRequest mHttpRequest, String bankCode, String keyword, int pageNum) {
        // Page numbers are turned into strings by concatenation. Page size is fixed at 50 here and
        // in creditCardQuery and billQuery.
        TreeMap<String, String> treeMap = treeMapCommon(HttpMethod.DEBIT_CARD_BRANCH_QUERY, true);
        treeMap.put("bank_code", bankCode);
        treeMap.put("keyword", keyword);
        treeMap.put("page", "" + pageNum);
        treeMap.put("page_size", "50");
        String body = signMethod(treeMap) + treeMapString(treeMap);
        mHttpRequest.NetworkRequset(HttpType.POST, PosTradingApplication.configUrl, GetHead(), bodyEncode(body), 297);
    }

    //查询 信用卡列表
    public void creditCardQuery(HttpRequest mHttpRequest, int pageNum) {
        // Paged with the same fixed page size of 50.
        TreeMap<String, String> treeMap = treeMapCommon(HttpMethod.CREDIT_CARD_QUERY, true);
        treeMap.put("page", "" + pageNum);
        treeMap.put("page_size", "50");
        String body = signMethod(treeMap) + treeMapString(treeMap);
        mHttpRequest.NetworkRequset(HttpType.POST, PosTradingApplication.configUrl, GetHead(), bodyEncode(body), 304);
    }

    //删除 信用卡列表-当前，您所绑定的银行卡数据
    public void creditCardDelete(HttpRequest mHttpRequest, String cardId) {
        TreeMap<String, String> treeMap = treeMapCommon(HttpMethod.CREDIT_CARD_DELETE, true);
        // The concatenation with "" turns a null cardId into the text "null" instead of leaving
        // the value empty.
        treeMap.put("card_id", "" + cardId);
        String body = signMethod(treeMap) + treeMapString(treeMap);
        mHttpRequest.NetworkRequset(HttpType.POST, PosTradingApplication.configUrl, GetHead(), bodyEncode(body), 305);
    }

    //信用卡添加  银行卡信息-绑定
    public void creditCardAdd(HttpRequest mHttpRequest, String cardHolder, String cardNum, String cardHolderId, String phoneNumber, String termId, String bankCode, String bankName, String cardType) {
        // approval_type is always "AUTO" and pictures is a fixed JSON-like literal, so only the
        // listed parameters change between calls.
        TreeMap<String, String> treeMap = treeMapCommon(HttpMethod.CREDIT_CARD_ADD, true);
        treeMap.put("approval_type", "AUTO");
        treeMap.put("card_holder", cardHolder);
        treeMap.put("card_no", cardNum);
        treeMap.put("card_holder_id", cardHolderId);
        treeMap.put("pictures", "[{'name':'be88c1fe-3d72-4a12-af59-b258ab469240'},{'name':'be88c1fe-3d72-4a12-af59-b258ab469240'},{'name':'be88c1fe-3d72-4a12-af59-b258ab469240'},{'name':'be88c1fe-3d72-4a12-af59-b258ab469240'}]");
        treeMap.put("phone", phoneNumber);
        treeMap.put("term_id", termId);
        treeMap.put("bank_code", bankCode);
        treeMap.put("bank_name", bankName);
        treeMap.put("card_type", cardType);
        String body = signMethod(treeMap) + treeMapString(treeMap);
        mHttpRequest.NetworkRequset(HttpType.POST, PosTradingApplication.configUrl, GetHead(), bodyEncode(body), 306);
    }

    //账单查询
    public void billQuery(HttpRequest mHttpRequest, String timeEnd, String timeStart, int pageNum, String termId, String termMac) {
        // The two time strings are passed through exactly as the caller formats them.
        TreeMap<String, String> treeMap = treeMapCommon(HttpMethod.BILL_QUERY, true);
        treeMap.put("gmt_end", timeEnd);
        treeMap.put("gmt_start", timeStart);
        treeMap.put("page", "" + pageNum);
        treeMap.put("page_size", "50");
        treeMap.put("term_id", termId);
        treeMap.put("term_mac", termMac);
        String body = signMethod(treeMap) + treeMapString(treeMap);
        mHttpRequest.NetworkRequset(HttpType.POST, PosTradingApplication.configUrl, GetHead(), bodyEncode(body), 307);
    }

    //=====开始   交易===============================================================================================================================================================
    //小额-获取绑定的 储蓄卡标记 老旧  T1
    public void depositCardOld(HttpRequest mHttpRequest) {
        // Signed request with only the common fields.
        TreeMap<String, String> treeMap = treeMapCommon(HttpMethod.DEPOSIT_CARD_OLD, true);
        String body = signMethod(treeMap) + treeMapString(treeMap);
        mHttpRequest.NetworkRequset(HttpType.POST, PosTradingApplication.configUrl, GetHead(), bodyEncode(body), 308);
    }

    //小额-获取绑定的 储蓄卡标记   D0
    public void depositCard(HttpRequest mHttpRequest) {
        // Same shape as depositCardOld but with a different method name and trailing integer.
        TreeMap<String, String> treeMap = treeMapCommon(HttpMethod.DEPOSIT_CARD, true);
        String body = signMethod(treeMap) + treeMapString(treeMap);
        mHttpRequest.NetworkRequset(HttpType.POST, PosTradingApplication.configUrl, GetHead(), bodyEncode(body), 309);
    }

    //秒到 =-------Start--------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    //秒到 查询   设备型号
    public void posModelQuery(HttpRequest mHttpRequest, String posNo, String type) {
        // app_key_u repeats the common app_key value under its own key, so both are signed and
        // sent. version must match the literal in GetHead.
        TreeMap<String, String> treeMap = treeMapCommon(HttpMethod.POS_MODEL_QUERY, true);
        treeMap.put("pos_no", posNo);
        treeMap.put("type", type);
        treeMap.put("app_key_u", PosTradingApplication.signKey);
        treeMap.put("version", "1.13.0");
        String body = signMethod(treeMap) + treeMapString(treeMap);
        mHttpRequest.NetworkRequset(HttpType.POST, PosTradingApplication.configUrl, GetHead(), bodyEncode(body), 310);
    }

    //秒到 查看   商户详情
    public void posModelDetail(HttpRequest mHttpRequest, String bizCode, String merchatNo) {
        // Looks up merchant details by business code and merchant number.
        TreeMap<String, String> treeMap = treeMapCommon(HttpMethod.POS_MODEL_DETAIL, true);
        treeMap.put("biz_code", bizCode);
        treeMap.put("merchant_no", merchatNo);
        String body = signMethod(treeMap) + treeMapString(treeMap);
        mHttpRequest.NetworkRequset(HttpType.POST, PosTradingApplication.configUrl, GetHead(), bodyEncode(body), 311);
    }

    //秒到  创建   订单
    public void T1OrderCrete(HttpRequest mHttpRequest, String amount, String bizCode, String summary, String orderDetilJson, String tremId, String TermMac) {
        // login_user_id is read from stored preferences. order_detail_json is sent as one
        // URL-encoded string value.
        TreeMap<String, String> treeMap = treeMapCommon(HttpMethod.T1_ORDER_CRETE, true);
        treeMap.put("amount", amount);
        treeMap.put("biz_code", bizCode);
        treeMap.put("summary", summary);
        treeMap.put("order_detail_json", orderDetilJson);
        treeMap.put("term_id", tremId);
        treeMap.put("term_mac", TermMac);
        treeMap.put("login_user_id", PosTradingApplication.spfUtils.getSpfString("loginName"));
        String body = signMethod(treeMap) + treeMapString(treeMap);
        mHttpRequest.NetworkRequset(HttpType.POST, PosTradingApplication.configUrl, GetHead(), bodyEncode(body), 312);
    }

    //D0  创建   订单
    public void D0OrderCreate(HttpRequest mHttpRequest, String tradeAmount, String bankbranchCode, String tradeBizcode, String cardHolder, String drawalDebitCard, String cardId, String protocol_id, String cardWay, String termid, String termMac) {
        // The stored login name is sent as "phone". The caller's card fields go in under their own
        // keys.
        TreeMap<String, String> treeMap = treeMapCommon(HttpMethod.D0_ORDER_CREATE, true);
        treeMap.put("amount", tradeAmount);
        treeMap.put("bank_branch_code", bankbranchCode);
        treeMap.put("biz_code", tradeBizcode);
        treeMap.put("card_holder", cardHolder);
        treeMap.put("card_no", drawalDebitCard);
        treeMap.put("credit_card_id", cardId);
        treeMap.put("protocol_id", protocol_id);
        treeMap.put("card_type", cardWay);
        treeMap.put("phone", PosTradingApplication.spfUtils.getSpfString("loginName"));
        treeMap.put("term_id", termid);
        treeMap.put("term_mac", termMac);
        String body = signMethod(treeMap) + treeMapString(treeMap);
        mHttpRequest.NetworkRequset(HttpType.POST, PosTradingApplication.configUrl, GetHead(), bodyEncode(body), 324);
    }

    //秒到 POS 签购单   打印信息
    public void posSign(HttpRequest mHttpRequest, String posId) {
        // Requests the print data for one POS id.
        TreeMap<String, String> treeMap = treeMapCommon(HttpMethod.POS_SIGN, true);
        treeMap.put("pos_id", posId);
        String body = signMethod(treeMap) + treeMapString(treeMap);
        mHttpRequest.NetworkRequset(HttpType.POST, PosTradingApplication.configUrl, GetHead(), bodyEncode(body), 313);
    }

    //秒到 翻页查询pos的商户
    public void posMerchantQuery(HttpRequest mHttpRequest, String conditionJson, int type) {
        // The type int becomes a string by concatenation, e.g. 2 becomes "2".
        TreeMap<String, String> treeMap = treeMapCommon(HttpMethod.POS_MERCHANT_QUERY, true);
        treeMap.put("condition_json", conditionJson);
        treeMap.put("type", "" + type);
        String body = signMethod(treeMap) + treeMapString(treeMap);
        mHttpRequest.NetworkRequset(HttpType.POST, PosTradingApplication.configUrl, GetHead(), bodyEncode(body), 320);
    }

    //秒到 交易---------刷卡的数据
    public void posTradingToPay(HttpRequest mHttpRequest, double Longitude, double Latitude, String payChannel, String payDetailJson, String termId, String tremMac, String tradeNo) {
        // Coordinates are sent longitude first, joined with a comma using Java's double-to-string
        // form, e.g. 113.25 and 22.5 give "113.25,22.5".
        TreeMap<String, String> treeMap = treeMapCommon(HttpMethod.POS_TRADING_TO_PAY, true);
        treeMap.put("coordinates", Longitude + "," + Latitude);
        treeMap.put("pay_channel", payChannel);
        treeMap.put("pay_detail_json", payDetailJson);
        treeMap.put("term_id", termId);
        treeMap.put("term_mac", tremMac);
        treeMap.put("trade_no", tradeNo);
        // 只记录交易号，参数中含有令牌和刷卡数据
        Log.d("最终交易", "" + tradeNo);
        String body = signMethod(treeMap) + treeMapString(treeMap);
        mHttpRequest.NetworkRequset(HttpType.POST, PosTradingApplication.configUrl, GetHead(), bodyEncode(body), 321);
    }
    //=--->End  秒到======================================================================================================================================

    //版本比较
    public void versionCheck(HttpRequest mHttpRequest) {
        // Sends the same fixed version literal as GetHead and posModelQuery.
        TreeMap<String, String> treeMap = treeMapCommon(HttpMethod.VERSION_CEHCK, true);
        treeMap.put("version", "1.13.0");
        String body = signMethod(treeMap) + treeMapString(treeMap);
        mHttpRequest.NetworkRequset(HttpType.POST, PosTradingApplication.configUrl, GetHead(), bodyEncode(body), 322);
    }

    //可选商户-根据bizCode查询
    public void optionalMerchantsBizCode(HttpRequest mHttpRequest, String bizCode) {
        // The key uses camel case "bizCode" rather than the underscore style of most fields, so it
        // sorts among the lowercase keys by its exact spelling.
        TreeMap<String, String> treeMap = treeMapCommon(HttpMethod.OPTIONAL_MERCHANTS_BIZCODE, true);
        treeMap.put("bizCode", bizCode);
        String body = signMethod(treeMap) + treeMapString(treeMap);
        mHttpRequest.NetworkRequset(HttpType.POST, PosTradingApplication.configUrl, GetHead(), bodyEncode(body), 323);
    }

    //可选商户-根据类型进行查询
    public void optionalMerchantsType(HttpRequest mHttpRequest) {
        // "appKey" is a separate key from the common "app_key", so it adds a second entry instead
        // of replacing it.
        TreeMap<String, String> treeMap = treeMapCommon(HttpMethod.OPTIONAL_MERCHANTS_TYPE, true);
        treeMap.put("memberNo", PosTradingApplication.spfUtils.getSpfString("loginName"));
        treeMap.put("appKey", PosTradingApplication.signKey);
        String body = signMethod(treeMap) + treeMapString(treeMap);
        mHttpRequest.NetworkRequset(HttpType.POST, PosTradingApplication.configUrl, GetHead(), bodyEncode(body), 325);
    }

    //添加 蓝牙信息
    public void addBluetoochInfo(HttpRequest mHttpRequest, String bluetoothMac, String bluetoothName, String termId, String termMac, String posId) {
        // uuid is always sent empty and member_no always comes from preferences.
        TreeMap<String, String> treeMap = treeMapCommon(HttpMethod.ADD_BLUETOOCH_INFO, true);
        treeMap.put("blue_tooth_mac", bluetoothMac);
        treeMap.put("blue_tooth_name", bluetoothName);
        treeMap.put("member_no", PosTradingApplication.spfUtils.getSpfString("loginName"));
        treeMap.put("term_id", termId);
        treeMap.put("term_mac", termMac);
        treeMap.put("term_pos_no", posId);
        treeMap.put("uuid", "");
        String body = signMethod(treeMap) + treeMapString(treeMap);
        mHttpRequest.NetworkRequset(HttpType.POST, PosTradingApplication.configUrl, GetHead(), bodyEncode(body), 327);
    }

    //查询 蓝牙信息
    public void bluetoochQuery(HttpRequest mHttpRequest, String appKey) {
        // Putting "app_key" replaces the signKey set by treeMapCommon, so the caller's appKey is
        // the one that is signed and sent.
        TreeMap<String, String> treeMap = treeMapCommon(HttpMethod.BLUETOOCH_INFO_QUERY, true);
        treeMap.put("app_key", appKey);
        treeMap.put("member_no", PosTradingApplication.spfUtils.getSpfString("loginName"));
        String body = signMethod(treeMap) + treeMapString(treeMap);
        mHttpRequest.NetworkRequset(HttpType.POST, PosTradingApplication.configUrl, GetHead(), bodyEncode(body), 328);
    }

    //快捷绑卡============================================================================================================================================
    //快捷绑卡-签约查询
    public void quickCreditCardSignQuery(HttpRequest mHttpRequest, String qdcrmUserId, String accountNo, String status) {
        // Card, user id and status are all caller-supplied. Only member_no comes from preferences.
        TreeMap<String, String> treeMap = treeMapCommon(HttpMethod.QUCIK_CREDIT_CARD_SIGN_QUERY, true);
        treeMap.put("member_no", PosTradingApplication.spfUtils.getSpfString("loginName"));
        treeMap.put("qdcrm_user_id", qdcrmUserId);
        treeMap.put("account_no", accountNo);
        treeMap.put("status", status);
        String body = signMethod(treeMap) + treeMapString(treeMap);
        mHttpRequest.NetworkRequset(HttpType.POST, PosTradingApplication.configUrl, GetHead(), bodyEncode(body), 329);
    }

    //快捷绑卡
    public void quickCreditCardSign(HttpRequest mHttpRequest, String cardNum, String bankCode, String bankName, String cardAcailableDate, String cvn2, String IDCard, String mobileNo, String name, String qdcrmUserId) {
        // Sends the card number, validity date and CVV as signed form fields. Like every signed
        // body, they reach the network only after bodyEncode.
        TreeMap<String, String> treeMap = treeMapCommon(HttpMethod.QUICK_CREDIT_CARD_SIGN, true);
        treeMap.put("account_no", cardNum);//卡号
        // Fixed account type "C" for this card-signing request.
        treeMap.put("account_type", "C");
        treeMap.put("bank_code", bankCode);//银行编码
        treeMap.put("bank_name", bankName);//银行名字
        treeMap.put("card_available_date", cardAcailableDate);//有效期
        treeMap.put("cvv2", cvn2);
        treeMap.put("id_card_no", IDCard);
        treeMap.put("member_no", PosTradingApplication.spfUtils.getSpfString("loginName"));
        treeMap.put("mobile_no", mobileNo);
        treeMap.put("name", name);
        treeMap.put("qdcrm_user_id", qdcrmUserId);
        String body = signMethod(treeMap) + treeMapString(treeMap);
        mHttpRequest.NetworkRequset(HttpType.POST, PosTradingApplication.configUrl, GetHead(), bodyEncode(body), 336);
    }

    //快捷绑卡-发送短信后，的确认
    public void quickCreditCardSignConfirm(HttpRequest mHttpRequest, String requestFlowNo, String smsCode) {
        // Second step of quick card signing. It is valid only after quickCreditCardSign has
        // returned a flow number.
        TreeMap<String, String> treeMap = treeMapCommon(HttpMethod.QUICK_CREDIT_CARD_SIGN_CONFIRM, true);
        treeMap.put("request_flow_no", requestFlowNo);//发送短信后，返回的数据、重要
        treeMap.put("sms_code", smsCode);
        String body = signMethod(treeMap) + treeMapString(treeMap);
        mHttpRequest.NetworkRequset(HttpType.POST, PosTradingApplication.configUrl, GetHead(), bodyEncode(body), 337);
    }

    //快捷绑卡-意向查询
    public void qucikIntendQuery(HttpRequest mHttpRequest, String cardNumber, String qdcrmUserId) {
        // Query and add for intent use the same two fields and differ only in method name and
        // trailing integer.
        TreeMap<String, String> treeMap = treeMapCommon(HttpMethod.QUICK_INTEND_QUERY, true);
        treeMap.put("card_no", cardNumber);
        treeMap.put("qdcrm_user_id", qdcrmUserId);
        String body = signMethod(treeMap) + treeMapString(treeMap);
        mHttpRequest.NetworkRequset(HttpType.POST, PosTradingApplication.configUrl, GetHead(), bodyEncode(body), 338);
    }

    //快捷绑卡-意向添加
    public void quickIntendAdd(HttpRequest mHttpRequest, String cardNumber, String qdcrmUserId) {
        // Registers the card number against the given user id.
        TreeMap<String, String> treeMap = treeMapCommon(HttpMethod.QUICK_INTEND_ADD, true);
        treeMap.put("card_no", cardNumber);
        treeMap.put("qdcrm_user_id", qdcrmUserId);
        String body = signMethod(treeMap) + treeMapString(treeMap);
        mHttpRequest.NetworkRequset(HttpType.POST, PosTradingApplication.configUrl, GetHead(), bodyEncode(body), 339);
    }

    //快捷绑卡-通道快捷状态
    public void quickStatusQuery(HttpRequest mHttpRequest, String bankCode) {
        // Asks the server about one bank code.
        TreeMap<String, String> treeMap = treeMapCommon(HttpMethod.QUICK_STATUS_QUERY, true);
        treeMap.put("bank_code", bankCode);
        String body = signMethod(treeMap) + treeMapString(treeMap);
        mHttpRequest.NetworkRequset(HttpType.POST, PosTradingApplication.configUrl, GetHead(), bodyEncode(body), 340);
    }

    //商户是否开通服务
    public void merchantIsOpen(HttpRequest mHttpRequest, String qdcrmUserId) {
        // Checks the service for the given user id.
        TreeMap<String, String> treeMap = treeMapCommon(HttpMethod.MERCHANT_IS_OPEN, true);
        treeMap.put("qdcrm_user_id", qdcrmUserId);
        String body = signMethod(treeMap) + treeMapString(treeMap);
        mHttpRequest.NetworkRequset(HttpType.POST, PosTradingApplication.configUrl, GetHead(), bodyEncode(body), 341);
    }

    //发送验证码-语音提示-
    public void smsCodeVoice(HttpRequest mHttpRequest, String memberNo) {
        // isToken is false, so this can be called before login like the other code-sending
        // requests.
        TreeMap<String, String> treeMap = treeMapCommon(HttpMethod.SMS_CODE_VOICE, false);
        treeMap.put("member_no", memberNo);
        String body = signMethod(treeMap) + treeMapString(treeMap);
        mHttpRequest.NetworkRequset(HttpType.POST, PosTradingApplication.configUrl, GetHead(), bodyEncode(body), 342);
    }

    /**
     * Exact string comparison with "000000". A null argument returns false because equals is
     * called on the field.
     */
    public boolean isStatusCode(String statusCode) {
        if (isStatusCode.equals(statusCode)) {
            return true;
        }
        return false;
    }

    //广告 查询
    public void bannerGet(HttpRequest mHttpRequest, int type) {
        // Unlike the signed requests, this one posts an encrypted JSON object to its own
        // HttpMethod URL. Type 0 and 1 select the banner kind. Any other value sends "{}".
        Map<String, String> map = new HashMap<>();
        if (type == 0) {
            map.put("bannerType", "INDEX_BANNER");
        } else if (type == 1) {
            map.put("bannerType", "INTEGRAL_BANNER");
        }

        // No signature or common fields are added, so these JSON requests carry no token in the
        // body.
        mHttpRequest.NetworkRequset(HttpType.POST, HttpMethod.BANNER, GetHead(), bodyEncode(GsonCustom.Instant().toJson(map)), 4422);
    }

    //获取登录用户id
    public void melneniaUserIdGet(HttpRequest mHttpRequest, String phone) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        // JSON body with just the phone, encrypted by bodyEncode.
        mHttpRequest.NetworkRequset(HttpType.POST, HttpMethod.MELNENIA_USER_ID, GetHead(), bodyEncode(GsonCustom.Instant().toJson(map)), 4423);
    }

    //获取 积分商城的 积分数量
    public void integralMallNum(HttpRequest mHttpRequest, int userId) {
        // Map<String, Integer> makes userId a JSON number rather than a string.
        Map<String, Integer> map = new HashMap<>();
        map.put("userId", userId);
        mHttpRequest.NetworkRequset(HttpType.POST, HttpMethod.INTEGRL_MALL_NUM, GetHead(), bodyEncode(GsonCustom.Instant().toJson(map)), 4424);
    }

    //获取 积分商城的 积分详情
    public void integralMallDetail(HttpRequest mHttpRequest, int userId, int pageNum) {
        Map<String, Integer> map = new HashMap<>();
        map.put("userId", userId);
        map.put("pageNum", pageNum);
        // Page size for this list is fixed at 10, unlike the 50 used by the signed list queries.
        map.put("pageSize", 10);
        mHttpRequest.NetworkRequset(HttpType.POST, HttpMethod.INTEGRL_MALL_DETTAIL, GetHead(), bodyEncode(GsonCustom.Instant().toJson(map)), 4425);
    }

    //获取会员状态
    public void vipStatusGet(HttpRequest mHttpRequest) {
        // The phone is appended to the query string without URL encoding, so the stored login name
        // must already be URL-safe. The same holds for the other GET builders below.
        String url = HttpMethod.VIP_STATUS_GET + "?phone=" + PosTradingApplication.spfUtils.getSpfString("loginName");
        mHttpRequest.NetworkRequset(HttpType.GET, url, GetHead(), null, 4432);
    }

    //获取 交易费率数据
    public void tradeRateData(HttpRequest mHttpRequest) {
        String url = HttpMethod.TRADE_RARE_DATA + "?phone=" + PosTradingApplication.spfUtils.getSpfString("loginName");
        // GET requests pass a null body and so skip bodyEncode entirely.
        mHttpRequest.NetworkRequset(HttpType.GET, url, GetHead(), null, 4433);
    }

    //会员领取 == 获取通道VIP
    public void tradeChangnelVip(HttpRequest mHttpRequest) {
        // No parameters at all: a bare GET with the standard headers.
        mHttpRequest.NetworkRequset(HttpType.GET, HttpMethod.TRADE_CHANGNEL_VIP, GetHead(), null, 4434);
    }

    //会员领取详情  --- 领取--或 推广 提交更新
    public void tradeChangnelApply(HttpRequest mHttpRequest, int vipId) {
        // Map<String, Object> lets the int id go out as a JSON number beside the phone string.
        Map<String, Object> map = new HashMap<>();
        map.put("id", vipId);
        map.put("phone", PosTradingApplication.spfUtils.getSpfString("loginName"));
        mHttpRequest.NetworkRequset(HttpType.POST, HttpMethod.TRADE_CHANNEL_APPLY, GetHead(), bodyEncode(GsonCustom.Instant().toJson(map)), 4435);
    }

    //会员领取详情--- 支付
    public void tradeChangnelPay(HttpRequest mHttpRequest, String orderNo, int payType) {
        // orderNo is sent as a string and payType as a number in the same JSON object.
        Map<String, Object> map = new HashMap<>();
        map.put("orderNo", orderNo);
        map.put("payType", payType);
        map.put("phone", PosTradingApplication.spfUtils.getSpfString("loginName"));
        mHttpRequest.NetworkRequset(HttpType.POST, HttpMethod.TRADE_CHANNEL_PAY, GetHead(), bodyEncode(GsonCustom.Instant().toJson(map)), 4436);
    }

    //会员列表-开通vip
    public void vipData(HttpRequest mHttpRequest) {

    }

    //会员开通
    public void vipUpgrade(HttpRequest mHttpRequest, String payType, int userId, String amount, String level) {

    }

    //vip 订单创建. 查询
    public void vipUpgradeOrderQuer(HttpRequest mHttpRequest, String orderNum, int userId) {

    }

    //去更新
    public void toLoad(HttpRequest mHttpRequest) {
        // Both query values are fixed literals, so this URL never depends on user data.
        String url = HttpMethod.TO_UPLOAD + "?appType=ANDROID&app=FEN_ZHUAN_VERSION";
        mHttpRequest.NetworkRequset(HttpType.GET, url, GetHead(), null, 4440);
    }

    //当面查询
    public void queryFcaeToFaceCheck(HttpRequest mHttpRequest, String orderNo) {
        // orderNo is concatenated into the URL without encoding.
        String url = HttpMethod.QUERY_FACE_TO_FACE_CHECK + "?phone=" + PosTradingApplication.spfUtils.getSpfString("loginName") + "&orderNo=" + orderNo;
        mHttpRequest.NetworkRequset(HttpType.GET, url, GetHead(), null, 4441);
    }

    //提交 机具领取方式（不加密）
    public void machinePick(HttpRequest mHttpRequest, int type) {
        // Posted as plain JSON: the body does not pass through bodyEncode.
        Map<String, Object> map = new HashMap<>();
        map.put("phone", PosTradingApplication.spfUtils.getSpfString("loginName"));
        map.put("pickModel", type);
        mHttpRequest.NetworkRequset(HttpType.POST, HttpMethod.MACHINE_PICK, GetHead(), GsonCustom.Instant().toJson(map), 4448);
    }

    //展示会员领取 弹窗
    public void vipResultDialogShow(HttpRequest mHttpRequest) {
        // Same GET-with-phone shape as vipStatusGet, with its own URL and trailing integer.
        String url = HttpMethod.VIP_RESULT_DIALOG_SHOW + "?phone=" + PosTradingApplication.spfUtils.getSpfString("loginName");
        mHttpRequest.NetworkRequset(HttpType.GET, url, GetHead(), null, 4449);
    }

    //领取vip，获取bizcode
    public void vipBizcodeGet(HttpRequest mHttpRequest) {
        // The business code is read from the reply to this call.
        String url = HttpMethod.VIP_BIZCODE_GET + "?phone=" + PosTradingApplication.spfUtils.getSpfString("loginName");
        mHttpRequest.NetworkRequset(HttpType.GET, url, GetHead(), null, 4450);
    }

    //是否可交易
    public void isEnableDeal(HttpRequest mHttpRequest) {
        // Sends the login name as the only query parameter.
        String url = HttpMethod.IS_ENALBE_DEAL + "?phone=" + PosTradingApplication.spfUtils.getSpfString("loginName");
        mHttpRequest.NetworkRequset(HttpType.GET, url, GetHead(), null, 4454);
    }

    //是否可重新绑定机具
    public void isEnableRebind(HttpRequest mHttpRequest, int isIndexShow, int userId) {
        // Only isIndexShow and the stored phone go into the body. The userId argument does not
        // appear in the request.
        Map<String, Object> map = new HashMap<>();
        map.put("isIndexShow", isIndexShow);
        map.put("phone", PosTradingApplication.spfUtils.getSpfString("loginName"));
        mHttpRequest.NetworkRequset(HttpType.POST, HttpMethod.IS_ENABLE_REBIND, GetHead(), bodyEncode(GsonCustom.Instant().toJson(map)), 4455);
    }

    //获取 首页 活动信息
    public void getActiveInfo(HttpRequest mHttpRequest, int spaceId) {
        // Two query parameters: the stored phone and the numeric spaceId.
        String url = HttpMethod.HOME_ACTIVE + "?phone=" + PosTradingApplication.spfUtils.getSpfString("loginName") + "&spaceId=" + spaceId;
        mHttpRequest.NetworkRequset(HttpType.GET, url, GetHead(), null, 4456);
    }

    //关闭 首页 弹窗
    public void closePop(HttpRequest mHttpRequest, int closeType) {
        // closeType is sent as a JSON number with the stored phone.
        Map<String, Object> map = new HashMap<>();
        map.put("closeType", closeType);
        map.put("phone", PosTradingApplication.spfUtils.getSpfString("loginName"));
        mHttpRequest.NetworkRequset(HttpType.POST, HttpMethod.HOME_ACTIVE_CLOSE, GetHead(), bodyEncode(GsonCustom.Instant().toJson(map)), 4457);
    }

    //获取 tab 广告
    public void getTabAd(HttpRequest mHttpRequest, int spaceId) {
        // The only parameter is spaceId. No user identity is sent in this request.
        String url = HttpMethod.GET_TAB_AD + "?spaceId=" + spaceId;
        mHttpRequest.NetworkRequset(HttpType.GET, url, GetHead(), null, 4464);
    }

    //基本.刷卡手续 费查询
    public void feeDepsoitCheck(HttpRequest mHttpRequest, String qdcrm_user_id) {
        // Signed form request like the earlier ones, but with a trailing integer from the higher
        // range used by the JSON and GET calls.
        TreeMap<String, String> treeMap = treeMapCommon(HttpMethod.FEE_DEPOSIT_CHECK, true);
        treeMap.put("member_no", PosTradingApplication.spfUtils.getSpfString("loginName"));
        treeMap.put("qdcrm_user_id", qdcrm_user_id);
        String body = signMethod(treeMap) + treeMapString(treeMap);
        mHttpRequest.NetworkRequset(HttpType.POST, PosTradingApplication.configUrl, GetHead(), bodyEncode(body), 4465);
    }

    /**
     * Holder for the lazy singleton: loading this nested class is what creates INSTANCE, which
     * happens on the first getInstance call.
     */
    private static class HttpInterfaceMethodHoler {
        private static HttpInterfaceMethod INSTANCE = new HttpInterfaceMethod();
    }
}
