/*
 * Runs one card payment as a chain of asynchronous steps. Blocking reader calls go to worker
 * threads, and each reader callback or HTTP response comes back as a Message whose what code picks
 * the next step in dataHandler's switch. Trade parameters are read once from saved TradeData JSON
 * at start; later steps read and overwrite shared fields such as the amount, order number, point
 * service, merchant ids and payType instead of passing values along. Two child screens report back
 * through onActivityResult: the Bluetooth-enable request reconnects the reader, and the confirmed
 * sales slip triggers the payment request.
 */
package com.melnenia.postrading.UI.Activity;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MelleMex.AlertDialog.AlertDialog;
import com.MelleMex.Utils.ActivityManagers;
import com.MelleMex.Utils.SystemUtil;
import com.MelleMex.Utils.Utils;
import com.google.gson.Gson;
import com.melnenia.postrading.Enum.QuickCardSignStatus;
import com.melnenia.postrading.Http.HttpInterfaceMethod;
import com.melnenia.postrading.Http.HttpMethod;
import com.melnenia.postrading.Listener.UserInfoListener;
import com.melnenia.postrading.Model.CardPointInfoBean;
import com.melnenia.postrading.Model.Http.CardBinQueryBean;
import com.melnenia.postrading.Model.Http.CreditCardQueryBean;
import com.melnenia.postrading.Model.Http.HttpBean;
import com.melnenia.postrading.Model.Http.PosMerchantQuery;
import com.melnenia.postrading.Model.Http.PosSignBean;
import com.melnenia.postrading.Model.Http.QuickBankStatusQueryBean;
import com.melnenia.postrading.Model.Http.QuickCreditQueryBean;
import com.melnenia.postrading.Model.Http.QuickSignIntendQueryBean;
import com.melnenia.postrading.Model.Http.TradingD0Bean;
import com.melnenia.postrading.Model.Http.UserInfoBean;
import com.melnenia.postrading.Model.MoneyMemberCardBinQueryBean;
import com.melnenia.postrading.Model.MoneyMemberOptiionalChantsBean;
import com.melnenia.postrading.Model.PayJsonBean;
import com.melnenia.postrading.Model.PayJsonQuickBean;
import com.melnenia.postrading.Model.SignOrderShowBean;
import com.melnenia.postrading.Model.TradeData;
import com.melnenia.postrading.PosTradingApplication;
import com.melnenia.postrading.R;
import com.melnenia.postrading.Services.LocationService;
import com.melnenia.postrading.UI.Activity.Certification.ConfigResultActivity;
import com.melnenia.postrading.Utils.StateBuletoochUtils;
import com.melnenia.postrading.Utils.posTradingUtils;
import com.melnenia.postrading.Views.SignView;
import com.melnenia.postrading.databinding.ActivityCardSwipPayBinding;
import com.melnenia.postrading.posTradingActivity;
import com.evdeto.GsonCustom;
import com.welvevia.device.api.MySwipeICCDelegate;
import com.welvevia.method.CardPosBean;
import com.welvevia.method.CardPosController;
import com.dorsalin.passwordkeyboard.PopEnterPassword;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 刷卡界面
 */

public class TradingSwipingCardActivity extends posTradingActivity implements
        View.OnClickListener {

    /**
     * This screen drives one card trade through the reader and the server. It connects, loads keys
     * and reads the card. Then it checks authentication, signing or bank status as the trade type
     * requires, creates the order, takes the PIN and signature, looks up the merchant, shows the
     * sales slip and, once the slip is confirmed, sends the payment. Every
     * device callback and server response arrives as a message to dataHandler, and the fields
     * below carry state between those steps.
     */
    private String TAG = "TradingSwipingCardActivity";

    /**
     * Data-binding handle for activity_card_swip_pay; the timer, the handler and the dialogs all
     * update the screen through it.
     */
    private ActivityCardSwipPayBinding binding;
    /**
     * Created in InitView on the main thread and handed to the request helper, the Bluetooth
     * helper and the reader controller, so their results are processed on the UI thread even when
     * the reader call ran on a worker thread.
     */
    private dataHandler mDataHandler;//通讯
    /**
     * One shared timer: showSwipCardWaitStateView cancels the old one and replaces it, and
     * onFinish closes the screen once 30 seconds pass without a cancel.
     */
    private CountDownTimer CountDownTimer;//刷卡流程计时器

    /**
     * Built once in cardPosControllerBuild and reused when Bluetooth is turned back on; onDestroy
     * stops it.
     */
    private CardPosController cardPosController;
    /**
     * Assigned only in the CARD_SWIP_SUCCESS case; every later step reads card number, type,
     * tracks and point service from it, so those steps assume a card has been read.
     */
    private CardPosBean cardSwip;//刷卡读取实体

    /**
     * Terminal configuration held by the application: device type, Bluetooth name and address, pos
     * id, term id and term MAC, all sent with reader or server calls.
     */
    private CardPointInfoBean posCardBean;//配置信息
    /**
     * Replaced in UserOauth right before the order request, so the order carries the member's
     * current bank details.
     */
    private UserInfoBean userInfoBean;

    /**
     * Registers a Bluetooth broadcast receiver that reports to mDataHandler; it is unregistered in
     * onDestroy.
     */
    private StateBuletoochUtils stateBuletoochUtils;//蓝牙工具类
    /**
     * Set from the device-info entry "isSupportedPINPad"; it decides whether the PIN is taken on
     * the reader or in the on-screen pad, and which countdown text shows. It stays false if the
     * entry is missing.
     */
    private boolean isKeyBoard;//设备是否带密码键盘

    /**
     * File name the signature image is saved under in SignName and that the sales slip is told to
     * show through setImgPath.
     */
    private String SIGN_ORDER_IMG_T1 = "signOrderImg.png";
    /**
     * Slip image returned by SignOrderActivity in the extra "requestUploadSignImgBase64"; both
     * payment bodies send it as signBillImage.
     */
    private String imgBase64; //签名
    /**
     * Encrypted PIN from GET_PIN_SUCCESS. Flash pay sends "" in its place, and an empty value also
     * rewrites the card's point service in that case.
     */
    private String encryptionPassword;//加密后的交易密码
    /**
     * Bank name from the 0x127 BIN response, printed on the sales slip.
     */
    private String bankCardName;//银行名称
    /**
     * Bank code from the 0x127 BIN response; payQuickStatusQuery needs it, so the pre-check BIN
     * query must finish first.
     */
    private String bankCardCode;//银行编码

    /**
     * Full-screen signature dialog; toPay dismisses it, and its back button dismisses it and
     * clears this field.
     */
    private Dialog mSignDialog;//签名dialog

    /**
     * Starts as the saved trade amount. Case 0x144 replaces it with the amount on the created
     * order, and the merchant query, slip and payment use that value from then on.
     */
    private String tradeAmount;// 交易金额
    /**
     * Required at start for every trade type except quick pay; startPay overwrites it for payType
     * 1 or 2 from shared preferences before the order is created.
     */
    private String tradeBizCode; //交易编码
    /**
     * Used only as the merchant type of the optional-merchant lookup for D0_COLLECTION_MERCHANTS.
     */
    private String tradeMerchantsType;//交易商户类型
    /**
     * Comes from the saved trade data and is replaced by the order's trade_no in case 0x144; the
     * payment request sends it, or "" when it is empty.
     */
    private String tradeNo; //交易单号
    /**
     * One of the TradeData constants; fixed after InitView, it selects which card checks, merchant
     * lookup and result code apply.
     */
    private int tradeType;//当前需要交易的操作流程-对应TradeData
    /**
     * Merchant id from detailMerchantQuery; goes into PayJsonBean as posAcqMerid for card-present
     * payments.
     */
    private String merchantId; //商超快捷-自选商户号
    /**
     * Quick merchant id from detailMerchantQuery; goes into PayJsonQuickBean as merchantId when
     * payType is 1.
     */
    private String merchantIdQucik; //无卡快捷-自选商户号
    /**
     * Card way sent with order creation; cardCheck sets it to "072" for flash pay and otherwise to
     * the card's point service at that moment.
     */
    private String D0CreateCardWay = "";// 主账号支付方式
    /**
     * Card id of the bound credit card whose number equals the swiped one, filled in case 0x130;
     * stays "" when none matches.
     */
    private String D0CredtaCardId = "";//信用卡id
    /**
     * Protocol id of a successful signing record, filled in case 0x149 and sent with order
     * creation; stays "" when no record supplied one.
     */
    private String protocolId = "";//签约协议id

    /**
     * Set only in case 0x154 before the VIP signing query and read by detailQuickSignData, which
     * does nothing when the value is neither 0 nor 1.
     */
    private int isSupportQuickPay = -1;//0 高费率  1 低费率--需要签约 ，其他 未判断

    /**
     * Mode stored by queryCreditMcr for when 0x130 arrives: 0 continues as an ordinary trade
     * (startPay(3) or a query of successful signings), 1 as a VIP trade (startPay(2) or a query of
     * all signings).
     */
    private int isQuickPayCreditMcr = -1;//查询已认证信用卡-0 普通交易   1 VIP交易
    /**
     * Mode stored by payQuickCredidCardSignQuery for when 0x149 arrives: 0 takes the first
     * returned record, 1 sorts the records into a state for detailQuickSignData.
     */
    private int isQuickCreditCardSignQuery = -1;//查询签约-0 普通交易   1 VIP交易

    /**
     * Routes the 0x127 BIN response: true after checkCardBin, so the card type is checked and bank
     * status queried; false after toPay, so the merchant lookup runs.
     */
    private boolean isQuickPayBin;//落单前是否进行了bin查询 只有快捷交易有此属性

    /**
     * Set by startPay and 0 until then, which is the value a T1 deposit keeps. Value 1 selects the
     * PAY_NEW_NO_CARD body, any other value the PAY_IPOS body; for quick pay it also picks the
     * merchant query and the result code.
     */
    private int payType; //1- 无卡快捷 2-有卡商超

    /**
     * Sets up the screen, loads the trade and starts the reader. The handler is created and
     * registered before the Bluetooth helper and controller receive it, so their first callbacks
     * have somewhere to go.
     */
    @Override
    protected void InitView() {
        super.InitView();
        binding = DataBindingUtil.setContentView(ThisActivity, R.layout.activity_card_swip_pay);
        binding.cardSwipPayTitle.TitleLeft.setOnClickListener(this);
        binding.cardSwipPayTitle.TitleLeftView.setBackgroundResource(R.mipmap.back_white);
        binding.cardSwipPayTitle.TitleTxt.setText(getResources().getString(R.string.swipingCard));
        binding.cardSwipPayTitle.TitleTxt.setTextColor(getResources().getColor(R.color.White));

        // Reads posId straight from the application because the posCardBean field is assigned only
        // further down.
        binding.cardSwipPaySn.setText("[ " + PosTradingApplication.posCardBean().getPosId() + " ]");

        // Starts the 30-second connect countdown in mode 1; BLUETOOTH_CONNECT_SUCCESS cancels it.
        showSwipCardWaitStateView(1);

        // The trade arrives as JSON stored in shared preferences under "tradeingData" and is
        // parsed with the custom Gson helper.
        TradeData tradeDate = GsonCustom.Gson(ThisActivity, PosTradingApplication.spfUtils.getSpfString("tradeingData"), TradeData.class);
        tradeType = tradeDate.getTradeType();
        tradeAmount = tradeDate.getMoney();
        tradeBizCode = tradeDate.getBizCode();
        tradeNo = tradeDate.getTradeNo();
        tradeMerchantsType = tradeDate.getMechatnsType();

        // A missing amount closes the screen before any handler, receiver or reader exists;
        // onDestroy's null checks cover that early exit.
        if (Utils.isEmpty(tradeAmount)) {
            Utils.Toast(getResources().getString(R.string.dataError), ThisActivity);
            finish();
            return;
        }
        // Quick pay may arrive without a biz code because startPay later loads one from
        // preferences.
        if (tradeType != TradeData.D0_QUICK_PAY && Utils.isEmpty(tradeBizCode)) {
            Utils.Toast(getResources().getString(R.string.dataError), ThisActivity);
            finish();
            return;
        }
        Utils.LogDD(TAG, tradeType + "==" + tradeAmount + "==" + tradeBizCode + "==" + tradeNo + "===" + tradeMerchantsType);
        mDataHandler = new dataHandler();
        // Registering the handler makes every HTTP response arrive as a message in dataHandler;
        // this screen shows and cancels its own loading dialog around requests.
        mHttpRequest.RegistHandler(mDataHandler);
        mHttpRequest.SetDialog(false);
        //配置信息
        posCardBean = PosTradingApplication.posCardBean();
        //个人信息
        userInfoBean = PosTradingApplication.userInfo();

        // The Bluetooth helper needs the handler, so it is built after the handler exists and
        // before the reader starts.
        stateBuletoochUtils = new StateBuletoochUtils(this, mDataHandler);
        stateBuletoochUtils.registBuletoochReceive();
        cardPosControllerBuild();

        //卡提示动画显示
        cardHintShow();
    }

    /**
     * Creates the controller once and starts the reader only when Bluetooth is on.
     * onActivityResult calls it again after the enable request; the null check keeps the existing
     * controller and isOpenBluetooch decides afresh whether to start.
     */
    private void cardPosControllerBuild() {
        if (cardPosController == null)
            cardPosController = new CardPosController(this, getApplicationContext(), posCardBean.getDeviceType(), mDataHandler);

        /*开启程序 检测蓝牙连接*/
        if (cardPosController.isOpenBluetooch())
            cardPosController.StartPos(posCardBean.getBluetoothName(), posCardBean.getBluetoothAddress());
    }

    /**
     * Only the title bar's back button is handled; closing the screen runs onDestroy, which stops
     * the timer and the reader.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.TitleLeft:
                finish();
                break;

        }
    }

    /**
     * 展示gif刷卡动画
     */
    private void cardHintShow() {
        // Flash pay shows only the contactless animation, enlarged to fit the screen. On a
        // 1080-pixel-wide screen the frame is (int)(1080/1.7) = 635 pixels square and the inner
        // image (int)(1080/2.2) = 490.
        if (tradeType == TradeData.D0_FLASH_PAY) {
            binding.cardSwipPayMcrLayout.setVisibility(View.GONE);
            binding.cardSwipPayMcrTxt.setVisibility(View.GONE);
            binding.cardSwipPayIccLayout.setVisibility(View.GONE);
            binding.cardSwipPayIccTxt.setVisibility(View.GONE);

            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int screen_width = metrics.widthPixels;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.width = layoutParams.height = (int) (screen_width / 1.7);
            // The 50 top margin is in raw pixels, not density-independent units.
            layoutParams.setMargins(0, 50, 0, 0);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            binding.cardSwipPayNfcLayout.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams1.width = layoutParams1.height = (int) (screen_width / 2.2);
            layoutParams1.gravity = Gravity.CENTER;
            binding.cardSwipPayNfc.setLayoutParams(layoutParams1);

            binding.cardSwipPayNfcTxt.setTextSize(16);
            // Flash pay passes null for the two hidden card-type views and supplies only the
            // contactless one.
            posTradingUtils.setGifSwip(ThisActivity, null, null, binding.cardSwipPayNfc);
        } else {
            // Other trade types pass all three views for their animations.
            posTradingUtils.setGifSwip(ThisActivity, binding.cardSwipPayMcr, binding.cardSwipPayIcc, binding.cardSwipPayNfc);
        }
    }

    /**
     * 对不同交易方式进行不同处理
     */
    private void doD0Pay() {
        // Runs the same checks as the CARD_SWIP_SUCCESS case; here it is reached from case 0x1333
        // after a BIN response. The service code must have at least one character or substring
        // throws.
        String ServiceCode = cardSwip.getServiceCode();

        // 刷卡方式校验
        if (TradeData.D0_FLASH_PAY == tradeType && !cardSwip.getType().equals("NFC")) {
            new AlertDialog(ThisActivity)
                    .setCancelable(false, false)
                    .setTitle(getResources().getString(R.string.alertDialogTitle))
                    .setShowMsg(getResources().getString(R.string.swipingCardSwipCardHint1))
                    .setConfirmButton(getResources().getString(R.string.confirm), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    }).show();
            return;
        }

        // 服务码首位为2或6时提示并结束
        if (ServiceCode.substring(0, 1).equals("2")
                || ServiceCode.substring(0, 1).equals("6")) {

            new AlertDialog(ThisActivity)
                    .setCancelable(false, false)
                    .setTitle(getResources().getString(R.string.alertDialogTitle))
                    .setShowMsg(getResources().getString(R.string.swipingCardSwipCardHint))
                    .setConfirmButton(getResources().getString(R.string.confirm), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    }).show();
        } else {
            // T1 deposit skips authentication and order creation and goes straight to the PIN,
            // leaving payType at 0 so the PAY_IPOS body is used.
            if (TradeData.T1_DEPOSIT == tradeType) {
                inputPassword();
            } else if (TradeData.D0_COLLECTION == tradeType || TradeData.D0_COLLECTION_MERCHANTS == tradeType || TradeData.D0_FLASH_PAY == tradeType) {
                // A magnetic-stripe read must first prove the card is authenticated or signed; the
                // credit-card query runs in ordinary mode 0.
                if (cardSwip.getType().equals("MCR")) {
                    queryCreditMcr(0);
                } else {
                    // Card types other than MCR, ICC or NFC match no branch, so nothing further
                    // happens and the screen stays open.
                    if (cardSwip.getType().equals("ICC") || cardSwip.getType().equals("NFC")) { //非磁条卡交易无需签约
                        Utils.LogDD(TAG, "非磁条卡交易");
                        startPay(3);
                    }
                }
            } else if (TradeData.D0_QUICK_PAY == tradeType) {
                // Quick pay starts with a BIN pre-check that rejects debit cards and leads to the
                // bank status query.
                checkCardBin();
            }
        }
    }

    //新线程中执行
    private void runTask(Runnable r) {
        // Each call gets a new plain thread so the blocking reader API stays off the UI thread;
        // results come back only through the handler.
        new Thread(r).start();
    }

    /**
     * 获取设备信息 组装回调
     */
    private void obtainDeviceInfo() {
        // Runs on a worker thread; FETCH_DEVICE_INFO_SUCCESS or FETCH_DEVICE_INFO_FAIL reports the
        // outcome.
        runTask(new Runnable() {
            @Override
            public void run() {
                cardPosController.PosGetDeviceInfo();
            }
        });
    }

    /**
     * 拿到配置信息-去请求密钥
     */
    private void parseDeviceInfo(Message msg) {
        // msg.obj is cast unchecked to a String map. Whatever the entries hold, the POS sign-in
        // request is sent, and its response arrives as case 0x139.
        Map<String, String> deviceInfo = (Map<String, String>) msg.obj;
        for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
            String iteKey = entry.getKey();
            if ("isSupportedPINPad".equals(iteKey)) {
                // "NO" or "false" means no PIN pad; any other value, for example "YES" or "true",
                // marks the reader as having one.
                if (entry.getValue().equals("NO") || entry.getValue().equals("false")) {//自研设备
                    isKeyBoard = false;
                } else {//键盘
                    isKeyBoard = true;
                }
            }
        }
        HttpInterfaceMethod.getInstance().posSign(mHttpRequest, posCardBean.getPosId());
    }

    /**
     * Loads the track and PIN keys from the sign-in response into the reader. Each check value is
     * cut to its first eight characters, so a shorter value throws before the reader is called.
     */
    private void doLoadWorkKey(PosSignBean posSignBean) {
        Utils.LogDD(TAG, "posSignBean=" + GsonCustom.Instant().toJson(posSignBean));
        final String tmkTrack = posSignBean.getTmk_tarck();
        final String tmkTrackCheckVlues = posSignBean.getTmk_tarck_check_value();
        final String tmkPin = posSignBean.getTmk_pin();
        final String tmkPinCheckValues = posSignBean.getTmk_pin_check_value();
        // UPDATE_WORK_KEY_SUCCESS then starts card detection; UPDATE_WORK_KEY_FAIL only shows a
        // message.
        cardPosController.PosUpdateWorkKey(tmkTrack, tmkTrackCheckVlues.substring(0, 8), tmkPin, tmkPinCheckValues.substring(0, 8));
    }

    /*检测是否能刷卡*/
    private void checkCard() {
        // Converts the amount to cents for the reader. "12.345" rounds half-up to 12.35, times 100
        // is 1235; intValue keeps only the low 32 bits, so the amount must stay below 21474836.48.
        runTask(new Runnable() {
            @Override
            public void run() {
                try {
                    //交易金额，以分为单位
                    Utils.LogDD(TAG, "开始消费。。。金额：" + tradeAmount);
                    int MoneyInt = new BigDecimal(tradeAmount).setScale(2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100)).intValue();
                    cardPosController.PosCheckCard(MoneyInt);
                } catch (Exception ex) {
                    Utils.LogDD(TAG, getResources().getString(R.string.swipingCardCheckFail) + ex.getMessage());
                }
            }
        });
    }

    /**
     * Mode 1 shows the connect countdown and mode 2 the swipe countdown; any other mode starts the
     * timer without updating text. The mode-2 text depends on the PIN pad and on whether the trade
     * is flash pay.
     */
    private void showSwipCardWaitStateView(final int countDownNumber) {
        CountDownDrawableStop();
        CountDownTimer = new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (countDownNumber == 1) {
                    // With 29500 ms left, (int)29500 / 1000 gives 29, so the label ends in
                    // "29s...". The cast applies before the division, which gives the same result
                    // for these positive values.
                    binding.cardSwipPayOperation.setText(getResources().getString(R.string.swipingCardCountDownConnect) + (int) millisUntilFinished / 1000 + "s...");
                } else if (countDownNumber == 2) {
                    if (isKeyBoard) {
                        if (tradeType == TradeData.D0_FLASH_PAY) {
                            binding.cardSwipPayOperation.setText(getResources().getString(R.string.swipingCardCountDownSwip3) + (int) millisUntilFinished / 1000 + "s...");
                        } else {
                            binding.cardSwipPayOperation.setText(getResources().getString(R.string.swipingCardCountDownSwip1) + (int) millisUntilFinished / 1000 + "s...");
                        }
                    } else {
                        binding.cardSwipPayOperation.setText(getResources().getString(R.string.swipingCardCountDownSwip2) + (int) millisUntilFinished / 1000 + "s...");
                    }
                }
            }

            @Override
            public void onFinish() {
                // Running out of time closes the screen without telling the reader or the server
                // anything.
                Utils.LogDD(TAG, "onFinish");
                CountDownDrawableStop();
                ThisActivity.finish();
            }
        };
        CountDownDrawableStart();
    }

    /******
     * 开始计时器
     ******/
    private void CountDownDrawableStart() {
        // Null check because onDestroy can run before any timer exists, when InitView finished
        // early.
        if (CountDownTimer != null) {
            CountDownTimer.start();
        }
    }

    /******
     * 暂停计时器
     ******/
    private void CountDownDrawableStop() {
        // The first call in showSwipCardWaitStateView happens before any timer has been created,
        // so the null check is needed.
        if (CountDownTimer != null) {
            CountDownTimer.cancel();
        }
    }

    /**
     * After a failed read, confirming restarts the last timer from a full 30 seconds in its
     * previous mode and asks the reader to detect a card again; cancelling closes the screen.
     */
    private void isReStartPboc() {
        new AlertDialog(ThisActivity)
                .setCancelable(false, false)
                .setTitle(getResources().getString(R.string.swipingCardFailTitle))
                .setShowMsg(getResources().getString(R.string.swipingCardFailContent))
                .setConfirmButton(getResources().getString(R.string.confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CountDownDrawableStart();
                        checkCard();
                    }
                })
                .setCacelButton(getResources().getString(R.string.cacel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ThisActivity.finish();
                    }
                }).show();
    }

    //1--准备交易参数
    private void cardCheck() {
        // Step 1 of order creation; it fixes the card way before the PIN step, so a later change
        // to the point service does not reach the order.
        D0CreateCardWay = tradeType == TradeData.D0_FLASH_PAY ? "072" : cardSwip.getPointService();

        UserOauth();
    }

    //2--刷新用户信息并创建订单
    private void UserOauth() {
        // Step 2 refreshes the member record and only then creates the order, so the order uses
        // current bank branch, holder and card number; the response arrives as case 0x144.
        Utils.LogDD(TAG, "创建订单==" + tradeAmount + "===" + tradeBizCode + "==" + D0CreateCardWay + "==" + D0CredtaCardId + "===" + protocolId);

        PosTradingApplication.refreshUserInfo(ThisActivity, new UserInfoListener() {
            @Override
            public void operation() {
                userInfoBean = PosTradingApplication.userInfo();

                HttpInterfaceMethod.getInstance().D0OrderCreate(mHttpRequest, tradeAmount, userInfoBean.getMember()
                        .getBank_branch_code(), tradeBizCode, userInfoBean.getMember()
                        .getCard_holder(), userInfoBean.getMember()
                        .getCard_no(), D0CredtaCardId, protocolId, D0CreateCardWay, posCardBean.getTermId(), posCardBean
                        .getTermMac());
            }
        }, false);
    }

    /**
     * 输入密码
     */
    private void inputPassword() {
        // Both branches end in PosInputPin: a reader with a PIN pad gets an empty string,
        // otherwise the value typed into the on-screen pad is passed along.
        binding.cardSwipPayOperation.setText(getResources().getString(R.string.swipingCardInputPasswordHint));
        if (isKeyBoard) {
            doStartPinInput("");
        } else {
            showPinInputDialog(binding.cardSwipPayOperation);
        }
    }

    /*密码键盘*/
    private void showPinInputDialog(View view) {
        //密码键盘弹窗
        PopEnterPassword.create(ThisActivity)
                .Confirm(new PopEnterPassword.GetConfirm() {
                    @Override
                    public void GetConfirm(String password) {
                        doStartPinInput(password);
                    }
                }).Cacel(new PopEnterPassword.Cacel() {
            @Override
            public void Cacel() {
                finish();
            }
        }).show(view);
    }

    /**
     * 调起pin控件时（手动输入的密码，自研无密码键盘的密码框输入），等待交易密码
     *
     * @param orignPassword
     */
    private void doStartPinInput(final String orignPassword) {
        // Runs on a worker thread; GET_PIN_SUCCESS returns the encrypted PIN.
        binding.cardSwipPayOperation.setText(getResources().getString(R.string.swipingCardWaitPassword));
        runTask(new Runnable() {
            @Override
            public void run() {
                cardPosController.PosInputPin(orignPassword);
            }
        });
    }

    /*电子签名*/
    private void SignName() {
        // Builds a new full-screen signature dialog on each call and replaces the field's previous
        // one.
        View viewSign = LayoutInflater.from(ThisActivity).inflate(R.layout.view_sign, null);
        mSignDialog = new Dialog(ThisActivity, R.style.dialogFullscreen);
        mSignDialog.setContentView(viewSign);
        Window window = mSignDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        // Shows the dialog only if it is not already visible.
        if (mSignDialog != null && !mSignDialog.isShowing())
            mSignDialog.show();

        TextView signTitle = (TextView) mSignDialog.findViewById(R.id.TitleTxt);
        signTitle.setText(getResources().getString(R.string.swipingCard));
        signTitle.setTextColor(getResources().getColor(R.color.White));
        mSignDialog.findViewById(R.id.TitleLeftView).setBackgroundResource(R.mipmap.back_white);
        mSignDialog.findViewById(R.id.TitleLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Backing out of the signature closes the screen and drops the dialog, so the
                // trade stops before the merchant lookup.
                finish();
                mSignDialog.dismiss();
                mSignDialog = null;
            }
        });
        mSignDialog.findViewById(R.id.viewSignClear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SignView) mSignDialog.findViewById(R.id.viewSignView)).reset();
            }
        });
        mSignDialog.findViewById(R.id.viewSignConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A signature counts only when the SignView static flags report a touch and a
                // slide with a horizontal distance above zero; a single tap fails and keeps the
                // dialog open with a hint.
                if (SignView.isTouch && SignView.isTouchslide && !(SignView.DistanceX <= 0)) {
                    ((SignView) mSignDialog.findViewById(R.id.viewSignView)).saveImage(SIGN_ORDER_IMG_T1);
                    // The image is saved before the busy check; if the check reports busy, the
                    // click returns without paying and the dialog stays.
                    if (posTradingUtils.onclickBusyness(ThisActivity))
                        return;
                    // Reset so that the BIN response that toPay asks for is read as the merchant
                    // lookup rather than the quick-pay pre-check.
                    isQuickPayBin = false;
                    // The loading dialog is cancelled by the next message the handler receives.
                    Utils.ShowLoadingDialog(ThisActivity);
                    toPay();
                } else {
                    Utils.Toast(getResources().getString(R.string.swipingCardSignHint), ThisActivity);
                }
            }
        });

    }

    /**
     * 解析商户信息并跳转签购单界面
     */
    private void detailMerchantQuery(Map<String, Object> map) {
        // A null map leaves the screen as it is with no slip. Both merchant ids are stored here
        // for the payment body, and the slip combines them with the card, amount, bank name and
        // signature file.
        if (map != null) {
            PosMerchantQuery posMerchantQuery = GsonCustom.Gson(ThisActivity, GsonCustom.Instant().toJson(map), PosMerchantQuery.class);
            merchantId = posMerchantQuery.getPos_acq_model().getMerchant_id();
            merchantIdQucik = posMerchantQuery.getPos_acq_model().getQuick_merchant_id();
            SignOrderShowBean signOrderShowBean = new SignOrderShowBean();
            signOrderShowBean.setTerminalNo(posMerchantQuery.getPos_acq_model().getTerminal_no());
            signOrderShowBean.setAcqNo(posMerchantQuery.getPos_acq_model().getAcq_no());
            signOrderShowBean.setBatchNo(posMerchantQuery.getPos_acq_model().getBatch_no());
            signOrderShowBean.setTerminalSn(posMerchantQuery.getPos_acq_model().getTerminal_sn());
            signOrderShowBean.setCardOrg(posMerchantQuery.getPos_acq_model().getCard_org());
            signOrderShowBean.setCardNum(cardSwip.getCardNumber());
            signOrderShowBean.setAmount(tradeAmount);
            signOrderShowBean.setImgPath(SIGN_ORDER_IMG_T1);
            signOrderShowBean.setBankName(bankCardName);

            Intent intentPosMarchntQuery = new Intent(ThisActivity, SignOrderActivity.class);
            intentPosMarchntQuery.putExtra("posMarchantQuery", signOrderShowBean);
            // Request code 0x04 brings the slip's result back to onActivityResult, which sends the
            // payment.
            startActivityForResult(intentPosMarchntQuery, 0x04);
        }
    }


    /*签名*/
    private void toPay() {
        // Shows the paying hint in the serial-number label; the signature dialog is closed before
        // the lookup starts.
        binding.cardSwipPaySn.setText(getResources().getString(R.string.swipingCardPayHint));
        if (mSignDialog != null && mSignDialog.isShowing())
            mSignDialog.dismiss();

        // The sales slip shows the signature saved under SIGN_ORDER_IMG_T1, and the slip's image
        // becomes imgBase64, which doSendCardInfoToServer puts into the request.
        // 卡BIN(0x127) -> 商户查询(0x140) -> 签购单(0x04) -> 支付
        HttpInterfaceMethod.getInstance().cardBinQuery(mHttpRequest, cardSwip.getCardNumber());
    }

    /**
     * Handles the two child screens this one starts.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0x1234 matches the Bluetooth-enable request; the reader connects once it is on.
        if (requestCode == 0x1234) {
            // Runs whatever the user chose; if Bluetooth stayed off, cardPosControllerBuild finds
            // it off and starts nothing.
            cardPosControllerBuild();
        }
        // The confirmed sales slip is the signed bill the payment carries; backing out of it pays nothing.
        if (requestCode == 0x04) {
            if (resultCode == RESULT_OK && data != null) {
                // Only a confirmed slip with data sends the payment; any other result closes the
                // screen.
                imgBase64 = data.getStringExtra("requestUploadSignImgBase64");
                doSendCardInfoToServer();
            } else {
                finish();
            }
        }
    }

    /**
     * 拿到用户信息与密码+签名密码
     */
    private void doSendCardInfoToServer() {
        // tradeCode is always "", so the last argument is tradeNo when set and "" otherwise.
        String tradeCode = "";
        // 无卡快捷
        if (payType == 1) {
            PayJsonQuickBean payJsonQuickBean = new PayJsonQuickBean();
            payJsonQuickBean.setPayCardNo(cardSwip.getCardNumber());
            payJsonQuickBean.setSignBillImage(imgBase64);
            payJsonQuickBean.setMerchantId(merchantIdQucik);

            // Each identifier is read twice, once to test and once to use; an empty value becomes
            // "" so the length checks below work.
            String imei = Utils.isEmpty(SystemUtil.getInstance().getIMEI(ThisActivity, 0)) ? "" :
                    SystemUtil.getInstance().getIMEI(ThisActivity, 0);

            String imsi = Utils.isEmpty(SystemUtil.getInstance().getIMSI(ThisActivity)) ? "" :
                    SystemUtil.getInstance().getIMSI(ThisActivity);

            String iccid = Utils.isEmpty(SystemUtil.getInstance().getICCID(ThisActivity)) ? "" :
                    SystemUtil.getInstance().getICCID(ThisActivity);

            String ip = Utils.isEmpty(SystemUtil.getInstance().getIP()) ? "" :
                    SystemUtil.getInstance().getIP();

            String mac = Utils.isEmpty(SystemUtil.getInstance().getMacAddress(ThisActivity)) ? "" :
                    SystemUtil.getInstance().getMacAddress(ThisActivity).replace(":", "");

            String wifiMac = Utils.isEmpty(SystemUtil.getInstance().getWifiMac(ThisActivity)) ? "" :
                    SystemUtil.getInstance().getWifiMac(ThisActivity).replace(":", "");

            PayJsonQuickBean.DeviceInfoBean deviceInfoBean = new PayJsonQuickBean.DeviceInfoBean();
            // Values outside the expected length are sent empty: an IMEI must be exactly 15
            // characters, an IMSI at most 15, an ICCID exactly 20 and an IP at most 45. A MAC such
            // as "AA:BB:CC:DD:EE:FF" loses its colons and is kept because it is then 12
            // characters.
            deviceInfoBean.setImei(imei.length() != 15 ? "" : imei);// 移动设备国际识别码 15位
            deviceInfoBean.setImsi(imsi.length() > 15 ? "" : imsi);// 国际移动用户识别码 15位
            deviceInfoBean.setIccid(iccid.length() != 20 ? "" : iccid);// SIM卡卡号 20位
            deviceInfoBean.setIp(ip.length() > 45 ? "" : ip);// ip地址 移动ip 45位
            deviceInfoBean.setMac(mac.length() != 12 ? "" : mac);// 当前手机mac地址 12位
            deviceInfoBean.setWifimac(wifiMac.length() != 12 ? "" : wifiMac);// 当前手机wifi mac地址 12位
            // GPS is left empty here; the position goes as separate longitude and latitude
            // arguments from LocationService.
            deviceInfoBean.setGps("");
            payJsonQuickBean.setDeviceInfo(deviceInfoBean);

            PayJsonQuickBean.PaymentTerminalInfoBean paymentTerminalInfoBean = new PayJsonQuickBean.PaymentTerminalInfoBean();
            // Terminal type and number are fixed values, not read from the device.
            paymentTerminalInfoBean.setPaymentTerminalType("02");
            paymentTerminalInfoBean.setPaymentTerminalNo("");
            payJsonQuickBean.setPaymentTerminalInfo(paymentTerminalInfoBean);

            Utils.ShowLoadingDialog(ThisActivity);
            // The response arrives as case 0x141.
            HttpInterfaceMethod.getInstance().posTradingToPay(mHttpRequest,
                    LocationService.LongitudeGet(),
                    LocationService.LatitudeGet(),
                    "PAY_NEW_NO_CARD",
                    GsonCustom.Instant().toJson(payJsonQuickBean),
                    posCardBean.getTermId(),
                    posCardBean.getTermMac(),
                    !Utils.isEmpty(tradeNo) ? tradeNo : tradeCode);
        } else {
            PayJsonBean payJsonBean = new PayJsonBean();
            // The reader's pos id is sent as the KSN; track 3 length and the working key are fixed
            // "0" strings.
            payJsonBean.setKsn(posCardBean.getPosId());
            payJsonBean.setCardNo(cardSwip.getCardNumber());
            // Flash pay sends no PIN, matching its contactless read.
            payJsonBean.setEncPin(tradeType == TradeData.D0_FLASH_PAY ? "" : encryptionPassword);
            payJsonBean.setEncTrack2(cardSwip.getEncTrack2());
            payJsonBean.setEncTrack3(cardSwip.getEncTrack3());
            payJsonBean.setTrack2Length(cardSwip.getTrack2Length());
            payJsonBean.setTrack3Length("0");
            payJsonBean.setEncWorkingKey("0");
            payJsonBean.setSignBillImage(imgBase64);
            // Flash pay sends "072" as point service; otherwise the card's value is used, which
            // may have been rewritten in GET_PIN_SUCCESS.
            payJsonBean.setPointService(tradeType == TradeData.D0_FLASH_PAY ? "072" : cardSwip.getPointService());
            payJsonBean.setIc(cardSwip.getIc());
            payJsonBean.setCardExpDate(cardSwip.getCardExpDate());
            payJsonBean.setCardSn(cardSwip.getCardSn());
            payJsonBean.setPosAcqMerid(merchantId);

            Utils.ShowLoadingDialog(ThisActivity);
            HttpInterfaceMethod.getInstance().posTradingToPay(mHttpRequest,
                    LocationService.LongitudeGet(),
                    LocationService.LatitudeGet(),
                    "PAY_IPOS",
                    GsonCustom.Instant().toJson(payJsonBean),
                    posCardBean.getTermId(),
                    posCardBean.getTermMac(),
                    !Utils.isEmpty(tradeNo) ? tradeNo : tradeCode);
        }
    }

    /**
     * 跳转交易结果页
     *
     * @param payResult        code
     * @param payResultConntent 信息
     */
    private void gotoPayResultActivity(String payResult, String payResultConntent) {
        // The reader is told to confirm the transaction before leaving, whatever the result; the
        // result screen receives the code and message and this screen finishes.
        cardPosController.PosConfirmTransaction();
        Intent intentData = new Intent(ThisActivity, ConfigResultActivity.class);
        intentData.putExtra("configResult", payResult);
        intentData.putExtra("configResultContent", payResultConntent);
        startActivity(intentData);
        this.finish();
    }

    //银行卡BIN-快捷交易
    private void checkCardBin() {
        // Marks the next BIN response as the quick-pay pre-check; SignName resets the flag before
        // toPay.
        isQuickPayBin = true;

        HttpInterfaceMethod.getInstance().cardBinQuery(mHttpRequest, cardSwip.getCardNumber());
    }

    //银行卡BIN-常规交易
    private void checkCardBin1(String cardNumber) {
        // Asks for a BIN lookup through cardBinQuery1 for the number passed in, which need not be
        // the swiped card.
        HttpInterfaceMethod.getInstance().cardBinQuery1(mHttpRequest, cardNumber);
    }

    //查询快捷银行状态
    private void payQuickStatusQuery() {
        // Needs bankCardCode from the pre-check; the QUICK_STATUS_QUERY response is handled in
        // case 0x154.
        HttpInterfaceMethod.getInstance().quickStatusQuery(mHttpRequest, bankCardCode);
    }

    /**
     * 查询已认证的信用卡
     * 普通交易 isQuickPayCreditMcr =0
     * VIP交易 isQuickPayCreditMcr =1
     */
    private void queryCreditMcr(int isQuickPayCreditMcr) {
        // The mode is kept in a field because the answer arrives later in case 0x130, which
        // decides by it.
        this.isQuickPayCreditMcr = isQuickPayCreditMcr;

        HttpInterfaceMethod.getInstance().creditCardQuery(mHttpRequest, 1);
    }

    /**
     * 查询快捷签约
     * 普通交易-只查询签约成功的 isQuickCreditCardSignQuery =0
     * VIP交易-查询全部签约 isQuickCreditCardSignQuery =1
     */
    private void payQuickCredidCardSignQuery(int isQuickCreditCardSignQuery) {
        // A mode other than 0 or 1 sends no request, and the flow stops there.
        this.isQuickCreditCardSignQuery = isQuickCreditCardSignQuery;
        if (isQuickCreditCardSignQuery == 0) {
            HttpInterfaceMethod.getInstance().quickCreditCardSignQuery(mHttpRequest, getResources().getString(R.string.organizationId),
                    cardSwip.getCardNumber(), QuickCardSignStatus.SUCCESS.key);
        }
        if (isQuickCreditCardSignQuery == 1) {
            HttpInterfaceMethod.getInstance().quickCreditCardSignQuery(mHttpRequest, getResources().getString(R.string.organizationId),
                    cardSwip.getCardNumber(), "");
        }
    }

    /**
     * @param signState 0-已签约成功， 1-签约失败  -1-无签约记录
     * @param isMyself  是否是本人
     *                  主要处理快捷支付业务   备注-isSupportQuickPay已经有值
     */
    private void detailQuickSignData(int signState, boolean isMyself) {
        // High rate: no record or a failed signing sends the user to bind the card, and success
        // pays as card-present (2). Low rate: no record queries signing intent, failure offers to
        // sign, and success pays no-card (1) only for the user's own card, card-present (2)
        // otherwise.
        Utils.LogDD(TAG, "signState=" + signState + "----isMyself=" + isMyself);
        switch (signState) {
            case -1://-1-无签约记录
                if (isSupportQuickPay == 0) {//高费率 磁条卡未认证未签约
                    Utils.LogDD(TAG, "VIP交易-高费率-磁条卡-未认证未签约");
                    StartToBind();
                } else if (isSupportQuickPay == 1) {//低费率
                    Utils.LogDD(TAG, "VIP交易-低费率-查询是否有签约意向");
                    payQuickIntendQuery();
                }
                break;
            case 0://0-已签约成功
                if (isSupportQuickPay == 0) {
                    //高费率 磁条卡-
                    Utils.LogDD(TAG, "VIP交易-高费率-磁条卡-有卡交易");
                    startPay(2);
                } else if (isSupportQuickPay == 1) {
                    if (isMyself) {//VIP交易-低费率-无卡快捷
                        Utils.LogDD(TAG, "VIP交易-低费率-无卡快捷");
                        startPay(1);
                    } else {//VIP交易-低费率-有卡交易
                        Utils.LogDD(TAG, "VIP交易-低费率-有卡交易-非本人");
                        startPay(2);
                    }
                }
                break;
            case 1://1-签约失败
                if (isSupportQuickPay == 0) {//高费率 磁条卡
                    Utils.LogDD(TAG, "VIP交易-高费率-磁条卡-未认证未签约");
                    StartToBind();
                } else if (isSupportQuickPay == 1) {//低费率
                    Utils.LogDD(TAG, "VIP交易-低费率--未认证未签约");
                    new AlertDialog(ThisActivity)
                            .setCancelable(false, false)
                            .setShowMsg(getResources().getString(R.string.quickPayHintSignFail))
                            .setCacelButton(getResources().getString(R.string.quickPayHintBackHome), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ActivityManagers.getInstance().finishActivity(TradingCollectActivity.class);
                                    finish();
                                }
                            }).setConfirmButton(getResources().getString(R.string.quickPayHintBind), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toSignPage();
                        }
                    }).show();
                }

                break;
        }
    }


    /**
     * 未签约 立即绑卡
     * 普通认证
     */
    private void StartToBind() {
        // Passes the card number to the binding screen and closes this one, so the trade has to be
        // started again after binding.
        Intent intent = new Intent(ThisActivity, CreditCardAddActivity.class);
        intent.putExtra("creditCardToBind", cardSwip.getCardNumber());
        startActivity(intent);
        finish();
    }

    /**
     * 查询意向签约
     */
    private void payQuickIntendQuery() {
        // Sends the signing-intent query; the answer is handled in case 0x152.
        HttpInterfaceMethod.getInstance().qucikIntendQuery(mHttpRequest, cardSwip.getCardNumber(), getResources().getString(R.string.organizationId));
    }

    /**
     * 选择去签约，或登记签约意向
     */
    private void seleteToSign() {
        // Confirm opens the signing screen; back registers a signing intent through quickIntendAdd
        // instead of paying.
        new AlertDialog(ThisActivity)
                .setTitle(getResources().getString(R.string.alertDialogTitle))
                .setShowMsg(getResources().getString(R.string.quickPayToSign))
                .setConfirmButton(getResources().getString(R.string.quickPayToSignBind), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toSignPage();
                    }
                }).setCacelButton(getResources().getString(R.string.back), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HttpInterfaceMethod.getInstance().quickIntendAdd(mHttpRequest, cardSwip.getCardNumber(), getResources()
                        .getString(R.string.organizationId));
            }
        }).show();
    }

    /**
     * 签约
     */
    private void toSignPage() {
        // Passes the card number to the signing screen and closes this one; the trade ends here.
        Intent intent = new Intent(ThisActivity, QuickPayCreditSignActivity.class);
        intent.putExtra("creditCardToSign", cardSwip.getCardNumber());
        startActivity(intent);
        finish();
    }


    /**
     * @param payType = 1 无卡快捷  2 有卡快捷-商超 3-常规交易
     */
    private void startPay(int payType) {
        // payType is stored for the merchant query, payment body and result code. For example
        // startPay(2) loads the "quickPayHaveCard" preference as tradeBizCode, while startPay(3)
        // keeps the code from the saved trade.
        Utils.LogDD(TAG, "交易方式==" + payType + "     1 - 无卡快捷 2 - 有卡商超   3-正常交易");
        if (payType == 1 || payType == 2) {
            tradeBizCode = payType == 1 ? PosTradingApplication.spfUtils.getSpfString("quickPayNoCard") :
                    payType == 2 ? PosTradingApplication.spfUtils.getSpfString("quickPayHaveCard") : "";
        }
        this.payType = payType;
        cardCheck();
    }

    /**
     * Stops the timer, reader and Bluetooth receiver before the superclass tears down the
     * activity; each has a null check in case InitView returned early.
     */
    @Override
    protected void onDestroy() {
        /*停止定时器*/
        CountDownDrawableStop();
        if (cardPosController != null) cardPosController.StopPos();
        if (stateBuletoochUtils != null) stateBuletoochUtils.unRegistBuletoochReceive();

        super.onDestroy();
    }

    /**
     * Runs the flow: each case is one device event or server response and starts the next request.
     * Every message first cancels the loading dialog, including reader events that arrive while a
     * request is pending.
     */
    private class dataHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            Utils.CancelLoadingDialog();
            switch (msg.what) {
                case MySwipeICCDelegate.BLUETOOTH_CONNECT_SUCCESS://读取设备是否连接成功
                    // Cancels the connect countdown, then reads device info on a worker thread.
                    CountDownDrawableStop();
                    cardPosController.PosCheckDevice();
                    binding.cardSwipPayOperation.setText(getResources().getString(R.string.swipingCardConnectSuccess));
                    obtainDeviceInfo();
                    break;

                // Device info gives the PIN-pad flag and triggers the sign-in request for keys.
                case MySwipeICCDelegate.FETCH_DEVICE_INFO_SUCCESS://拿到配置信息，获取密钥
                    binding.cardSwipPayOperation.setText(getResources().getString(R.string.swipingCardDeviceInfoSuccess));
                    parseDeviceInfo(msg);
                    break;

                // Keys are loaded, so card detection can begin.
                case MySwipeICCDelegate.UPDATE_WORK_KEY_SUCCESS://开始检测刷卡
                    checkCard();
                    break;

                // Only shows the failure; the connect countdown was already cancelled, so the
                // screen stays until the user backs out.
                case MySwipeICCDelegate.UPDATE_WORK_KEY_FAIL://密钥加载失败
                    binding.cardSwipPayOperation.setText(getResources().getString(R.string.swipingCardKeyFail));
                    break;

                case MySwipeICCDelegate.GET_PIN_SUCCESS: //拿到交易密码
                    binding.cardSwipPayOperation.setText(getResources().getString(R.string.swipingCardInputPassword));
                    // When the PIN is empty, the point service is rewritten before the signature
                    // step: an IC_NFC swipe gets "052" for a chip read or "072" otherwise, and any
                    // other swipe type gets "022".
                    encryptionPassword = (String) msg.obj;

                    if (cardSwip != null && TextUtils.isEmpty(encryptionPassword)) {
                        if (cardSwip.getSwipeType().equals("IC_NFC")) {
                            cardSwip.setPointService(cardSwip.isIcc() ? "052" : "072");
                        } else {
                            cardSwip.setPointService("022");
                        }
                    }

                    SignName();
                    break;

                // The reader now waits for a card, so the 30-second swipe countdown starts in mode
                // 2.
                case MySwipeICCDelegate.WAIT_FOR_SWIP_CARD://等待用户刷卡
                    Utils.LogDD(TAG, getResources().getString(R.string.swipingCardWaitSwip));
                    showSwipCardWaitStateView(2);
                    break;

                case MySwipeICCDelegate.CARD_SWIP_SUCCESS://读取卡数据
                    // A card was read: the countdown stops and the card is stored for every later
                    // step.
                    CountDownDrawableStop();
                    cardSwip = (CardPosBean) msg.obj;

                    String ServiceCode = cardSwip.getServiceCode();
                    // The same checks as doD0Pay run here on the fresh read.
                    if (TradeData.D0_FLASH_PAY == tradeType && !cardSwip.getType().equals("NFC")) {
                        new AlertDialog(ThisActivity)
                                .setCancelable(false, false)
                                .setTitle(getResources().getString(R.string.alertDialogTitle))
                                .setShowMsg(getResources().getString(R.string.swipingCardSwipCardHint1))
                                .setConfirmButton(getResources().getString(R.string.confirm), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        finish();
                                    }
                                }).show();
                    } else {
                        if (ServiceCode.substring(0, 1).equals("2")
                                || ServiceCode.substring(0, 1).equals("6")) {
                            new AlertDialog(ThisActivity)
                                    .setCancelable(false, false)
                                    .setTitle(getResources().getString(R.string.alertDialogTitle))
                                    .setShowMsg(getResources().getString(R.string.swipingCardSwipCardHint))
                                    .setConfirmButton(getResources().getString(R.string.confirm), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            finish();
                                        }
                                    }).show();
                        } else {
                            if (TradeData.T1_DEPOSIT == tradeType) {
                                inputPassword();
                            } else if (TradeData.D0_COLLECTION == tradeType || TradeData.D0_COLLECTION_MERCHANTS == tradeType || TradeData.D0_FLASH_PAY == tradeType) {
                                if (cardSwip.getType().equals("MCR")) {
                                    queryCreditMcr(0);//查询是否已认证
                                } else {
                                    if (cardSwip.getType().equals("ICC") || cardSwip.getType().equals("NFC")) { //非磁条卡交易无需签约
                                        Utils.LogDD(TAG, "非磁条卡交易");
                                        startPay(3);
                                    }
                                }
                            } else if (TradeData.D0_QUICK_PAY == tradeType) {
                                checkCardBin();
                            }
                        }
                    }
                    break;

                case MySwipeICCDelegate.CARD_SWIP_FAIL:
                    //刷卡失败
                    isReStartPboc();
                    break;

                case MySwipeICCDelegate.BLUETOOTH_DEVICE_POWER_OFF:
                    // The reader turned off, so the trade cannot continue.
                    Utils.Toast(getResources().getString(R.string.swipingCardDeviceOff), ThisActivity);
                    finish();
                    break;

                case MySwipeICCDelegate.SWIP_TIMEOUT:
                    //刷卡超时
                    Utils.Toast(getResources().getString(R.string.swipingCardSwipTimeOut), ThisActivity);
                    finish();
                    break;

                case MySwipeICCDelegate.FETCH_DEVICE_INFO_FAIL://读取设备信息失败，退出
                    Utils.Toast(getResources().getString(R.string.swipingCardDeviceInfoFail), ThisActivity);
                    finish();
                    break;

                case MySwipeICCDelegate.CHECK_ERROR: //预检测错误
                    Utils.Toast(getResources().getString(R.string.swipingCardCheckFail) + msg.obj, ThisActivity);
                    finish();
                    break;

                // Shows the text carried in msg.obj and stops the countdown.
                case 0x10://显示提示信息并停止计时
                    binding.cardSwipPayOperation.setText(msg.obj.toString());
                    CountDownDrawableStop();
                    break;

                case 0x140:// 商户查询
                    // A null map is ignored by detailMerchantQuery, and the flow stops there.
                    detailMerchantQuery(HttpInterfaceMethod.getInstance().isSuccessMap(HttpMethod.POS_MERCHANT_QUERY, msg.obj.toString(), true, ThisActivity));
                    break;

                case 0x139://POS 终端签到--读取密钥
                    // The sign-in response carries the keys; a null map stops the flow before any
                    // key load.
                    Map<String, Object> mapPosSign = HttpInterfaceMethod.getInstance().isSuccessMap(HttpMethod.POS_SIGN, msg.obj.toString(), true, ThisActivity);
                    if (mapPosSign != null) {
                        PosSignBean posSignBean = GsonCustom.Gson(ThisActivity, GsonCustom.Instant().toJson(mapPosSign), PosSignBean.class);
                        doLoadWorkKey(posSignBean);
                    }
                    break;

                case 0x5678://打开蓝牙
                    // Asks the user to enable Bluetooth; the answer returns in onActivityResult
                    // with 0x1234.
                    Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(intent, 0x1234);
                    binding.cardSwipPayOperation.setText(getResources().getString(R.string.swipingCardReconnect));
                    break;

                case 0x144:  //创建订单结果
                    // A null map does nothing. A success flag takes the amount and trade number
                    // from the order and moves on to the PIN; any other flag shows the server's
                    // message and closes.
                    Map<String, Object> mapD0OrderCrete = HttpInterfaceMethod.getInstance().isSuccessMap(HttpMethod.D0_ORDER_CREATE, msg.obj.toString(), false, true, ThisActivity);
                    if (mapD0OrderCrete != null) {
                        TradingD0Bean tradingD0Bean = GsonCustom.Gson(ThisActivity, GsonCustom.Instant().toJson(mapD0OrderCrete), TradingD0Bean.class);
                        if (HttpInterfaceMethod.getInstance().IS_SUCCESS.equals(tradingD0Bean.getSuccess())) {
                            tradeAmount = tradingD0Bean.getWithdraw_order().getAmount().getAmount();//更新交易金额
                            tradeNo = tradingD0Bean.getWithdraw_order().getTrade_no();//订单号
                            inputPassword();
                        } else {
                            Utils.Toast(tradingD0Bean.getResult_code_msg(), ThisActivity);
                            ThisActivity.finish();
                        }
                    }
                    break;

                case 0x130://查询已认证信用卡

                    Map<String, Object> mapCreditCardQuery = HttpInterfaceMethod.getInstance()
                            .isSuccessMap(HttpMethod.CREDIT_CARD_QUERY, msg.obj.toString(), false, true, ThisActivity);

                    if (mapCreditCardQuery != null) {

                        CreditCardQueryBean creditCardQueryBean = GsonCustom.Gson(ThisActivity, GsonCustom.
                                Instant().toJson(mapCreditCardQuery), CreditCardQueryBean.class);

                        if (HttpInterfaceMethod.getInstance().IS_SUCCESS.equals(creditCardQueryBean.getSuccess())) {

                            List<String> listCardBind = new ArrayList<>();
                            // Collects every bound card number; when several ids match the swiped
                            // card, the last match is kept.
                            for (int j = 0; j < creditCardQueryBean.getCards().size(); j++) {
                                listCardBind.add(creditCardQueryBean.getCards().get(j).getCard_no());
                                if (creditCardQueryBean.getCards().get(j).getCard_no().equals(cardSwip.getCardNumber())) {
                                    D0CredtaCardId = creditCardQueryBean.getCards().get(j).getCard_id();
                                }
                            }

                            // A bound card pays directly: mode 0 as an ordinary trade (3), mode 1
                            // as card-present (2). An unbound card goes on to the signing query in
                            // the same mode.
                            if (listCardBind.contains(cardSwip.getCardNumber())) {
                                if (isQuickPayCreditMcr == 0) {//作为普通交易 已认证
                                    Utils.LogDD(TAG, "普通交易-磁条卡已认证--开始交易");
                                    startPay(3);
                                } else if (isQuickPayCreditMcr == 1) {
                                    Utils.LogDD(TAG, "VIP交易-磁条卡已认证--开始交易");
                                    startPay(2);
                                }
                            } else {
                                //未认证-查询签约
                                if (isQuickPayCreditMcr == 0) {
                                    Utils.LogDD(TAG, "普通交易-未认证-开始查询签约");
                                    payQuickCredidCardSignQuery(0);
                                } else if (isQuickPayCreditMcr == 1) {
                                    Utils.LogDD(TAG, "VIP交易-未认证-开始查询签约");
                                    payQuickCredidCardSignQuery(1);
                                }
                            }
                        } else {
                            // A response without the success flag is treated like an unbound card
                            // and goes on to the signing query.
                            if (isQuickPayCreditMcr == 0) {
                                Utils.LogDD(TAG, "普通交易-未认证-开始查询签约");
                                payQuickCredidCardSignQuery(0);
                            } else if (isQuickPayCreditMcr == 1) {
                                Utils.LogDD(TAG, "VIP交易-未认证-开始查询签约");
                                payQuickCredidCardSignQuery(1);
                            }
                        }
                    }
                    break;

                case 0x149://查询快捷签约信息接口

                    Map<String, Object> mapQuickCardSignQuery = HttpInterfaceMethod.getInstance().isSuccessMap(HttpMethod.QUCIK_CREDIT_CARD_SIGN_QUERY, msg.obj.toString(), false, ThisActivity);
                    // Ordinary mode: a non-empty list takes the first record's protocol id and
                    // pays as an ordinary trade. An empty list only shows a hint and stops, and a
                    // null map sends the user to bind the card.
                    if (isQuickCreditCardSignQuery == 0) {//普通交易
                        if (mapQuickCardSignQuery != null) {
                            QuickCreditQueryBean quickCreditQueryBean = GsonCustom.Gson(ThisActivity, GsonCustom.Instant().toJson(mapQuickCardSignQuery), QuickCreditQueryBean.class);
                            if (quickCreditQueryBean != null && quickCreditQueryBean.getModel_list() != null && quickCreditQueryBean.getModel_list().size() != 0) {
                                //进行常规交易
                                protocolId = quickCreditQueryBean.getModel_list().get(0).getBiz_protocol_id();
                                Utils.LogDD(TAG, "普通交易-磁条卡-已签约-开始交易");
                                startPay(3);
                            } else {
                                Utils.Toast(getResources().getString(R.string.quickPayToSignError), ThisActivity);
                            }
                        } else {//普通交易-磁条卡-未签约未认证
                            Utils.LogDD(TAG, "普通交易-磁条卡-未认证未签约-前往认证");
                            StartToBind();
                        }
                    } else if (isQuickCreditCardSignQuery == 1) {//VIP交易 查询签约
                        String certificationIDCard;
                        String SignIDCard;
                        int isSignSuccess = -1;
                        if (mapQuickCardSignQuery != null) {
                            QuickCreditQueryBean quickCreditQueryBean = GsonCustom.Gson(ThisActivity, GsonCustom.Instant().toJson(mapQuickCardSignQuery), QuickCreditQueryBean.class);
                            boolean isOneSelf = false;
                            // A null list counts as empty, so the loops below run zero times and
                            // the state stays -1.
                            List<QuickCreditQueryBean.ModelListBean> modelList = quickCreditQueryBean != null && quickCreditQueryBean.getModel_list() != null
                                    ? quickCreditQueryBean.getModel_list() : new ArrayList<QuickCreditQueryBean.ModelListBean>();
                            for (QuickCreditQueryBean.ModelListBean modelListBean : modelList) {
                                // Any successful record sets state 0, and the last one's protocol
                                // id is kept. The card counts as the user's own if any successful
                                // record's id number equals the member's, ignoring case; with
                                // records [FAIL, SUCCESS matching], the state is 0 and isOneSelf
                                // true.
                                if (QuickCardSignStatus.SUCCESS.key.equals(modelListBean.getStatus())) {
                                    isSignSuccess = 0;
                                    protocolId = modelListBean.getBiz_protocol_id();
                                    //如果查询为已签约-即有卡的前提下-判断当前卡是否是本人名下的
                                    certificationIDCard = PosTradingApplication.userInfo().getMember().getPeople_id();
                                    SignIDCard = modelListBean.getId_card_no();//此处刷卡用户的卡身份证-用用户身份证
                                    Utils.LogDD(TAG, "certificationIDCard=" + certificationIDCard + "===SignIDCard" + SignIDCard);
                                    if (!Utils.isEmpty(certificationIDCard) && !Utils.isEmpty(SignIDCard)) {
                                        if (certificationIDCard.equalsIgnoreCase(SignIDCard)) {
                                            Utils.LogDD(TAG, "本人卡");
                                            isOneSelf = true;
                                        }
                                    }
                                }
                            }
                            // Failed records matter only when no record succeeded; then any FAIL
                            // record gives state 1.
                            if (isSignSuccess == -1) {
                                for (QuickCreditQueryBean.ModelListBean modelListBean : modelList) {
                                    if (QuickCardSignStatus.FAIL.key.equals(modelListBean.getStatus())) {
                                        isSignSuccess = 1;
                                    }
                                }
                            }
                            detailQuickSignData(isSignSuccess, isOneSelf);

                        } else {
                            // A null map counts as no signing record, not own card.
                            detailQuickSignData(isSignSuccess, false);
                        }
                    }
                    break;

                case 0x152://查询快捷签约意向(不签约时)
                    Map<String, Object> mapQuickIntendQuery = HttpInterfaceMethod.getInstance().
                            isSuccessMap(HttpMethod.QUICK_INTEND_QUERY, msg.obj.toString(), true, ThisActivity);

                    if (mapQuickIntendQuery != null) {// 意向单存在
                        QuickSignIntendQueryBean quickSignIntendQueryBean = GsonCustom.Gson(ThisActivity, GsonCustom.Instant().toJson(mapQuickIntendQuery), QuickSignIntendQueryBean.class);
                        // "false" means an intent is already registered, so the user may only sign
                        // now or go home; any other value offers the choice in seleteToSign.
                        if (quickSignIntendQueryBean.getCan_sign().equals("false")) {// 已经进行了意向单的登记
                            new AlertDialog(ThisActivity)
                                    .setCancelable(false, false)
                                    .setShowMsg(getResources().getString(R.string.quickPayHintSignTo))
                                    .setCacelButton(getResources().getString(R.string.quickPayHintBackHome), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ActivityManagers.getInstance().finishActivity(TradingCollectActivity.class);
                                            finish();
                                        }
                                    }).setConfirmButton(getResources().getString(R.string.quickPayHintBind), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    toSignPage();
                                }
                            }).show();

                        } else {
                            //进行意向签约
                            seleteToSign();
                        }
                    } else {
                        // Without a readable response the trade ends.
                        finish();
                    }
                    break;

                case 0x153:
                    // This code only closes the screen.
                    finish();
                    break;

                case 0x154://查询快捷银行信息
                    Map<String, Object> mapQuickStatusQuery = HttpInterfaceMethod.getInstance().isSuccessMap(HttpMethod.QUICK_STATUS_QUERY, msg.obj.toString(), true, ThisActivity);
                    if (mapQuickStatusQuery != null) {//不为空-进行总额度金额比对
                        QuickBankStatusQueryBean queryBankStatusQueryBean = GsonCustom.Gson(ThisActivity, GsonCustom.Instant().toJson(mapQuickStatusQuery), QuickBankStatusQueryBean.class);
                        //判断交易金额是否大于限额
                        boolean isBankLow = new BigDecimal(tradeAmount).compareTo(new BigDecimal(queryBankStatusQueryBean.getModel().getAmount_limit().getAmount())) == 1;
                        isBankLow = isBankLow || queryBankStatusQueryBean.getModel().getStatus().equals("CLOSE");
                        if (isBankLow) { // true 高费率
                            Utils.LogDD(TAG, "Type=" + cardSwip.getType());
                            // At high rate a stripe card must be authenticated in VIP mode; a chip
                            // or contactless card pays card-present directly.
                            if ("MCR".equals(cardSwip.getType())) {
                                Utils.LogDD(TAG, "高费率-开始查询磁条卡认证");//商超
                                isSupportQuickPay = 0;
                                queryCreditMcr(1);
                            } else {
                                Utils.LogDD(TAG, "高费率-商超交易");//商超
                                startPay(2);
                            }

                        } else {//false 低费率
                            Utils.LogDD(TAG, "低费率银行-开始查询签约");
                            // Low rate goes to the VIP signing query, which leads to
                            // detailQuickSignData.
                            isSupportQuickPay = 1;
                            payQuickCredidCardSignQuery(1);
                        }
                    } else {
                        finish();
                    }
                    break;

                case 0x1333://银行卡卡BIN查询-借记卡校验后交易
                    Map<String, Object> mapCardBinQuery1 = HttpInterfaceMethod.getInstance().isSuccessMap(HttpMethod.CARD_BIN_QUERY, msg.obj.toString(), true, ThisActivity);
                    // doD0Pay reads cardSwip, so the card must have been read before this response
                    // arrives.
                    CardBinQueryBean cardBinQueryBean1 = GsonCustom.Gson(ThisActivity, GsonCustom.Instant().toJson(mapCardBinQuery1), CardBinQueryBean.class);
                    // For every tradeType other than quick pay, the BIN result gates doD0Pay. Only a
                    // non-null result whose card type is not "DC" continues. A null result lands
                    // in the same refusal dialog as a debit card. With quick pay, doD0Pay runs without
                    // looking at the result.
                    if (tradeType != TradeData.D0_QUICK_PAY) {
                        if (cardBinQueryBean1 != null && !cardBinQueryBean1.getCard_model().getCard_type().equals("DC")) {
                            doD0Pay();
                        } else {
                            //借记卡 禁止交易
                            new AlertDialog(ThisActivity)
                                    .setCancelable(false, false)
                                    .setShowMsg(getResources().getString(R.string.quickPayHintDebit))
                                    .setCacelButton(getResources().getString(R.string.quickPayHintBackHome), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ActivityManagers.getInstance().finishActivity(TradingCollectActivity.class);
                                            finish();
                                        }
                                    }).show();
                        }
                    } else {
                        doD0Pay();
                    }
                    break;

                case 0x127://银行卡卡BIN查询
                    Map<String, Object> mapCardBinQuery = HttpInterfaceMethod.getInstance().isSuccessMap(HttpMethod.CARD_BIN_QUERY, msg.obj.toString(), true, ThisActivity);
                    if (mapCardBinQuery != null) {
                        CardBinQueryBean cardBinQueryBean = GsonCustom.Gson(ThisActivity, GsonCustom.Instant().toJson(mapCardBinQuery), CardBinQueryBean.class);
                        // Bank name and code are stored on both routes, so both the pre-check and
                        // the slip use them.
                        bankCardName = cardBinQueryBean.getCard_model().getBank_name();
                        bankCardCode = cardBinQueryBean.getCard_model().getBank_code();
                        if (isQuickPayBin) {//查询走到了这里  是点击下一步之前的查询 先进行银行卡是否信用卡校验
                            //借记卡 禁止交易
                            if (cardBinQueryBean.getCard_model().getCard_type().equals("DC")) {
                                new AlertDialog(ThisActivity)
                                        .setCancelable(false, false)
                                        .setShowMsg(getResources().getString(R.string.quickPayHintDebit))
                                        .setCacelButton(getResources().getString(R.string.quickPayHintBackHome), new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                ActivityManagers.getInstance().finishActivity(TradingCollectActivity.class);
                                                finish();
                                            }
                                        }).show();
                                //点击了下一步  进行银行状态查询(用于生效判断交易金额)
                            } else {
                                // A credit card goes on to the bank status query, which decides
                                // high or low rate.
                                payQuickStatusQuery();
                            }
                        } else {
                            // Chooses the merchant lookup by trade type and payType; quick pay
                            // with a payType other than 1 or 2 sends nothing.
                            if (tradeType == TradeData.D0_QUICK_PAY) {
                                if (payType == 1) {
                                    MoneyMemberCardBinQueryBean moneyMemberCardBinQueryBean = new MoneyMemberCardBinQueryBean();
                                    moneyMemberCardBinQueryBean.setAppKey(PosTradingApplication.signKey);
                                    moneyMemberCardBinQueryBean.setTermId(posCardBean.getTermId());
                                    moneyMemberCardBinQueryBean.setMoney(tradeAmount);
                                    moneyMemberCardBinQueryBean.setBizCode(tradeBizCode);
                                    moneyMemberCardBinQueryBean.setQdcrmUserId(PosTradingApplication.organizationId);
                                    moneyMemberCardBinQueryBean.setClientType("IPOS");
                                    // No-card quick pay uses the non-optional merchant query (mode
                                    // 1) with the hnapay flag set.
                                    moneyMemberCardBinQueryBean.setHnapay(true);
                                    MoneyMemberCardBinQueryBean.position position = new MoneyMemberCardBinQueryBean.position();
                                    position.setLng(String.valueOf(LocationService.LongitudeGet()));
                                    position.setLat(String.valueOf(LocationService.LatitudeGet()));
                                    position.setFrom("3");
                                    moneyMemberCardBinQueryBean.setPosition(position);
                                    String conditionJson = new Gson().toJson(moneyMemberCardBinQueryBean);
                                    Utils.LogDD(TAG, "无卡快捷--非自选商户查询-" + conditionJson);
                                    Utils.ShowLoadingDialog(ThisActivity);
                                    HttpInterfaceMethod.getInstance().posMerchantQuery(mHttpRequest, conditionJson, 1);
                                } else if (payType == 2) {
                                    MoneyMemberOptiionalChantsBean moneyMemberOptiionalChantsBean = new MoneyMemberOptiionalChantsBean();
                                    // Card-present quick pay asks for an optional merchant with
                                    // the fixed type "5411" (mode 2).
                                    moneyMemberOptiionalChantsBean.setMerchantType("5411");
                                    moneyMemberOptiionalChantsBean.setMoney(tradeAmount);
                                    moneyMemberOptiionalChantsBean.setQdcrmUserId(PosTradingApplication.organizationId);
                                    MoneyMemberOptiionalChantsBean.position position = new MoneyMemberOptiionalChantsBean.position();
                                    position.setLng(String.valueOf(LocationService.LongitudeGet()));
                                    position.setLat(String.valueOf(LocationService.LatitudeGet()));
                                    position.setFrom("3");
                                    moneyMemberOptiionalChantsBean.setPosition(position);
                                    String condition_json = new Gson().toJson(moneyMemberOptiionalChantsBean);
                                    Utils.LogDD(TAG, "有卡商超-自选商户查询-" + condition_json);
                                    Utils.ShowLoadingDialog(ThisActivity);
                                    HttpInterfaceMethod.getInstance().posMerchantQuery(mHttpRequest, condition_json, 2);
                                }
                            } else if (tradeType == TradeData.D0_COLLECTION_MERCHANTS) {
                                MoneyMemberOptiionalChantsBean moneyMemberOptiionalChantsBean = new MoneyMemberOptiionalChantsBean();
                                // Collection with chosen merchants uses the merchant type saved
                                // with the trade.
                                moneyMemberOptiionalChantsBean.setMerchantType(tradeMerchantsType);
                                moneyMemberOptiionalChantsBean.setMoney(tradeAmount);
                                moneyMemberOptiionalChantsBean.setQdcrmUserId(PosTradingApplication.organizationId);
                                MoneyMemberOptiionalChantsBean.position position = new MoneyMemberOptiionalChantsBean.position();
                                position.setLng(String.valueOf(LocationService.LongitudeGet()));
                                position.setLat(String.valueOf(LocationService.LatitudeGet()));
                                position.setFrom("3");
                                moneyMemberOptiionalChantsBean.setPosition(position);
                                String condition_json = new Gson().toJson(moneyMemberOptiionalChantsBean);
                                Utils.LogDD(TAG, "常规交易-自选商户查询-" + condition_json);
                                Utils.ShowLoadingDialog(ThisActivity);
                                HttpInterfaceMethod.getInstance().posMerchantQuery(mHttpRequest, condition_json, 2);
                            } else {
                                //非自选商户查询
                                MoneyMemberCardBinQueryBean moneyMemberCardBinQueryBean = new MoneyMemberCardBinQueryBean();
                                moneyMemberCardBinQueryBean.setAppKey(PosTradingApplication.signKey);
                                moneyMemberCardBinQueryBean.setTermId(posCardBean.getTermId());
                                moneyMemberCardBinQueryBean.setMoney(tradeAmount);
                                moneyMemberCardBinQueryBean.setBizCode(tradeBizCode);
                                moneyMemberCardBinQueryBean.setQdcrmUserId(PosTradingApplication.organizationId);
                                moneyMemberCardBinQueryBean.setClientType("IPOS");
                                // Every other trade type uses the non-optional query, flagging
                                // flash pay through quickPass.
                                moneyMemberCardBinQueryBean.setQuickPass(tradeType == TradeData.D0_FLASH_PAY);
                                MoneyMemberCardBinQueryBean.position position = new MoneyMemberCardBinQueryBean.position();
                                position.setLng(String.valueOf(LocationService.LongitudeGet()));
                                position.setLat(String.valueOf(LocationService.LatitudeGet()));
                                position.setFrom("3");
                                moneyMemberCardBinQueryBean.setPosition(position);
                                String conditionJson = new Gson().toJson(moneyMemberCardBinQueryBean);
                                Utils.LogDD(TAG, "常规交易--非自选商户查询-" + conditionJson);
                                Utils.ShowLoadingDialog(ThisActivity);
                                HttpInterfaceMethod.getInstance().posMerchantQuery(mHttpRequest, conditionJson, 1);
                            }
                        }
                    }
                    break;

                case 0x146://自选商户查询
                    // The parsed result is not used, so this case does not move the flow on.
                    HttpInterfaceMethod.getInstance().isSuccessMap(HttpMethod.OPTIONAL_MERCHANTS_QUERY, msg.obj.toString(), true, ThisActivity);
                    break;

                case 0x141://交易结果
                    Map<String, Object> mapTradingTopay = HttpInterfaceMethod.getInstance().isSuccessMap(HttpMethod.POS_TRADING_TO_PAY
                            , msg.obj.toString(), false, true, ThisActivity);
                    if (mapTradingTopay != null) {
                        HttpBean httpBean = GsonCustom.Gson(ThisActivity, GsonCustom.Instant().toJson(mapTradingTopay), HttpBean.class);
                        //true 交易成功
                        if ((HttpInterfaceMethod.getInstance().IS_SUCCESS).equals(httpBean.getSuccess())) {
                            if (tradeType == TradeData.D0_QUICK_PAY) {
                                if (payType == 1) {
                                    gotoPayResultActivity("tradSuccessQuickNoCard", getResources().getString(R.string.tradeResultSuccessQuick));
                                } else if (payType == 2) {
                                    gotoPayResultActivity("tradSuccessQuickHaveCard", getResources().getString(R.string.tradeResultSuccessQuick));
                                }
                            } else {
                                gotoPayResultActivity("tradSuccess", getResources().getString(R.string.tradeResultSuccess));
                            }
                        } else {
                            //交易失败
                            String tradResultContent = httpBean.getResult_code_msg();
                            gotoPayResultActivity("tradFaiil", tradResultContent);
                        }
                    }
                    break;

            }
        }
    }


}
