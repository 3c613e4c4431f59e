/*
 * Holds process-wide state in statics. onCreate fills server URLs and signing values from string
 * resources and opens the "posTrading" preferences. It starts the third-party SDKs only when the
 * stored Privacy flag is true. Static helpers read and write JSON in those preferences: the user
 * record, the current trade and the list of bound card readers, keyed by login name.
 * isBindDebitCard and isPosCard check that stored data and can show a dialog that leads to a
 * binding screen. refreshUserInfo sends a user request whose reply reaches httpHandler, which
 * stores the user record and then calls the saved listener.
 */
package com.melnenia.postrading;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.MelleMex.AlertDialog.AlertDialog;
import com.MelleMex.Http.HttpRequest;
import com.MelleMex.Utils.Utils;
import com.example.umengshar.umengShar;
import com.google.gson.Gson;
import com.melnenia.postrading.Http.HttpInterfaceMethod;
import com.melnenia.postrading.Http.HttpMethod;
import com.melnenia.postrading.Listener.UserInfoListener;
import com.melnenia.postrading.Model.CardPointInfoBean;
import com.melnenia.postrading.Model.Http.UserInfoBean;
import com.melnenia.postrading.Model.TradeData;
import com.melnenia.postrading.UI.Activity.DebitCardUpdateAcctivity;
import com.melnenia.postrading.UI.Activity.PosIsBindingActivity;
import com.evdeto.GsonCustom;
import com.evdeto.SpfUtils;
import com.welvevia.method.CardMachineType;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PosTradingApplication extends Application {
    /**
     * Set by refreshUserInfo and read by httpHandler when the reply arrives; a second call before
     * that reply overwrites both, so the earlier reply goes to the later listener.
     */
    private static Context mContext;
    public static PosTradingApplication INSTANCE;
    private static UserInfoListener mUserInfoListener;
    public static SpfUtils spfUtils;

    /**
     * Filled in onCreate from string resources and null before it runs; each URL set there is
     * domainUrl followed by its own path resource.
     */
    public static String configUrl;
    public static String signKey;
    public static String signSecrect;
    public static String organizationId;
    public static String melneniaUrlIntegral;
    public static String melneniaUrlTrade;
    public static String melneniaUrlMember;
    public static String melneniaUrlMain;
    public static String melneniaUrlShop;

    /**
     * Status values are the strings "1" to "4", so compare them with equals.
     */
    public static final String statusDefault = "1";
    public static final String statusAudit = "2";
    public static final String statusFail = "3";
    public static final String statusSuccess = "4";

    public static final String levelOrdinary = "V0";
    public static final String level1 = "V1";
    public static final String level2 = "V2";
    public static final String level3 = "V3";
    public static final String level4 = "V4";
    public static final String level5 = "V5";
    private static final String TAG = "posTradingApplication";

    @Override
    public void onCreate() {
        super.onCreate();
        INSTANCE = this;
        configUrl = getResources().getString(R.string.domainUrl)
                + getResources().getString(R.string.configUrl);
        signKey = getResources().getString(R.string.signKey);
        signSecrect = getResources().getString(R.string.signSecrect);
        organizationId = getResources().getString(R.string.organizationId);
        // The RSA public key goes straight into the HttpInterfaceMethod singleton, not into a
        // field here.
        HttpInterfaceMethod.getInstance().keyRasPublic = getResources().getString(R.string.keyRasPublic);
        melneniaUrlIntegral = getResources().getString(R.string.domainUrl)
                + getResources().getString(R.string.melneniaUrlIntegral);
        melneniaUrlTrade = getResources().getString(R.string.domainUrl)
                + getResources().getString(R.string.melneniaUrlTrade);
        melneniaUrlMember = getResources().getString(R.string.domainUrl)
                + getResources().getString(R.string.melneniaUrlMember);
        melneniaUrlShop = getResources().getString(R.string.domainUrl)
                + getResources().getString(R.string.melneniaUrlShop);
        // Every static helper below reads or writes through spfUtils, so none of them may run
        // before this line.
        spfUtils = new SpfUtils(getApplicationContext(), "posTrading");
        boolean privacy = spfUtils.getSpfBoolean("Privacy");
        // Third-party SDKs start only when the stored Privacy flag is true; otherwise they stay
        // off until initSdk is called.
        if (privacy) {
            initSdk();
        }
    }

    public void initSdk() {
        // Debug settings follow the BuildConfig of the cn.asus.push module, not this app's
        // BuildConfig.
        Utils.IsDebug(cn.asus.push.BuildConfig.DEBUG);
        boolean isDebug = cn.asus.push.BuildConfig.DEBUG;

        // Set before Bugly.init so the custom upgrade dialog layout is in place when the SDK
        // starts.
        Beta.upgradeDialogLayoutId = R.layout.view_bugly_upgrade_dialog;
        Bugly.init(this, "YOUR_BUGLY_APP_ID", false);

        //友盟SDK初始化
        umengShar.umengSharConfig(getApplicationContext());

        //极光推送初始化
        JPushInterface.setDebugMode(cn.asus.push.BuildConfig.DEBUG);
        JPushInterface.init(this);
    }

    public static void userInfoSet(UserInfoBean userInfoBean) {
        // Overwrites the whole stored user record with JSON under the userInfo key.
        spfUtils.setSpfString("userInfo", GsonCustom.Instant().toJson(userInfoBean));
    }

    public static UserInfoBean userInfo() {
        // Parses the stored JSON again on every call; isBindDebitCard treats a null result as no
        // stored user.
        UserInfoBean dataBean = GsonCustom.Instant().fromJson(spfUtils.getSpfString("userInfo"), UserInfoBean.class);
        return dataBean;
    }

    /**
     * Returns true only when the stored member has a non-null bank name, branch code, card number
     * and holder; empty strings still pass. With no stored user it shows a toast and returns
     * false, whatever isShowDialog says.
     */
    public static boolean isBindDebitCard(final Context context, boolean isShowDialog) {
        if (userInfo() != null) {
            if (userInfo().getMember() == null
                    || userInfo().getMember().getBank_name() == null
                    || userInfo().getMember().getBank_branch_code() == null
                    || userInfo().getMember().getCard_no() == null
                    || userInfo().getMember().getCard_holder() == null) {
                if (isShowDialog) {
                    showDialogDebitBind(context);
                }
                return false;
            } else {
                return true;
            }
        } else {
            Utils.Toast(context.getResources().getString(R.string.UserInfoNull), context);
            return false;
        }
    }

    /**
     * Confirm opens DebitCardUpdateAcctivity with debitCardConfig set to debitCardInsert; the
     * cancel handler is empty.
     */
    private static void showDialogDebitBind(final Context context) {
        new AlertDialog(context)
                .setTitle(context.getResources().getString(R.string.alertDialogTitle))
                .setShowMsg(context.getResources().getString(R.string.cardDebitBindHint))
                .setConfirmButton(context.getResources().getString(R.string.toBind), R.color.lightBlue, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intentDebitCardUpdate = new Intent(context, DebitCardUpdateAcctivity.class);
                        intentDebitCardUpdate.putExtra("debitCardConfig", "debitCardInsert");
                        context.startActivity(intentDebitCardUpdate);
                    }
                })
                .setCacelButton(context.getResources().getString(R.string.cacel), R.color.lightBlue, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .show();
    }

    /**
     * Checks only for a reader bound to the current login, via posCardBean; with isShowDialog set,
     * a missing reader brings up a dialog whose confirm opens PosIsBindingActivity.
     */
    public static boolean isPosCard(final Context context, boolean isShowDialog) {
        if (posCardBean() == null) {
            if (isShowDialog) {
                new AlertDialog(context)
                        .setTitle(context.getResources().getString(R.string.alertDialogTitle))
                        .setShowMsg(context.getResources().getString(R.string.posBindHint))
                        .setConfirmButton(context.getResources().getString(R.string.toBind), R.color.lightBlue, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                context.startActivity(new Intent(context, PosIsBindingActivity.class));
                            }
                        })
                        .setCacelButton(context.getResources().getString(R.string.cacel), R.color.lightBlue, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).show();
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns the first stored reader whose bind account equals the saved loginName, or null when
     * the list is missing, empty or has no match.
     */
    public static CardPointInfoBean posCardBean() {
        List<CardPointInfoBean> list = spfUtils.getList("cardDataInfo", CardPointInfoBean.class);
        if (list == null || list.size() == 0)
            return null;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getBindAccount().equals(spfUtils.getSpfString("loginName"))) {
                return list.get(i);
            }
        }
        return null;
    }

    public static void refreshUserInfo(Context context, UserInfoListener userInfoListener, boolean isShowDialog) {
        mContext = context;
        mUserInfoListener = userInfoListener;
        // Each call builds a request and registers a new httpHandler on it; the no-argument
        // Handler constructor binds to the calling thread's Looper, so the caller's thread must
        // have one, such as the main thread.
        HttpRequest mHttpRequest = HttpInterfaceMethod.instance(context, "application/x-www-form-urlencoded");
        mHttpRequest.RegistHandler(new httpHandler());
        mHttpRequest.SetDialog(isShowDialog);
        HttpInterfaceMethod.getInstance().userOauth(mHttpRequest);
    }

    /**
     * Only one trade record is kept: this replaces any earlier one under tradeingData and is
     * serialized with a plain Gson, not GsonCustom.
     */
    public static void setTradeData(int TradeType, String money, String tradeNo, String bizCode, String mechatnsType) {
        TradeData tradeT1Data = new TradeData();
        tradeT1Data.setTradeType(TradeType);
        tradeT1Data.setMoney(money);
        tradeT1Data.setTradeNo(tradeNo);
        tradeT1Data.setBizCode(bizCode);
        tradeT1Data.setMechatnsType(mechatnsType);
        spfUtils.setSpfString("tradeingData", new Gson().toJson(tradeT1Data));
    }

    public static void savePosCardLocal(String termid, String termMac, String merChantNo, String bluetoochName, String bluetoochAddress, String posId) {
        // deviceNameType picks the reader kind: 1 gives TY_BLUETOOCH, 2 or 3 give XDL_BLUETOOCH, 4
        // gives DL_BLUETOOCH, and 0 or -1 give ERROR. For example, "SJ-ME15C01" yields 2, so
        // XDL_BLUETOOCH. The new bean is bound to the current loginName.
        final CardPointInfoBean cardPointInfoBean = new CardPointInfoBean(termid, termMac, merChantNo
                , deviceNameType(bluetoochName) == 1 ? CardMachineType.TY_BLUETOOCH
                : deviceNameType(bluetoochName) == 2
                || deviceNameType(bluetoochName) == 3
                ? CardMachineType.XDL_BLUETOOCH
                : deviceNameType(bluetoochName) == 4
                ? CardMachineType.DL_BLUETOOCH
                : CardMachineType.ERROR, bluetoochName, bluetoochAddress, posId, spfUtils.getSpfString("loginName"));

        // The loop removes entries bound to the same account as it reaches them; then the new bean
        // is appended and the whole list is written back under cardDataInfo.
        List<CardPointInfoBean> listCardPointInfoBean = spfUtils.getList("cardDataInfo", CardPointInfoBean.class);
        if (listCardPointInfoBean != null) {
            for (int i = 0; i < listCardPointInfoBean.size(); i++) {
                if (listCardPointInfoBean.get(i).getBindAccount().equals(cardPointInfoBean.getBindAccount())) {
                    listCardPointInfoBean.remove(i);
                }
            }
        } else {
            listCardPointInfoBean = new ArrayList<>();
            listCardPointInfoBean.clear();
        }

        listCardPointInfoBean.add(cardPointInfoBean);
        spfUtils.setList("cardDataInfo", listCardPointInfoBean);
    }

    /**
     * Checks run in a fixed order and the first match wins. Any name containing lf or LF gives 1,
     * even if it also holds DP84, and so does a name such as Wolf-01. A name with C-ME15 or
     * SJ-ME15 gives 2 when it contains the C-suffixed form, as in C-ME15C, and 3 otherwise, as in
     * C-ME15A. DP84 gives 4, an empty name gives 0, and anything else gives -1.
     */
    public static int deviceNameType(String DeviceName) {
        if (Utils.isEmpty(DeviceName)) {
            return 0;
        }
        if (DeviceName.indexOf("lf") != -1 || DeviceName.indexOf("LF") != -1) {
            return 1;
        } else if (DeviceName.indexOf("C-ME15") != -1 || DeviceName.indexOf("SJ-ME15") != -1) {
            if (DeviceName.indexOf("C-ME15C") != -1 || DeviceName.indexOf("SJ-ME15C") != -1) {
                return 2;
            } else {
                return 3;
            }
        } else if (DeviceName.indexOf("DP84") != -1) {
            return 4;
        } else {
            return -1;
        }
    }

    private static class httpHandler extends Handler {
        public httpHandler() {

        }

        @Override
        public void handleMessage(Message msg) {
            // Only the 281 case is handled; any other message is ignored.
            switch (msg.what) {
                // request succeeded
                case 281:
                    // A null map from isSuccessMap means nothing is stored and the listener is not
                    // called.
                    Map<String, Object> map = HttpInterfaceMethod.getInstance().isSuccessMap(HttpMethod.USER_OAUTH, msg.obj.toString(), false, mContext);
                    if (map != null) {
                        // The map is turned back into JSON and parsed as UserInfoBean, which
                        // converts the untyped map into the typed bean.
                        UserInfoBean userInfoBean = GsonCustom.Instant().fromJson(GsonCustom.Instant().toJson(map), UserInfoBean.class);
                        userInfoSet(userInfoBean);
                        // The listener runs only after the new record is stored, so it can read it
                        // through userInfo().
                        if (mUserInfoListener != null) {
                            mUserInfoListener.operation();
                        }
                    }
                    break;
            }
        }
    }
}
