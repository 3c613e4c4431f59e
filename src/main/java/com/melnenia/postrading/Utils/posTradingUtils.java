/*
 * Static helpers for the trading screens. They check login input, mask card numbers, format
 * amounts stored in hundredths, and map bank codes to icons. They also open web pages by setting
 * H5Activity's static configuration and then starting it, so every setter must run before
 * startActivity. Links built for those pages take the stored login name from spfUtils and an
 * RSA-encrypted, URL-encoded user id. Other helpers block rapid repeat clicks with a stored
 * timestamp and read doc and notice JSON arrays cached in spfUtils.
 */
package com.melnenia.postrading.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import com.MelleMex.AlertDialog.AlertDialog;
import com.MelleMex.H5.H5Activity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.melnenia.postrading.Enum.H5Type;
import com.melnenia.postrading.Http.HttpInterfaceMethod;
import com.melnenia.postrading.JavascriptInterface.TradingJavascriptInterface;
import com.melnenia.postrading.Model.Http.DocGetBean;
import com.melnenia.postrading.Model.Http.NoticeGetBean;
import com.melnenia.postrading.R;
import com.melnenia.postrading.Utils.KeyValue.SpfKey;
import com.evdeto.GsonCustom;
import com.evdeto.RSAUtils;

import java.math.BigDecimal;
import java.net.URLEncoder;

import static com.MelleMex.H5.H5Activity.setDatabaseEnabled;
import static com.MelleMex.H5.H5Activity.setLayout;
import static com.MelleMex.H5.H5Activity.setTitle;
import static com.MelleMex.H5.H5Activity.setUrl;
import static com.MelleMex.Utils.Utils.LogDD;
import static com.MelleMex.Utils.Utils.Toast;
import static com.MelleMex.Utils.Utils.formatNumber;
import static com.MelleMex.Utils.Utils.isEmpty;
import static com.melnenia.postrading.PosTradingApplication.spfUtils;

public class posTradingUtils {

    /**
     * 登陆名验证
     *
     * @param aLoginName
     * @return
     */
    public static boolean checkLoginName(String aLoginName) {
        // Only the length is checked, so any 11-character string passes, digits or not.
        return !isEmpty(aLoginName) && aLoginName.length() == 11;
    }

    /**
     * 密码验证
     *
     * @param aLoginPass
     * @return
     */
    public static boolean checkLoginPass(String aLoginPass) {
        // Bounds are inclusive: 6 and 20 characters pass, while 5 and 21 fail.
        return !isEmpty(aLoginPass) && aLoginPass.length() >= 6 && aLoginPass.length() <= 20;
    }

    /**
     * 信息隐藏
     * 1、2 为不同的掩码格式，长度不超过8位时原样返回
     * 其余类型返回空
     *
     * @param cardData
     * @param type
     * @return
     */
    public static String cardDataHide(String cardData, int type) {
        if (isEmpty(cardData)) {
            return "";
        }
        switch (type) {
            case 1:
                if (cardData.length() > 8) {
                    // The first four and last four characters are kept, so for "6222021234567890"
                    // type 1 gives "6222**** ****7890". Longer than 8 is required so that the kept
                    // ends never overlap.
                    return cardData.substring(0, 4) + "**** ****" + cardData.substring(cardData.length() - 4);
                } else {
                    return cardData;
                }
            case 2:
                if (cardData.length() > 8) {
                    return cardData.substring(0, 4) + "****" + cardData.substring(cardData.length() - 4);
                } else {
                    return cardData;
                }
            default:
                // An unknown type returns "", the same as an empty input, so a caller cannot tell
                // the two apart.
                return "";
        }
    }

    /**
     * 不足两位补0
     *
     * @param aH
     * @return
     */
    public static String integerAddZero(int aH) {
        String h;
        // Only values below 10 get a leading zero; 7 gives "07", while 10 and 123 are returned
        // unchanged.
        if (aH < 10) {
            h = "0" + aH;
        } else {
            h = aH + "";
        }
        return h;
    }

    /**
     * 金额转换元
     *
     * @param aNumber
     * @return
     */
    public static String formatDivide_100(Object aNumber) {
        try {
            // The value goes through its string form, so Integer, Long and numeric String all
            // work. A null becomes "null", which fails to parse and falls through to "0.00".
            BigDecimal b1 = new BigDecimal(String.valueOf(aNumber));
            BigDecimal b2 = new BigDecimal(100);
            // Dividing by 100 always terminates, so divide needs no rounding mode. setScale only
            // rounds inputs that already have decimals: "12345" gives 123.45, and "12345.6" gives
            // 123.456, which rounds half up to 123.46.
            return formatNumber(b1.divide(b2).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
        } catch (Exception e) {
            LogDD("formatDivide_100", e.toString());
        }
        // Reached only after the parse or format step throws.
        return "0.00";
    }

    /**
     * 在线客服
     */
    public static void onlineCustomerService(Activity aActivity) {
        // The title is set before toH5Page launches the page. toH5Page itself overwrites it only
        // for mp.weixin.qq.com links, where it clears it.
        setTitle(aActivity.getResources().getString(R.string.CustomerService));
        String onlineUrll = "https://a1.7x24cc.com/phone_webChat.html?accountId=YOUR_ACCOUNT_ID&chatId=YOUR_CHAT_ID";
        toH5Page(aActivity, onlineUrll);
    }

    /**
     * 带分享功能的
     *
     * @param aActivity
     * @param aUrl
     */
    public static void toH5PageShar(Activity aActivity, String aUrl) {
        // The interface is registered under the name "share" before toH5Page starts the activity.
        H5Activity.setJavascriptInterface(new TradingJavascriptInterface(), "share");
        toH5Page(aActivity, aUrl);
    }


    /**
     * 跳转到H5页
     *
     * @param aActivity
     * @param aUrl
     */
    public static void toH5Page(Activity aActivity, String aUrl) {
        // aUrl must be non-null because indexOf is called on it next. No title is set here except
        // for WeChat article links, so the caller sets any other title first.
        setUrl(aUrl);
        if (aUrl.indexOf("mp.weixin.qq.com") != -1) {
            setTitle("");
        }
        setLayout(R.layout.layout_h5_page);
        setDatabaseEnabled(true);
        aActivity.startActivity(new Intent(aActivity, H5Activity.class));
    }


    /**
     * H5
     * 路径不同，拼接值不同
     *
     * @param aUrl
     * @return
     */
    public static String H5UrlDetail(String aUrl, H5Type aUrlType) {
        // Uses user id 0, which is still encrypted into the link for the types that carry a
        // userId.
        return H5UrlDetail(aUrl, aUrlType, 0);
    }


    public static String H5UrlDetail(String aUrl, H5Type aUrlType, int aUserId) {
        if (H5Type.PHONENUMBER_MPOS == aUrlType) {
            return aUrl + "?app=mpos&phoneNumber=" + spfUtils.getSpfString(SpfKey.LOGIN_NAME);
        }

        if (H5Type.USERID_PHONENUMBER_INVITE == aUrlType) {
            return aUrl + "?app=inviteMpos&phoneNumber=" + spfUtils.getSpfString(SpfKey.LOGIN_NAME) + "&userId=" + userIdRsa(aUserId);
        }

        if (H5Type.USERID_PHONENUMBER == aUrlType) {
            return aUrl + "?phoneNumber=" + spfUtils.getSpfString(SpfKey.LOGIN_NAME) + "&userId=" + userIdRsa(aUserId);
        }

        // This type starts with "&", so aUrl must already carry a query string.
        if (H5Type.USERID_PHONENUMBER_H5 == aUrlType) {
            return aUrl + "&phoneNumber=" + spfUtils.getSpfString(SpfKey.LOGIN_NAME) + "&userId=" + userIdRsa(aUserId);
        }

        if (H5Type.APP_LOADING == aUrlType) {
            return aUrl + "?app=download&phoneNumber=" + spfUtils.getSpfString(SpfKey.LOGIN_NAME) + "&userId=" + userIdRsa(aUserId);
        }

        // A type not matched above yields an empty URL.
        return "";
    }


    /**
     * userId加密
     *
     * @param aUserId
     * @return
     */
    public static String userIdRsa(int aUserId) {
        String userIdEncodeStr = "";
        try {
            // The id is encrypted as its decimal text with the public key held by
            // HttpInterfaceMethod. URL encoding then keeps any query-reserved characters in the
            // ciphertext intact.
            String userIdEncokStr = RSAUtils.encryptByKey("" + aUserId, RSAUtils.loadPublicKey(HttpInterfaceMethod.getInstance().keyRasPublic));
            userIdEncodeStr = URLEncoder.encode(userIdEncokStr, "UTF-8");
        } catch (Exception e) {
        }
        // Any failure in loading the key, encrypting or encoding leaves "", so links then carry an
        // empty userId.
        return userIdEncodeStr;
    }


    /**
     * 防连点
     *
     * @param aContext
     * @return
     */
    public synchronized static boolean onclickBusyness(Context aContext) {
        // A stored -1 counts as no earlier click.
        long tempTime = spfUtils.getSpfLong(SpfKey.ONCLICK_BUSYNESS);
        long nowTime = System.currentTimeMillis();
        // A click within 750 ms of the last accepted one is rejected with a toast. The timestamp
        // is not updated here, so the window runs from the last accepted click: clicks at 0, 500
        // and 800 ms give false, true and false. The method is synchronized on the class, so
        // concurrent callers cannot both pass.
        if (tempTime != -1 && nowTime - tempTime <= 750) {
            Toast(aContext.getResources().getString(R.string.onclickBusyness), aContext);
            return true;
        } else {
            spfUtils.setSpfLong(SpfKey.ONCLICK_BUSYNESS, nowTime);
            return false;
        }
    }

    /**
     * 提审方法
     *
     * @return
     */
    public static boolean isAuditAvoidAccount() {
        // True only when the stored login name equals this exact literal.
        return "10000000000".equals(spfUtils.getSpfString(SpfKey.LOGIN_NAME));
    }

    /**
     * 银行Icon获取
     *
     * @param bankCode
     * @return
     */
    public static int bankImgGet(String bankCode) {
        // Empty and unknown codes both return 0, which is never a valid Android resource id, so
        // callers must check for it before setting an image.
        if (isEmpty(bankCode)) {
            return 0;
        }
        switch (bankCode) {
            case "102":
                return R.mipmap.p102;
            case "103":
                return R.mipmap.p103;
            case "104":
                return R.mipmap.p104;
            case "105":
                return R.mipmap.p105;
            case "301":
                return R.mipmap.p301;
            case "302":
                return R.mipmap.p302;
            case "303":
                return R.mipmap.p303;
            case "304":
                return R.mipmap.p304;
            case "305":
                return R.mipmap.p305;
            case "306":
                return R.mipmap.p306;
            case "307":
                return R.mipmap.p307;
            case "308":
                return R.mipmap.p308;
            case "309":
                return R.mipmap.p309;
            case "310":
                return R.mipmap.p310;
            case "403":
                return R.mipmap.p403;
            case "783":
                return R.mipmap.p783;
            default:
                return 0;
        }
    }

    /**
     * Gif Image
     *
     * @param imgMcr
     * @param imgIcc
     * @param imgNfc
     */
    public static void setGifSwip(Context context, ImageView imgMcr, ImageView imgIcc, ImageView imgNfc) {
        // Each view is optional and a null one is skipped, so a screen can animate only the
        // card-entry modes it shows.
        if (imgMcr != null) {
            Glide.with(context).load(R.mipmap.card_swip_mcr).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imgMcr);
        }

        if (imgIcc != null) {
            Glide.with(context).load(R.mipmap.card_swip_icc).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imgIcc);
        }

        if (imgNfc != null) {
            Glide.with(context).load(R.mipmap.card_swip_nfc).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imgNfc);
        }
    }

    /**
     * 获取文档信息
     *
     * @param typeString
     * @return
     */
    public static String getDoc(String typeString) {
        String returnStr = "";
        // The literal matches SpfKey.DOC_DATA. The stored text must be a JSON array; malformed
        // JSON or a non-array makes Gson throw, and nothing here catches it.
        String docStr = spfUtils.getSpfString("docData");
        if (!isEmpty(docStr)) {
            JsonArray arry = new JsonParser().parse(docStr).getAsJsonArray();
            for (JsonElement je : arry) {
                DocGetBean.DocsBean docsBean = GsonCustom.Instant().fromJson(je, DocGetBean.DocsBean.class);
                // The first element whose type equals typeString wins, and later duplicates are
                // ignored.
                if (typeString.equals(docsBean.getType())) {
                    returnStr = docsBean.getContext();
                    break;
                }
            }
            // The built-in text for type "3" is used only when the cache is non-empty but holds no
            // usable entry. An empty cache returns "" even for "3".
            if ("3".equals(typeString) && isEmpty(returnStr)) {
                returnStr = "D+0：即时到账，交易时间为早8：00~晚22:30\n单笔1000元*";
            }
            return returnStr;
        }
        return returnStr;
    }

    /**
     * 公告弹框
     *
     * @param context
     * @param noticeId
     */
    public static void noticeShow(Context context, String noticeId) {
        // The literal matches SpfKey.NOTIICE_DATA. As in getDoc, invalid JSON throws, and a cache
        // that is empty or has no match shows nothing.
        String noticeStr = spfUtils.getSpfString("noticeData");
        if (!isEmpty(noticeStr)) {
            JsonArray arry = new JsonParser().parse(noticeStr).getAsJsonArray();
            for (JsonElement je : arry) {
                NoticeGetBean.NoticesBean noticesBean = GsonCustom.Instant().fromJson(je, NoticeGetBean.NoticesBean.class);
                // noticeId is compared with each notice's type field, and only the first match is
                // shown.
                if (noticeId.equals(noticesBean.getType())) {
                    // Html.fromHtml turns the HTML content into plain text, so any markup is
                    // dropped from the message.
                    new AlertDialog(context).setCancelable(true, true).setTitle(noticesBean.getTitle()).setShowMsg(Html.fromHtml(noticesBean.getContent()).toString()).setConfirmButton(context.getResources().getString(R.string.confirm2), R.color.blue, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).show();
                    break;
                }
            }
        }
    }

}
