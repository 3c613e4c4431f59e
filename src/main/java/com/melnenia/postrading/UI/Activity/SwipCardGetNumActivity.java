/*
 * Reads a bank card number from a Bluetooth card reader and either returns it to the caller as
 * "swipGetNumReturn" or refuses the card with a dialog. Reader events and the sign-in HTTP reply
 * all reach dataHandler, which drives one chain: connect, fetch device info, sign in, load work
 * keys, check card, wait for swipe, read card. A single 30 second CountDownTimer covers each
 * waiting stage and closes the screen when it runs out. Every incoming message cancels that timer
 * first. swipType, taken from the launching intent, decides which cards are accepted.
 */
package com.melnenia.postrading.UI.Activity;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.MelleMex.AlertDialog.AlertDialog;
import com.MelleMex.Utils.ActivityManagers;
import com.MelleMex.Utils.Utils;
import com.melnenia.postrading.Http.HttpInterfaceMethod;
import com.melnenia.postrading.Http.HttpMethod;
import com.melnenia.postrading.Model.CardPointInfoBean;
import com.melnenia.postrading.Model.Http.PosSignBean;
import com.melnenia.postrading.PosTradingApplication;
import com.melnenia.postrading.R;
import com.melnenia.postrading.Utils.StateBuletoochUtils;
import com.melnenia.postrading.Utils.posTradingUtils;
import com.melnenia.postrading.databinding.ActivityCardSwipPayBinding;
import com.melnenia.postrading.posTradingActivity;
import com.evdeto.GsonCustom;
import com.welvevia.device.api.MySwipeICCDelegate;
import com.welvevia.method.CardPosBean;
import com.welvevia.method.CardPosController;

import java.util.Map;

/**
 * 刷卡获取卡号
 */
public class SwipCardGetNumActivity extends posTradingActivity implements View.OnClickListener {

    private static final String TAG = "SwipCardGetNumActivity";
    private ActivityCardSwipPayBinding binding;
    /**
     * Shares its name with the android.os.CountDownTimer type. It holds the timer built most
     * recently by showSwipCardWaitStateView, which the start and stop helpers act on.
     */
    private CountDownTimer CountDownTimer;
    private StateBuletoochUtils stateBuletoochUtils;
    private CardPosController cardPosController;
    private dataHandler mDataHandler;
    /**
     * Set from the reader's isSupportedPINPad entry in parseDeviceInfo and stays false if that
     * entry is absent. It picks which swipe prompt the countdown shows.
     */
    private boolean isKeyBoard;
    /**
     * Mode from the "swipGetNum" extra. Only "swipGetNumDebit", "swipGetNumCreditSign" and
     * "swipGetNumCredit" are acted on when a card is read.
     */
    private String swipType;
    /**
     * Reader settings from the application: POS id, device type, and Bluetooth name and address.
     */
    private CardPointInfoBean posCardBean;
    @Override
    protected void InitView() {
        super.InitView();
        binding = DataBindingUtil.setContentView(ThisActivity , R.layout.activity_card_swip_pay);
        binding.cardSwipPayTitle.TitleLeft.setOnClickListener(this);
        binding.cardSwipPayTitle.TitleLeftView.setBackgroundResource(R.mipmap.back_white);
        binding.cardSwipPayTitle.TitleTxt.setText(getResources().getString(R.string.swipingCardGetNum));
        binding.cardSwipPayTitle.TitleTxt.setTextColor(getResources().getColor(R.color.White));

        if(getIntent() == null){
            getIntentExtraNull();
        }
        swipType = getIntent().getStringExtra("swipGetNum");
        if(Utils.isEmpty(swipType)){
            getIntentExtraNull();
        }

        mDataHandler = new dataHandler();
        // Registering the same handler with the HTTP helper lets the sign-in reply be handled by
        // case 0x0139 together with the reader events.
        mHttpRequest.RegistHandler(mDataHandler);
        mHttpRequest.SetDialog(false);
        posCardBean = PosTradingApplication.posCardBean();
        binding.cardSwipPaySn.setText("[ " + posCardBean.getPosId() + " ]");
        // Starts the connect countdown (mode 1) before the reader is asked to connect.
        showSwipCardWaitStateView(1); // 提示连接的动画
        // The Bluetooth state listener reports to the same handler and is unregistered in
        // onDestroy.
        stateBuletoochUtils = new StateBuletoochUtils(this, mDataHandler); // 初始化蓝牙监听
        stateBuletoochUtils.registBuletoochReceive(); //注册蓝牙监听事件
        cardPosControllerBuild();
        posTradingUtils.setGifSwip(ThisActivity ,
                binding.cardSwipPayMcr ,
                binding.cardSwipPayIcc ,
                binding.cardSwipPayNfc);
    }

    /**
     * Creates the controller only once, so a retry after Bluetooth is enabled reuses it. It asks
     * the controller to connect to the stored reader only while Bluetooth is on; otherwise nothing
     * starts here.
     */
    private void cardPosControllerBuild(){
        if(cardPosController == null){
            cardPosController = new CardPosController(this, getApplicationContext(), posCardBean.getDeviceType(), mDataHandler);
        }

        if(cardPosController.isOpenBluetooch()){
            cardPosController.StartPos(posCardBean.getBluetoothName(), posCardBean.getBluetoothAddress());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0x1234 is the request code used when case 0x5678 asks the user to turn Bluetooth on. The
        // connection is retried whatever the result code, and it starts only if Bluetooth is now
        // on.
        if (requestCode == 0x1234) {
            cardPosControllerBuild();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.TitleLeft:
                finish();
                break;
        }
    }

    private class dataHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Every message, including plain status text (0x10), cancels the running countdown. A
            // timer runs again only when showSwipCardWaitStateView or the retry dialog starts one.
            CountDownDrawableStop();
            switch (msg.what) {
                // After the device check, device info is requested, and that info is handled under
                // FETCH_DEVICE_INFO_SUCCESS.
                case MySwipeICCDelegate.BLUETOOTH_CONNECT_SUCCESS: // 连接成功发送获取设备信息
                    cardPosController.PosCheckDevice();
                    binding.cardSwipPayOperation.setText(getResources().getString(R.string.swipingCardConnectSuccess));
                    obtainDeviceInfo();
                    break;

                case MySwipeICCDelegate.FETCH_DEVICE_INFO_SUCCESS: // 解析设备信息
                    binding.cardSwipPayOperation.setText(getResources().getString(R.string.swipingCardDeviceInfoSuccess));
                    parseDeviceInfo(msg);
                    break;

                case MySwipeICCDelegate.UPDATE_WORK_KEY_SUCCESS: // 检查卡
                    checkCard();
                    break;

                case MySwipeICCDelegate.UPDATE_WORK_KEY_FAIL: // 密钥设置失败
                    binding.cardSwipPayOperation.setText(getResources().getString(R.string.swipingCardKeyFail));
                    break;

                // Builds a fresh 30 second timer in swipe mode (2), whose prompt text depends on
                // isKeyBoard.
                case MySwipeICCDelegate.WAIT_FOR_SWIP_CARD: // 等待刷卡
                    Utils.LogDD(TAG , getResources().getString(R.string.swipingCardWaitSwip));
                    showSwipCardWaitStateView(2); // 提示刷卡时的动画
                    break;

                case MySwipeICCDelegate.CARD_SWIP_SUCCESS: // 获取卡号成功
                    CardPosBean bean = (CardPosBean) msg.obj;
                    String cardServiceCode = bean.getServiceCode();
                    // 如果是借记卡结算卡号
                    if("swipGetNumDebit".equals(swipType) || "swipGetNumCreditSign".equals(swipType)){
                        if(cardServiceCode.substring(0, 1).equals("2") ||
                                cardServiceCode.substring(0, 1).equals("6")){
                            new AlertDialog(ThisActivity)
                                    .setCancelable(false, false)
                                    .setTitle(getResources().getString(R.string.alertDialogTitle))
                                    .setShowMsg(getResources().getString(R.string.swipingCardSwipCardHint))
                                    .setConfirmButton(getResources().getString(R.string.confirm), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            cardPosController.PosConfirmTransaction();
                                            ThisActivity.finish();
                                        }
                                    }).show();
                        } else {
                            Intent intentCard = new Intent();
                            intentCard.putExtra("swipGetNumReturn" , bean.getCardNumber());
                            setResult(RESULT_OK , intentCard);
                            cardPosController.PosConfirmTransaction();
                            finish();
                        }
                    } else if("swipGetNumCredit".equals(swipType)){
                        if(cardServiceCode.substring(0, 1).equals("2") ||
                                cardServiceCode.substring(0, 1).equals("6") ||
                                bean.getType().equals("ICC") ||
                                bean.getType().equals("NFC")){
                            new AlertDialog(ThisActivity)
                                    .setCancelable(false, false)
                                    .setTitle(getResources().getString(R.string.alertDialogTitle))
                                    .setShowMsg(getResources().getString(R.string.swipingCrdGetNumHint))
                                    .setConfirmButton(getResources().getString(R.string.confirm), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            cardPosController.PosConfirmTransaction();
                                            ActivityManagers.getInstance().finishActivity(CreditCardAddActivity.class);
                                            ThisActivity.finish();
                                        }
                                    }).show();
                        } else {
                            Intent intentCard = new Intent();
                            intentCard.putExtra("swipGetNumReturn" , bean.getCardNumber());
                            setResult(RESULT_OK , intentCard);
                            cardPosController.PosConfirmTransaction();
                            finish();
                        }
                    }
                    break;

                // Lets the user restart the timer and check the card again, or leave.
                case 0x0A: // 重试
                    isReStartPboc();
                    break;

                case 0x0B: // 设备关机
                    Utils.Toast(getResources().getString(R.string.swipingCardDeviceOff), ThisActivity);
                    ThisActivity.finish();
                    break;

                case 0x0C: // 等待刷卡超时
                    Utils.Toast(getResources().getString(R.string.swipingCardSwipTimeOut), ThisActivity);
                    finish();
                    break;

                case 0x0D: // 获取设备信息失败
                    Utils.Toast(getResources().getString(R.string.swipingCardDeviceInfoFail), ThisActivity);
                    finish();
                    break;

                case 0x0E: // 检卡失败
                    Utils.Toast(getResources().getString(R.string.swipingCardCheckFail) + msg.obj, ThisActivity);
                    finish();
                    break;

                case 0x10: // 显示提示信息
                    binding.cardSwipPayOperation.setText(msg.obj.toString());
                    break;

                // The system enable prompt's outcome comes back through onActivityResult under
                // request code 0x1234.
                case 0x5678: // 打开蓝牙
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableBtIntent, 0x1234);
                    binding.cardSwipPayOperation.setText(getResources().getString(R.string.swipingCardReconnect));
                    break;

                case 0x0139: // 解析签到
                    // A null map means sign-in failed, and nothing further happens. On success the
                    // map is turned into JSON and back into a PosSignBean, whose keys are then
                    // loaded into the reader.
                    Map<String, Object> map = HttpInterfaceMethod.getInstance().isSuccessMap(HttpMethod.POS_SIGN, msg.obj.toString(), true, ThisActivity);
                    if (map != null) { // 如果签到成功
                        PosSignBean posSignBean = GsonCustom.Gson(ThisActivity, GsonCustom.Instant().toJson(map), PosSignBean.class);
                        doLoadWorkKey(posSignBean);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void obtainDeviceInfo() { // 获取设备信息
        cardPosController.PosGetDeviceInfo();
    }

    /**
     * Any isSupportedPINPad value other than "NO" or "false" counts as a PIN pad; for example,
     * "YES" sets isKeyBoard true. Sign-in is then posted for this POS id, and its reply is handled
     * in case 0x0139.
     */
    private void parseDeviceInfo(Message msg) { // 解析设备信息，发送签到
        Map<String, String> deviceInfo = (Map<String, String>) msg.obj;
        for (Map.Entry<String, String> e : deviceInfo.entrySet()) {
            if ("isSupportedPINPad".equals(e.getKey())) {
                if (e.getValue().equals("NO") || e.getValue().equals("false")) {
                    isKeyBoard = false;
                } else {
                    isKeyBoard = true;
                }
            }
        }
        HttpInterfaceMethod.getInstance().posSign(mHttpRequest, posCardBean.getPosId());
    }

    /**
     * Only the first 8 characters of each check value are passed, e.g. "ABCDEF0123456789" becomes
     * "ABCDEF01". Each check value must be at least 8 characters long or substring throws. The
     * handler continues at UPDATE_WORK_KEY_SUCCESS or UPDATE_WORK_KEY_FAIL.
     */
    private void doLoadWorkKey(PosSignBean posSignBean) { // 设置工作密钥
        Utils.LogDD(TAG, "posSignBean received");
        String tmkTrack = posSignBean.getTmk_tarck(); // 磁道加密工作密钥
        String tmkTrackCheckValues = posSignBean.getTmk_tarck_check_value(); // 磁道加密工作密钥校验值
        String tmkPin = posSignBean.getTmk_pin(); // PIN工作密钥
        String tmkPinCheckValues = posSignBean.getTmk_pin_check_value(); // PIN工作密钥校验值
        cardPosController.PosUpdateWorkKey(tmkTrack, tmkTrackCheckValues.substring(0, 8),
                tmkPin, tmkPinCheckValues.substring(0, 8));
    }

    private void checkCard() { // 检查卡
        cardPosController.PosCheckCard(0);
    }

    /** 显示倒计时及动画 */
    private void showSwipCardWaitStateView(final int countDownNumber){
        // Each call replaces the field with a new 30000 ms timer ticking every 1000 ms. Remaining
        // time is shown in whole seconds, e.g. 17400 ms gives "17s...". Mode 1 shows the connect
        // text and mode 2 one of two swipe texts.
        CountDownTimer = new CountDownTimer(30000 , 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if(countDownNumber == 1){
                    binding.cardSwipPayOperation.setText(getResources().getString(R.string.swipingCardCountDownConnect) + (int) millisUntilFinished / 1000 + "s...");

                } else if(countDownNumber == 2){
                    if(isKeyBoard) {
                        binding.cardSwipPayOperation.setText(getResources().getString(R.string.swipingCardCountDownSwip1) + (int) millisUntilFinished / 1000 + "s...");
                    } else {
                        binding.cardSwipPayOperation.setText(getResources().getString(R.string.swipingCardCountDownSwip2) + (int) millisUntilFinished / 1000 + "s...");
                    }
                }
            }

            @Override
            public void onFinish() {
                Utils.LogDD(TAG, "onFinish");
                CountDownDrawableStop();
                ThisActivity.finish();
            }
        };
        CountDownDrawableStart();
    }

    /** CountDownTimer 开启 */
    private void CountDownDrawableStart(){
        // After a cancel, start runs the full 30 seconds again, which the retry dialog relies on.
        // Before any timer is built this does nothing.
        if(null != CountDownTimer){
            CountDownTimer.start();
        }
    }

    /** CountDownTimer 结束 */
    private void CountDownDrawableStop(){
        if(null != CountDownTimer){
            CountDownTimer.cancel();
        }
    }

    /** 刷卡失败重试弹窗 */
    private void isReStartPboc(){
        // Cannot be dismissed without choosing. Confirm restarts the most recent timer and checks
        // the card again; cancel closes the screen.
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

    @Override
    protected void onDestroy() {
        // Stops the timer first so onFinish cannot finish a screen already being destroyed. It
        // then stops the reader and removes the Bluetooth receiver, and the null checks cover
        // objects that were never created.
        CountDownDrawableStop();
        if(cardPosController != null){
            cardPosController.StopPos();

        }
        if(stateBuletoochUtils != null){
            stateBuletoochUtils.unRegistBuletoochReceive();
        }
        super.onDestroy();
    }



}
