/*
 * Puts three Bluetooth card-reader drivers behind one set of methods and picks the driver on each
 * call by comparing the constructor's CardPosType with the CardMachineType constants. Each driver
 * is created lazily by a synchronized getter, which also registers a new MySwipeICCDelegate built
 * from the activity and handler and sets the terminal-time pattern that PosCheckCard uses. Results
 * therefore come back through that delegate, not as return values. InterruptDeviceJudge records
 * whether the last command was a card check or a PIN request. StopPos reads it on a background
 * thread to decide whether to interrupt the reader before it drops the link.
 */
package com.welvevia.method;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.MelleMex.AlertDialog.AlertDialog;
import com.MelleMex.Utils.Utils;
import com.zalretec.lib.inter.SwipeICCImpl;
import com.melnenia.postrading.PosTradingApplication;
import com.newland.shengju.swpier.SwiperController;
import com.welvevia.device.api.MySwipeICCDelegate;
import com.welvevia.device.api.SwipeBasic;
import com.cylalix.tydevicelib.api.impl.TYDeviceDriver;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 这是用于操作刷卡器的方法集合
 *
 */
public class CardPosController {
    private final static String TAG = "CardPosController";
    /**
     * Stays null until a driver getter runs; PosCheckCard runs the matching getter first when it
     * is null.
     */
    private String SimpleDateFormatStr;
    private Activity Mactivity;
    /**
     * Compared with equals against the CardMachineType constants. Any other enum value, or null,
     * matches no branch, so device calls do nothing.
     */
    private Enum CardPosType;
    private Context mContext;
    /**
     * Public, but it should be assigned only through the getter. A driver set here directly is
     * never given a delegate, and if no getter has run, SimpleDateFormatStr stays unset.
     */
    public TYDeviceDriver mTyDeviceDriver;
    public SwiperController mSwiperController;
    private Handler handler;
    /**
     * Set true by PosCheckCard and PosInputPin and false by every other command except
     * PosInterruptDevice, which leaves it unchanged. StopPos interrupts the reader only when it is
     * true.
     */
    private boolean InterruptDeviceJudge;//是否需要interruptDevice
    /**
     * Request code for the enable-Bluetooth prompt; the activity's result handler must match this
     * value to see the outcome.
     */
    public static final int BLURTOCH_ON = 0x1234;
    /**
     * getDefaultAdapter returns null on hardware without Bluetooth, and isOpenBluetooch treats
     * that as unsupported.
     */
    private BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    private static final String ME3X_DRIVER_NAME = "com.newland.me.ME3xDriver";
    public SwipeICCImpl mSwipeICCImpl;

    /**
     * 检查蓝牙是否打开，未打开时请求打开
     */
    public boolean isOpenBluetooch() {
        // Returns true only when an adapter exists and is enabled. A caller that gets false should
        // wait for the prompt's result before connecting.
        if (mBluetoothAdapter != null) {
            if (!mBluetoothAdapter.isEnabled()) {
                Intent intent = new Intent(
                        BluetoothAdapter.ACTION_REQUEST_ENABLE);
                // The prompt runs asynchronously, so this returns false at once, and the user's
                // answer reaches Mactivity's onActivityResult with BLURTOCH_ON.
                Mactivity.startActivityForResult(intent, BLURTOCH_ON);
                return false;
            } else {
                return true;
            }
        } else {
            // With no adapter, the dialog's only button finishes the activity.
            new AlertDialog(Mactivity).setShowMsg("该设备不支持蓝牙功能")
                    .setConfirmButton("返回", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Mactivity.finish();
                        }
                    }).show();// 不支持蓝牙
            return false;
        }
    }

    /**
     * 构造器初始化
     */
    public CardPosController(Activity activity, Context context, Enum CardPosType, Handler handler) {
        // The activity is used for dialogs, for two of the drivers and for the delegates; the
        // context is used only for TYDeviceDriver.getInstance.
        this.Mactivity = activity;
        this.mContext = context;
        this.CardPosType = CardPosType;
        this.handler = handler;
    }

    /**
     * Synchronized so that the UI thread and StopPos's worker thread cannot both see null and each
     * create a driver and register a delegate.
     */
    private synchronized TYDeviceDriver getTyDeviceDriver() {
        if (mTyDeviceDriver == null) {
            mTyDeviceDriver = TYDeviceDriver.getInstance(mContext);
            mTyDeviceDriver.setSwipeDelegate(new MySwipeICCDelegate(Mactivity, handler));
            // Twelve-digit terminal time with a two-digit year; the DL getter uses the same
            // pattern.
            SimpleDateFormatStr = "yyMMddHHmmss";
        }
        return mTyDeviceDriver;
    }
    private synchronized SwiperController getSwiperController() {
        if (mSwiperController == null) {
            mSwiperController = new SwiperController(Mactivity);
            mSwiperController.setSwipeDelegate(new MySwipeICCDelegate(Mactivity, handler));
            // Only the XDL driver gets a four-digit year, which gives fourteen digits.
            SimpleDateFormatStr = "yyyyMMddHHmmss";
        }
        return mSwiperController;
    }
    private synchronized SwipeICCImpl getDlSwipeICCImpl() {
        if (mSwipeICCImpl == null) {
            mSwipeICCImpl = SwipeICCImpl.getInstance(Mactivity);
            mSwipeICCImpl.setSwipeDelegate(new MySwipeICCDelegate(Mactivity,handler));
            SimpleDateFormatStr = "yyMMddHHmmss";
        }
        return mSwipeICCImpl;
    }

    /**
     * 开始进行连接
     *
     * @param DeviceName    设备名称
     * @param DeviceAddress 设备地址
     */
    public void StartPos(String DeviceName, String DeviceAddress) {
        InterruptDeviceJudge = false;
        // PosResetSwipe goes through the matching getter, so the driver, its delegate and the time
        // pattern all exist before startBluetooth runs.
        PosResetSwipe();
        Utils.LogDD(TAG, "开始连接" + CardPosType + "=DeviceName:" + DeviceName + "=DeviceAddress:" + DeviceAddress);
        if (CardMachineType.TY_BLUETOOCH.equals(CardPosType)) {
            getTyDeviceDriver().startBluetooth(DeviceName, DeviceAddress);// 启动蓝牙
        } else if (CardMachineType.XDL_BLUETOOCH.equals(CardPosType)) {
            getSwiperController().startBluetooth(DeviceName, DeviceAddress);// 启动蓝牙
            // setDeviceType is specific to SwiperController and runs after startBluetooth on the
            // same instance the getter returned.
            getSwiperController().setDeviceType(3);
        } else if (CardMachineType.DL_BLUETOOCH.equals(CardPosType)) {
            getDlSwipeICCImpl().startBluetooth(DeviceName, DeviceAddress);//启动蓝牙
        }
    }

    /**
     * 请求 检测 卡片
     *
     * @param MoneyCount 交易金额
     */
    public void PosCheckCard(int MoneyCount) {
        // Marks a card check as in progress so that StopPos interrupts it.
        InterruptDeviceJudge = true;
        Utils.LogDD(TAG, "开始刷卡" + CardPosType + "==MoneyCount:" + MoneyCount);
        // Null means no getter has run yet, for example when this is the first call after
        // construction.
        if (SimpleDateFormatStr == null) {
            // The driver getter sets the time pattern; any other type does nothing.
            if (CardMachineType.TY_BLUETOOCH.equals(CardPosType)) {
                getTyDeviceDriver();
            } else if (CardMachineType.XDL_BLUETOOCH.equals(CardPosType)) {
                getSwiperController();
            } else if (CardMachineType.DL_BLUETOOCH.equals(CardPosType)) {
                getDlSwipeICCImpl();
            } else {
                return;
            }
        }
        Date date = new Date();
        // Formatted at call time in the default time zone and locale, giving twelve digits for TY
        // and DL and fourteen for XDL.
        SimpleDateFormat formatter = new SimpleDateFormat(SimpleDateFormatStr);
        String terminalTime = formatter.format(date);
        Utils.LogDD(TAG, "刷卡时间戳" + terminalTime);
        // All three readers request ONLINE_PAY. TY and XDL always send INQUIRY; XDL passes false
        // for the last flag, while TY and DL pass true.
        if (CardMachineType.TY_BLUETOOCH.equals(CardPosType)) {
            getTyDeviceDriver().checkCard(SwipeBasic.PbocOption.ONLINE_PAY, SwipeBasic.TransactionType.INQUIRY, MoneyCount, terminalTime, true);// 检测 卡片
        } else if (CardMachineType.XDL_BLUETOOCH.equals(CardPosType)) {
            getSwiperController().checkCard(SwipeBasic.PbocOption.ONLINE_PAY, SwipeBasic.TransactionType.INQUIRY, MoneyCount, terminalTime, false);// 检测 卡片
        } else if (CardMachineType.DL_BLUETOOCH.equals(CardPosType)) {
            // DL chooses the type from the amount: 0 or a negative amount sends INQUIRY, and 100
            // sends PAYMENT.
            getDlSwipeICCImpl().checkCard(SwipeBasic.PbocOption.ONLINE_PAY, MoneyCount <= 0 ? SwipeBasic.TransactionType.INQUIRY : SwipeBasic.TransactionType.PAYMENT, MoneyCount, terminalTime, true);// 检测 卡片
        }
    }

    /**
     * 输入密码
     *
     * @param PassWord 所输入密码 可以为空 空时输入取消键
     */
    public void PosInputPin(String PassWord) {
        // On TY, an empty password sends an empty PIN, which the Javadoc treats as the cancel key.
        // XDL always passes the password through PwdConfuseUtil, even when it is empty, and DL
        // always sends an empty PIN with index 0, whatever PassWord holds.
        InterruptDeviceJudge = true;
        Utils.LogDD(TAG, "输入密码" + CardPosType);
        if (CardMachineType.TY_BLUETOOCH.equals(CardPosType)) {
            if (Utils.isEmpty(PassWord)) {
                getTyDeviceDriver().requestPIN("", 0);//取消
            } else {
                String pin = PwdConfuseUtil.obfusePwd(PassWord);
                getTyDeviceDriver().requestPIN(pin, 0);
            }
        } else if (CardMachineType.XDL_BLUETOOCH.equals(CardPosType)) {
            String pin = PwdConfuseUtil.obfusePwd(PassWord);
            getSwiperController().requestPIN(pin, 0);
        } else if (CardMachineType.DL_BLUETOOCH.equals(CardPosType)) {
            //DL 不传入密码
            getDlSwipeICCImpl().requestPIN("", 0);

        }
    }

    /**
     * 获取设备的DeviceInfo
     */
    public void PosGetDeviceInfo() {
        // The answer arrives through the delegate's onReturnDeviceInfo. Clearing the flag means
        // StopPos will not interrupt a pending info request.
        InterruptDeviceJudge = false;
        Utils.LogDD(TAG,  "获取 设备的DeviceInfo=" + CardPosType);
        if (CardMachineType.TY_BLUETOOCH.equals(CardPosType)) {
            getTyDeviceDriver().getDeviceInfo();
        } else if (CardMachineType.XDL_BLUETOOCH.equals(CardPosType)) {
            getSwiperController().getDeviceInfo();
        } else if (CardMachineType.DL_BLUETOOCH.equals(CardPosType)) {
            getDlSwipeICCImpl().getDeviceInfo();
        }
    }

    /**
     * 获取设备的DeviceId
     */
    public void PosGetDeviceId() {
        // Answered through the delegate's onReturnDeviceID.
        InterruptDeviceJudge = false;
        Utils.LogDD(TAG,  "获取 设备的DeviceId=" + CardPosType);
        if (CardMachineType.TY_BLUETOOCH.equals(CardPosType)) {
            getTyDeviceDriver().getDeviceID();
        } else if (CardMachineType.XDL_BLUETOOCH.equals(CardPosType)) {
            getSwiperController().getDeviceID();
        } else if (CardMachineType.DL_BLUETOOCH.equals(CardPosType)) {
            getDlSwipeICCImpl().getDeviceID();
        }
    }

    /**
     * 请求更新工作秘钥
     *
     * @param ckey
     * @param ckeyCheckValue
     * @param pkey
     * @param pkeyCheckValue
     */
    public void PosUpdateWorkKey(String ckey, String ckeyCheckValue, String pkey, String pkeyCheckValue) {
        InterruptDeviceJudge = false;
        // Only the check values are logged; the key strings themselves stay out of the log.
        Utils.LogDD(TAG, "请求更新工作秘钥" + CardPosType + "\n==ckeyCheckValue:" + ckeyCheckValue + "\n==pkeyCheckValue:" + pkeyCheckValue + "\n");
        if (CardMachineType.TY_BLUETOOCH.equals(CardPosType)) {
            getTyDeviceDriver().updateWorkKey(ckey, ckeyCheckValue, pkey, pkeyCheckValue);
        } else if (CardMachineType.XDL_BLUETOOCH.equals(CardPosType)) {
            getSwiperController().updateWorkKey(ckey, ckeyCheckValue, pkey, pkeyCheckValue);
        } else if (CardMachineType.DL_BLUETOOCH.equals(CardPosType)) {
            getDlSwipeICCImpl().updateWorkKey(ckey, ckeyCheckValue, pkey, pkeyCheckValue);
        }
    }

    /**
     * 检查设备 (auth&integrity)
     */
    public void PosCheckDevice() {
        // Answered through the delegate's onReturnCheckDeviceResult.
        InterruptDeviceJudge = false;
        Utils.LogDD(TAG,  "检查设备" + CardPosType);
        if (CardMachineType.TY_BLUETOOCH.equals(CardPosType)) {

            getTyDeviceDriver().checkDevice();
        } else if (CardMachineType.XDL_BLUETOOCH.equals(CardPosType)) {

            getSwiperController().checkDevice();
        } else if (CardMachineType.DL_BLUETOOCH.equals(CardPosType)) {
            getDlSwipeICCImpl().checkDevice();

        }
    }

    /**
     * 交易结束
     */
    public void PosConfirmTransaction() {
        // Clears the flag, so after confirmation StopPos disconnects without interrupting.
        InterruptDeviceJudge = false;
        Utils.LogDD(TAG,  "交易结束" + CardPosType);
        if (CardMachineType.TY_BLUETOOCH.equals(CardPosType)) {
            getTyDeviceDriver().confirmTransaction();
        } else if (CardMachineType.XDL_BLUETOOCH.equals(CardPosType)) {
            getSwiperController().confirmTransaction();
        } else if (CardMachineType.DL_BLUETOOCH.equals(CardPosType)) {
            getDlSwipeICCImpl().confirmTransaction();
        }
    }

    /**
     * 重置为初始状态
     */
    public void PosResetSwipe() {
        // StartPos also calls this first. Every branch goes through a getter, so this call creates
        // the chosen driver if it does not exist yet.
        InterruptDeviceJudge = false;
        Utils.LogDD(TAG,  "重置为初始状态" + CardPosType);
        if (CardMachineType.TY_BLUETOOCH.equals(CardPosType)) {
            getTyDeviceDriver().resetSwipe();
        } else if (CardMachineType.XDL_BLUETOOCH.equals(CardPosType)) {
            getSwiperController().resetSwipe();
        } else if (CardMachineType.DL_BLUETOOCH.equals(CardPosType)) {
            getDlSwipeICCImpl().resetSwipe();
        }
    }

    /**
     * 取消当前指令
     */
    public void PosInterruptDevice() {
        // Leaves InterruptDeviceJudge unchanged, and runs on StopPos's worker thread when StopPos
        // calls it.
        Utils.LogDD(TAG,  "取消当前指令" + CardPosType);
        if (CardMachineType.TY_BLUETOOCH.equals(CardPosType)) {
            getTyDeviceDriver().interruptDevice();
        } else if (CardMachineType.XDL_BLUETOOCH.equals(CardPosType)) {
            getSwiperController().interruptDevice();
        } else if (CardMachineType.DL_BLUETOOCH.equals(CardPosType)) {
            getDlSwipeICCImpl().interruptDevice();
        }
    }

    /**
     * 停止刷卡器
     */
    public void StopPos() {
        // Runs on a new thread for each call, so it returns at once and the caller cannot tell
        // when the link is down.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Utils.LogDD(TAG, "停止"+CardPosType);
                if (CardMachineType.XDL_BLUETOOCH.equals(CardPosType)) {
                    // XDL disconnects unconditionally, with no connection check, no interrupt and
                    // no saved time.
                    getSwiperController().stopBluetooth();
                } else {
                    boolean isBTConnected = false;//链接状态
                    if (CardMachineType.TY_BLUETOOCH.equals(CardPosType)) {
                        // For TY and DL, isBTConnected decides everything below; an unknown type
                        // leaves it false, so nothing happens.
                        isBTConnected = getTyDeviceDriver().isBTConnected("", "");
                    } else if (CardMachineType.DL_BLUETOOCH.equals(CardPosType)){
                        isBTConnected = getDlSwipeICCImpl().isBTConnected("", "");
                    }
                    Utils.LogDD(TAG, "链接状态" + isBTConnected);

                    // Only a connected TY or DL reader gets, in this order, the disconnect
                    // timestamp under BluetoochDisconnectTime, the optional interrupt and
                    // stopBluetooth.
                    if (isBTConnected) {//是 链接状态才需要调用

                        //记录停止刷卡器的时间
                        PosTradingApplication.spfUtils.setSpfLong("BluetoochDisconnectTime", System.currentTimeMillis());

                        // Interrupting first cancels a pending card check or PIN entry before the
                        // link closes.
                        if (InterruptDeviceJudge){
                            PosInterruptDevice();
                        }

                        if (CardMachineType.TY_BLUETOOCH.equals(CardPosType)) {
                            getTyDeviceDriver().stopBluetooth(); // 停止蓝牙
                        } else if (CardMachineType.DL_BLUETOOCH.equals(CardPosType)){
                            getDlSwipeICCImpl().stopBluetooth();
                        }

                    }
                }
            }
        }).start();
    }
}
