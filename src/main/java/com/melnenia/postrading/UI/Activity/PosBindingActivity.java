/*
 * Lets the user scan for nearby Bluetooth card terminals, pick one, pair with it if needed,
 * connect, and register it with the server. The flow is chained through callbacks: the broadcast
 * receiver fills the device list during a 15-second scan, and the bind button creates a
 * CardPosController and either pairs first or connects at once. From there, httpHandler receives
 * both device events and HTTP replies and moves the flow on. Connection success triggers a
 * device-ID read, then a card-bind request, then a request to save the terminal. The final reply
 * saves the terminal locally and closes the screen. A 30-second timer ends the screen if no device
 * ID arrives in time.
 */
package com.melnenia.postrading.UI.Activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.telephony.TelephonyManager;
import android.view.View;

import com.MelleMex.Utils.ActivityManagers;
import com.MelleMex.Utils.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnenia.postrading.Http.HttpInterfaceMethod;
import com.melnenia.postrading.Http.HttpMethod;
import com.melnenia.postrading.Model.CardBluetoochBean;
import com.melnenia.postrading.Model.Http.PosCardBindBean;
import com.melnenia.postrading.PosTradingApplication;
import com.melnenia.postrading.R;
import com.melnenia.postrading.Utils.CountDownTimerFaceid;
import com.melnenia.postrading.Utils.posTradingUtils;
import com.melnenia.postrading.databinding.ActivityPosBindingBinding;
import com.melnenia.postrading.posTradingActivity;
import com.evdeto.GsonCustom;
import com.welvevia.device.api.MySwipeICCDelegate;
import com.welvevia.method.CardMachineType;
import com.welvevia.method.CardPosController;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import permissions.dispatcher.PermissionRequest;

public class PosBindingActivity extends posTradingActivity implements View.OnClickListener, CountDownTimerFaceid.CountDownOnclock {

    private static final String TAG = "PosBindingActivity";

    //binding类
    private ActivityPosBindingBinding binding;
    //adapter
    private BaseQuickAdapter baseQuickAdapter;
    //蓝牙搜索搜索集合
    private List<CardBluetoochBean> ListBluetoochBeen;
    //异步通信
    private httpHandler httpHandler;
    //蓝牙适配器
    private BluetoothAdapter bluetoothAdapter;
    //发现蓝牙时间
    private int DISCOVER_TIME = 15 * 1000;
    //连接蓝牙超时时间
    private int CONNECTION_TIME = 30 * 1000;
    //蓝牙连接时间倒计时
    private CountDownTimerFaceid countDownTimerFaceid;
    //请求开启蓝牙标识
    private final int REQUEST_ENABLE = 13;
    //当前选中的蓝牙
    private String selectBluetoothName;
    //当前选中的蓝牙地址
    private String selectBluetoothAddress;
    //点击的是哪个标识目前
    private int CheckPos = -1;
    //等待图标变换
    private ObjectAnimator objectAnimator;
    //刷卡POS类
    private CardPosController cardPosController;
    //返回的pos信息
    private PosCardBindBean mPosCardBindBean;
    //POSID
    private String posID;

    @Override
    protected void InitView() {
        super.InitView();
        // Builds the screen in its scanning state: the search button is hidden, the list is hidden
        // and the spinner rotates until the first device is found or the scan ends.
        binding = DataBindingUtil.setContentView(ThisActivity, R.layout.activity_pos_binding);
        binding.posBindingTitle.TitleLeft.setOnClickListener(this);
        binding.posBindingTitle.TitleLeftView.setBackgroundResource(R.mipmap.back_white);
        binding.posBindingTitle.TitleTxt.setText(getResources().getString(R.string.posBinding));
        binding.posBindingTitle.TitleTxt.setTextColor(getResources().getColor(R.color.White));
        binding.posBindingTitle.TitleRight.setVisibility(View.INVISIBLE);
        binding.posBindingTitle.TitleRight.setOnClickListener(this);
        binding.posBindingTitle.TitleRightView.setText(getResources().getString(R.string.posBindingSearch));
        binding.posBindingTitle.TitleRightView.setTextSize(15);
        binding.posBindingTitle.TitleRightView.setTextColor(getResources().getColor(R.color.White));
        binding.posBindingRecyclerView.setVisibility(View.GONE);
        binding.posBindingDiscoverLinearLayout.setVisibility(View.VISIBLE);
        binding.posBindingHint.setText(getResources().getString(R.string.posBindingHint3));
        // One full turn every 7 seconds, repeated forever; the animation is never stopped here,
        // only hidden with its layout.
        objectAnimator = ObjectAnimator.ofFloat(binding.posBindingDiscoverImg, "rotation", 0f, 360f);
        objectAnimator.setDuration(7 * 1000);
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator.start();
        binding.posBindingTo.setOnClickListener(this);
        //获取蓝牙适配器
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        ListBluetoochBeen = new ArrayList<>();
        ListBluetoochBeen.clear();
        //异步通信的回应
        httpHandler = new httpHandler();
        // HTTP replies for this screen are delivered to httpHandler, the same handler later given
        // to CardPosController, so terminal events and server replies are handled in one place.
        mHttpRequest.RegistHandler(httpHandler);
        mHttpRequest.SetDialog(false);

        //注册蓝牙监听广播
        registBluetoothScanResultListener();
        //开启扫描蓝牙
        PosBindingActivityPermissionsDispatcher.permissionBluetoochWithCheck(this);
    }

    /**
     * Called once the permission check passes; it only starts discovery.
     */
    void permissionBluetooch() {
        startDiscover();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the permission result so the granted, denied or never-ask callbacks below can
        // be chosen.
        PosBindingActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * 针对用户已拒绝该权限的多次申请
     *
     * @param request
     */
    void permissionBluetoochRationale(PermissionRequest request) {
        // Continues the request straight away without showing any explanation to the user.
        request.proceed();
    }

    /**
     * 权限被拒绝
     */
    void permissionBluetoochDeied() {
        Utils.Toast(getResources().getString(R.string.posBindingHint5), this);
    }

    /**
     * 权限不再提示
     */
    void permissionBluetoochNeverAskAgain() {
        Utils.Toast(getResources().getString(R.string.permissionHint2), ThisActivity);
    }

    /**
     * 监听蓝牙发现钩子函数，获取扫描到的蓝牙设备
     */
    public void registBluetoothScanResultListener() {
        // Listens for found devices, the end of a scan, and pairing state changes; the pairing
        // broadcast is what continues the flow after bluetoochBond.
        IntentFilter intent = new IntentFilter();
        intent.addAction(BluetoothDevice.ACTION_FOUND);//找到设备
        intent.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);//搜索完成
        intent.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);//配对状态的改变
        registerReceiver(bluetoothBroadcastReceiver, intent);
    }

    /**
     * 开始检索蓝牙设备
     */
    public void startDiscover() {
        // When Bluetooth is off, the user is asked to enable it and the scan is retried from
        // onActivityResult only if they accept.
        if (bluetoothAdapter.isEnabled()) {
            if (ListBluetoochBeen == null) {
                return;
            }
            //清空检索列表
            ListBluetoochBeen.clear();
            // A running scan is cancelled first so startDiscovery begins a fresh one.
            if (bluetoothAdapter.isDiscovering()) {
                stopDiscovery();
            }
            //开始检索
            bluetoothAdapter.startDiscovery();
            //延时15秒后关闭检索
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    stopDiscovery();
                }
            }, DISCOVER_TIME);
        } else {
            Utils.Toast(getResources().getString(R.string.posBindingBluetoothIsEnable), ThisActivity);
            Intent requestBluetoochEnable = new Intent(
                    BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(requestBluetoochEnable, REQUEST_ENABLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {// 判断是否成功打开蓝牙
            // Any other request code with RESULT_OK is ignored, so only the enable-Bluetooth
            // prompt restarts discovery.
            if (requestCode == REQUEST_ENABLE) {// 再一次判断是否是之前的请求
                startDiscover();
            }
        }
    }

    /**
     * 蓝牙搜索广播
     */
    private BroadcastReceiver bluetoothBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // Read for every action; for ACTION_DISCOVERY_FINISHED it is not used.
                BluetoothDevice btDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
                    Utils.LogDD(TAG, "name=" + btDevice.getName() + ">>>>>>>>address=" + btDevice.getAddress() + "======" + btDevice
                            .getBondState());
                    //蓝牙名称和蓝牙地址不为空
                    if (!Utils.isEmpty(btDevice.getName())) {
                        if (!Utils.isEmpty(btDevice.getAddress())) {
                            if (PosTradingApplication.deviceNameType(btDevice.getName()) == 1 || PosTradingApplication.deviceNameType(btDevice
                                    .getName()) == 2 || PosTradingApplication.deviceNameType(btDevice.getName()) == 3 || PosTradingApplication
                                    .deviceNameType(btDevice.getName()) == 4) {
                                // Duplicates are detected by name, not address, so two devices
                                // with the same name show as one row; the early return ends this
                                // broadcast's handling.
                                for (int i = 0; i < ListBluetoochBeen.size(); i++) {
                                    if (btDevice.getName().equals(ListBluetoochBeen.get(i).getBluetoothDevices().getName())) {
                                        return;
                                    }

                                }
                                CardBluetoochBean cardBluetoochBean = new CardBluetoochBean();
                                cardBluetoochBean.setCheckOnclick(false);
                                cardBluetoochBean.setBluetoothDevices(btDevice);
                                ListBluetoochBeen.add(cardBluetoochBean);
                                binding.posBindingRecyclerView.setVisibility(View.VISIBLE);
                                binding.posBindingDiscoverLinearLayout.setVisibility(View.GONE);
                                binding.posBindingHint.setText(getResources().getString(R.string.posBindingHint2));
                                // The first found device switches the view from the spinner to the
                                // list; recyclerviewInitialize creates the adapter the first time
                                // and only refreshes it afterwards.
                                recyclerviewInitialize();
                            }
                        }
                    }
                }

                if (intent.getAction() == BluetoothAdapter.ACTION_DISCOVERY_FINISHED) {
                    // Only after a scan ends does the search button appear, letting the user start
                    // another scan.
                    binding.posBindingTitle.TitleRight.setVisibility(View.VISIBLE);
                    binding.posBindingDiscoverLinearLayout.setVisibility(View.GONE);
                    binding.posBindingHint.setText(getResources().getString(R.string.posBindingHint2));
                }

                if (intent.getAction() == BluetoothDevice.ACTION_BOND_STATE_CHANGED) {
                    switch (btDevice.getBondState()) {
                        case BluetoothDevice.BOND_BONDING:
                            Utils.Toast(getResources().getString(R.string.posBindingBluetoothBonding), ThisActivity);
                            break;
                        case BluetoothDevice.BOND_BONDED:
                            Utils.Toast(getResources().getString(R.string.posBindingBluetoothBonded), ThisActivity);
                            // The action taken depends only on the stored selection, not on the
                            // device carried by this broadcast; with no selection the bonded state
                            // just shows a toast.
                            if (!Utils.isEmpty(selectBluetoothName) && !Utils.isEmpty(selectBluetoothAddress)) {
                                // A type 1 terminal waits 5 seconds after bonding before
                                // connecting; types 2, 3 and 4 connect at once.
                                if (PosTradingApplication.deviceNameType(selectBluetoothName) == 1) {
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            startConnectBluetooch();
                                        }
                                    }, 5 * 1000);
                                } else if (PosTradingApplication.deviceNameType(selectBluetoothName) == 2 || PosTradingApplication
                                        .deviceNameType(selectBluetoothName) == 3 || PosTradingApplication.deviceNameType(selectBluetoothName) == 4) {
                                    startConnectBluetooch();
                                }
                            }
                            break;
                        case BluetoothDevice.BOND_NONE:
                            Utils.Toast(getResources().getString(R.string.posBindingBluetoothBondNone), ThisActivity);
                            // Pairing ended without a bond, so the loading dialog shown by the
                            // bind button is closed here.
                            Utils.CancelLoadingDialog();
                            break;
                    }
                }

            }
        }
    };

    /**
     * 关闭蓝牙检索
     */
    public void stopDiscovery() {
        // Null-checked because getDefaultAdapter can return null on hardware without Bluetooth;
        // this also runs from onDestroy.
        if (bluetoothAdapter != null && bluetoothAdapter.isDiscovering()) {
            //关闭检索
            bluetoothAdapter.cancelDiscovery();
        }
    }

    /**
     * recyclerview初始化
     */
    private void recyclerviewInitialize() {
        // The selection is taken from the checked item before redrawing. convert() sets it again
        // when the checked row is bound.
        CheckPos = -1;
        for (int i = 0; i < ListBluetoochBeen.size(); i++) {
            if (ListBluetoochBeen.get(i).isCheckOnclick()) {
                CheckPos = i;
            }
        }
        if (baseQuickAdapter != null) {
            // The adapter already wraps ListBluetoochBeen, so a refresh is enough after the list
            // changes.
            baseQuickAdapter.notifyDataSetChanged();
        } else {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ThisActivity);
            binding.posBindingRecyclerView.setLayoutManager(linearLayoutManager);
            baseQuickAdapter = new BaseQuickAdapter<CardBluetoochBean, BaseViewHolder>(R.layout.activity_pos_binding_item, ListBluetoochBeen) {
                @Override
                protected void convert(BaseViewHolder helper, CardBluetoochBean item) {
                    // Rows are only added with a non-empty name, so the name here is not empty
                    // when the row is bound.
                    String DeviceName = item.getBluetoothDevices().getName();
                    helper.setText(R.id.posBindingId, DeviceName);
                    // The icon follows the same 1 to 4 name types the scan filter accepts.
                    if (PosTradingApplication.deviceNameType(DeviceName) == 1) {
                        helper.setBackgroundRes(R.id.posBindingImg, R.mipmap.pos_lf);
                    } else if (PosTradingApplication.deviceNameType(DeviceName) == 2) {
                        helper.setBackgroundRes(R.id.posBindingImg, R.mipmap.pos_me15c);
                    } else if (PosTradingApplication.deviceNameType(DeviceName) == 3) {
                        helper.setBackgroundRes(R.id.posBindingImg, R.mipmap.pos_me15);
                    } else if (PosTradingApplication.deviceNameType(DeviceName) == 4) {
                        helper.setBackgroundRes(R.id.posBindingImg, R.mipmap.pos_dl);
                    }

                    if (item.isCheckOnclick()) {
                        helper.setBackgroundRes(R.id.posBindingLinearLayout, R.drawable.rectanle_selete);
                        // Rebinding a checked row writes its position back into CheckPos, keeping
                        // the index in step with what is drawn.
                        CheckPos = helper.getPosition();
                    } else {
                        helper.setBackgroundRes(R.id.posBindingLinearLayout, R.color.White);
                    }

                }
            };
            binding.posBindingRecyclerView.setAdapter(baseQuickAdapter);
            baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // -1 is skipped, and the size check guards against a click that arrives after
                    // the list was cleared by a new search.
                    if (position != -1) {
                        if (position < ListBluetoochBeen.size()) {
                            Utils.LogDD(TAG, CheckPos + "====" + position);
                            if (CheckPos != -1) {
                                // Only one row stays checked: the previous one is unchecked before
                                // the new one is marked.
                                ListBluetoochBeen.get(CheckPos).setCheckOnclick(false);
                            }

                            CheckPos = position;
                            ListBluetoochBeen.get(CheckPos).setCheckOnclick(true);
                            baseQuickAdapter.notifyDataSetChanged();
                            // Changes the bind button's background once a row is checked.
                            binding.posBindingTo.setBackgroundResource(R.drawable.btn_corners35_gradient_blue_lightblue);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.TitleLeft:   //最左边关闭图片
                finish();
                break;
            case R.id.TitleRight:  //搜索
                if (ListBluetoochBeen != null) {
                    // Clearing the shared list and then refreshing the adapter empties the view
                    // before the new scan fills it again.
                    ListBluetoochBeen.clear();
                }
                binding.posBindingTitle.TitleRight.setVisibility(View.INVISIBLE);
                binding.posBindingDiscoverLinearLayout.setVisibility(View.VISIBLE);
                binding.posBindingHint.setText(getResources().getString(R.string.posBindingHint3));
                //adapter初始化
                recyclerviewInitialize();
                startDiscover();
                break;
            case R.id.posBindingTo: //点击配对
                // Example: with three rows and CheckPos 2 the bind proceeds; with CheckPos -1 or
                // after a search emptied the list, the user is asked to choose a device.
                if (CheckPos != -1 && ListBluetoochBeen.size() != 0 && CheckPos < ListBluetoochBeen.size()) {
                    // Discovery is cancelled before pairing or connecting.
                    stopDiscovery();
                    selectBluetoothName = ListBluetoochBeen.get(CheckPos).getBluetoothDevices().getName();
                    selectBluetoothAddress = ListBluetoochBeen.get(CheckPos).getBluetoothDevices().getAddress();
                    Utils.LogDD(TAG, selectBluetoothName + "===" + selectBluetoothAddress);
                    if (!Utils.isEmpty(selectBluetoothName) && !Utils.isEmpty(selectBluetoothAddress)) {
                        //pos类初始化懒加载
                        if (cardPosController != null) {
                            // Any earlier controller is stopped before a new one replaces it, so
                            // at most one terminal session runs at a time.
                            cardPosController.StopPos();
                        }
                        if (PosTradingApplication.deviceNameType(selectBluetoothName) == 1) {
                            // The controller is created here, once a device is chosen: type 1 uses
                            // TY, types 2 and 3 use XDL, and type 4 uses DL. With any other name,
                            // cardPosController keeps its previous, stopped value. If that is null,
                            // startConnectBluetooch just closes the dialog.
                            cardPosController = new CardPosController(this, getApplicationContext(), CardMachineType.TY_BLUETOOCH,httpHandler);
                        } else if ( PosTradingApplication.deviceNameType(selectBluetoothName) == 2|| PosTradingApplication.deviceNameType(selectBluetoothName) == 3) {
                            cardPosController = new CardPosController(this, getApplicationContext(), CardMachineType.XDL_BLUETOOCH,httpHandler);
                        } else if (PosTradingApplication.deviceNameType(selectBluetoothName) == 4) {
                            cardPosController = new CardPosController(this, getApplicationContext(), CardMachineType.DL_BLUETOOCH,httpHandler);
                        }

                        // The dialog stays up through pairing, connecting and both server calls;
                        // the BOND_NONE, timeout, missing-controller and server-reply paths close
                        // it.
                        Utils.ShowLoadingDialog(ThisActivity);
                        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                        BluetoothDevice device = adapter.getRemoteDevice(selectBluetoothAddress);
                        // Only an unpaired device goes through bluetoochBond; a bonding or bonded
                        // one goes straight to startConnectBluetooch, while the unpaired path
                        // continues from the BOND_BONDED broadcast.
                        if (device.getBondState() == BluetoothDevice.BOND_NONE) {
                            Utils.LogDD(TAG, "未配对");
                            bluetoochBond();
                        }else{
                            Utils.LogDD(TAG, "已配对");
                            startConnectBluetooch();
                        }

                    } else {
                        Utils.Toast(getResources().getString(R.string.posBindingBluetoothSeleceNull), ThisActivity);
                    }
                } else {
                    Utils.Toast(getResources().getString(R.string.posBindingBluetoothSelece), ThisActivity);
                }
                break;
        }
    }

    /**
     * Calls the hidden createBond method on BluetoothDevice through reflection; the outcome
     * arrives later as an ACTION_BOND_STATE_CHANGED broadcast.
     */
    private void bluetoochBond() {
        try {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // Rebuilt from the checked row, which at this point has the same address as
            // selectBluetoothAddress.
            BluetoothDevice device = bluetoothAdapter.getRemoteDevice(ListBluetoochBeen.get(CheckPos).getBluetoothDevices().getAddress());
            Method createBondMethod = device.getClass().getMethod("createBond");
            createBondMethod.invoke(device);
        } catch (Exception e) {
            Utils.LogDD(TAG, e.toString());
            // Any reflection or lookup failure only shows a toast; the loading dialog is not
            // closed on this path.
            Utils.Toast(getResources().getString(R.string.posBindingBluetoothBondError), ThisActivity);
        }
    }

    /**
     * 开启连接蓝牙
     */
    private void startConnectBluetooch() {
        // When no controller was created for the selected name, the dialog is closed and nothing
        // else happens.
        if (cardPosController != null) {
            Utils.LogDD(TAG, "开始连接");
            // The timeout starts before StartPos, so it covers both the connection and the
            // device-ID read.
            CountDownTimerFaceidConfig();
            cardPosController.StartPos(selectBluetoothName,selectBluetoothAddress);
        } else {
            Utils.LogDD(TAG, "cardPosController=null");
            Utils.CancelLoadingDialog();
        }
    }


    /**
     * Receives terminal events from CardPosController and server replies from mHttpRequest; each
     * case starts the next step of binding.
     */
    private class httpHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MySwipeICCDelegate.BLUETOOTH_CONNECT_SUCCESS: //读取设备ID
                    if (cardPosController != null) {
                        // Connection alone completes nothing; the device ID is requested next and
                        // arrives as GET_DEVICE_ID.
                        cardPosController.PosGetDeviceId();
                    }
                    break;
                case MySwipeICCDelegate.GET_DEVICE_ID: //获取到POSID后绑定卡信息
                    if (countDownTimerFaceid != null) {
                        // Cancelling here is what stops CountDownOnclock from closing the screen
                        // during the slower server steps.
                        countDownTimerFaceid.cacel();
                    }
                    bindCard((String) msg.obj);
                    break;
                case 294: { //绑定卡信息返回
                    // The 294 branch parses msg.obj as the CARD_BINDING reply; a null map or a
                    // failed conversion closes the dialog and leaves the screen open.
                    Map<String, Object> map = HttpInterfaceMethod.getInstance().isSuccessMap(HttpMethod.CARD_BINDING, msg.obj.toString(), true, ThisActivity);
                    if (map != null) {
                        // The map is turned back into JSON and then into PosCardBindBean, giving
                        // addPosData the terminal fields it sends.
                        mPosCardBindBean = GsonCustom.Gson(ThisActivity, GsonCustom.Instant().toJson(map), PosCardBindBean.class);
                        if (mPosCardBindBean != null) {
                            addPosData();
                        } else {
                            Utils.CancelLoadingDialog();
                        }
                    } else {
                        Utils.CancelLoadingDialog();
                    }
                }
                break;
                case 327: { //保存蓝牙信息返回
                    // The dialog is closed before the reply is checked, so it disappears whether
                    // the save succeeded or not; only success calls addPosSuccess.
                    Utils.CancelLoadingDialog();
                    Map<String, Object> map = HttpInterfaceMethod.getInstance().isSuccessMap(HttpMethod.ADD_BLUETOOCH_INFO, msg.obj.toString(), true,
                            ThisActivity);
                    if (map != null) {
                        addPosSuccess();
                    }
                }
                break;
            }
        }
    }

    /**
     * 绑定卡信息
     *
     * @param posId
     */
    private void bindCard(String posId) {
        // Starts empty so that a failing getDeviceId call, for example from a missing permission,
        // falls through to the generated ID below.
        String sbAtmId = "";
        try {
            TelephonyManager TelephonyMgr = (TelephonyManager) ThisActivity.getSystemService(TELEPHONY_SERVICE);
            sbAtmId = TelephonyMgr.getDeviceId();
        } catch (Exception e) {
            Utils.LogDD(TAG, e.toString());
        }

        if (Utils.isEmpty(sbAtmId)) {
            // Builds "35" followed by 13 digits, each the length of one Build field modulo 10; for
            // example a BRAND of length 6 gives the digit 6 in the second of these positions.
            sbAtmId = "35" +
                    Build.BOARD.length() % 10 + Build.BRAND.length() % 10 +
                    Build.CPU_ABI.length() % 10 + Build.DEVICE.length() % 10 +
                    Build.DISPLAY.length() % 10 + Build.HOST.length() % 10 +
                    Build.ID.length() % 10 + Build.MANUFACTURER.length() % 10 +
                    Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10 +
                    Build.TAGS.length() % 10 + Build.TYPE.length() % 10 +
                    Build.USER.length() % 10;
        }
        // Stored before the busy check, so posID holds the new value even when the request is
        // skipped.
        posID = posId;
        // When onclickBusyness returns true, no request is sent and the flow stops here.
        if (posTradingUtils.onclickBusyness(ThisActivity)) {
            return;
        }
        HttpInterfaceMethod.getInstance().cardBind(mHttpRequest, sbAtmId, posID);
    }

    /**
     * 将连接的pos机给远程服务器保存
     */
    private void addPosData() {
        // Sends the selected device's address and name, the terminal ID and MAC from the bind
        // reply, and the device ID; the reply comes back to httpHandler as case 327.
        HttpInterfaceMethod.getInstance().addBluetoochInfo(mHttpRequest, selectBluetoothAddress, selectBluetoothName, mPosCardBindBean.getTerminal()
                .getTerm_id(), mPosCardBindBean.getTerminal().getTerm_mac(), posID);
    }

    /**
     * 绑定成功
     */
    private void addPosSuccess() {
        // Saves the same values sent to the server plus the merchant number, after the server has
        // confirmed the save.
        PosTradingApplication.savePosCardLocal(mPosCardBindBean.getTerminal().getTerm_id(), mPosCardBindBean.getTerminal().getTerm_mac(),
                mPosCardBindBean.getTerminal().getMerchant_no(), selectBluetoothName,
                selectBluetoothAddress, posID);
        Utils.Toast(getResources().getString(R.string.posBindingBluetoothSuccess), ThisActivity);
        // Closes PosIsBindingActivity as well as this screen once binding succeeds.
        ActivityManagers.getInstance().finishActivity(PosIsBindingActivity.class);
        finish();
    }

    /**
     * 绑定蓝牙开启定时器
     */
    private void CountDownTimerFaceidConfig() {
        // Cancels any earlier timer so that, for example after a re-bind, only the newest
        // countdown can end the screen.
        if (countDownTimerFaceid != null) {
            countDownTimerFaceid.cacel();
        }
        countDownTimerFaceid = new CountDownTimerFaceid(this, CONNECTION_TIME);
        countDownTimerFaceid.start();
    }

    @Override
    public void CountDownOnclock() {
        // Runs when no device ID arrived within CONNECTION_TIME: the dialog is closed and the
        // screen finishes.
        Utils.CancelLoadingDialog();
        Utils.Toast(getResources().getString(R.string.connetionTimeOut), ThisActivity);
        finish();
    }


    @Override
    protected void onDestroy() {
        // Stops the scan, unregisters the receiver, stops the terminal session and cancels the
        // timer, so no broadcast or timeout reaches a destroyed screen.
        stopDiscovery();
        //解绑广播
        unregisterReceiver(bluetoothBroadcastReceiver);
        //关闭刷卡pos
        if (cardPosController != null) {
            cardPosController.StopPos();
        }
        //停止计时器
        if (countDownTimerFaceid != null) {
            countDownTimerFaceid.cacel();
        }
        super.onDestroy();
    }
}
