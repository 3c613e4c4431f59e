/*
 * Drives classic Bluetooth connections through the ConnectDevice singleton, retrying each connect
 * and reporting the result through ClassicBTConnectListener. The first connect call registers a
 * broadcast receiver. That receiver runs on this instance's background HandlerThread and watches
 * for ACL disconnects and for the adapter turning off. Either event, for the device recorded by
 * connectDevice, drops the link and calls disconnectedBlueSuccess. The two events share the
 * timestamps a_time and b_time so that the second of two events less than 500 ms apart is skipped.
 * The flags are volatile because connect calls write them and the receiver thread reads them.
 */
package com.zalretec.lib.bluetooth3.internal;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.os.SystemClock;

import com.zalretec.lib.bluetooth3.listener.ClassicBTConnectListener;
import com.zalretec.lib.bluetooth3.other.ConnectDevice;
import com.zalretec.lib.model.DcBlueDevice;
import com.zalretec.lib.util.DCLogUtils;
import com.zalretec.lib.util.DcConstant;

import java.lang.ref.WeakReference;

public class ClassicBTConInternal {

	private static final String TAG = "ClassicBTConInternal";

    /**
     * Obtained with ConnectDevice.getInstance(), the same call ClassicBTOrderInternal uses to send
     * commands.
     */
    private ConnectDevice connectDevice;

    /**
     * Set once the receiver is registered, so repeated connect calls do not register it again;
     * unregisterConnectReceiver clears it.
     */
    private boolean isConRegist = false;
    private volatile boolean isConnecting = false;
    private volatile boolean isConnected = false;
    /**
     * Set only by a successful connectDevice. The receiver reacts only to ACL disconnects whose
     * address matches it. connectDeviceTwo does not update it.
     */
    private volatile DcBlueDevice connectBlueDev;

    // 监听接口
    private ClassicBTConnectListener mConnectListener;
    private Handler registerHandler;

    public void setConnectListener(ClassicBTConnectListener connectListener) {
    	mConnectListener = connectListener;
	}

    /**
     * a_time is stamped on ACL disconnects handled in classic mode, and b_time on every adapter
     * state change. needExe compares the two.
     */
    private long a_time = 0;
    private long b_time = 0;

    private BluetoothAdapter mBT;

    /**
     * Each instance starts its own receiver thread. The context goes into a static field, so every
     * instance uses the context of the most recently constructed one.
     */
    public ClassicBTConInternal(Context mContext) {
        reference = new WeakReference<Context>(mContext);
        connectDevice = ConnectDevice.getInstance();
        mBT = BluetoothAdapter.getDefaultAdapter();
        createHandler();
    }

    private static WeakReference<Context> reference;
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		private BluetoothDevice device;

		@Override
	    public void onReceive(Context context, Intent intent) {

			DCLogUtils.showLogD("current Thread:" + Thread.currentThread().getName());
	        String action = intent.getAction();
	        if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
	        	device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
	        	// Only the first two characters of the address are taken, and they are used only
	        	// in the log line.
	        	String posType = device.getAddress().substring(0,2);
	            DCLogUtils.showLogD("蓝牙连接断开:"+posType+isConnected);
	        	// Ignored while DcConstant.isCurrentBLE is true, so only classic mode reacts to
	        	// ACL disconnects.
	        	if(!DcConstant.isCurrentBLE) {
	        		a_time = System.currentTimeMillis();
					// 连接状态改变
	        		if (!isConnecting && connectBlueDev != null && connectBlueDev.getAddress().equals(device.getAddress())) {
	        			if (needExe(a_time, b_time)) {
	        				isConnected = false;
	        				DCLogUtils.showLogD("abnormal disconnectDevice before");
	        				boolean disConnected = connectDevice.disconnectDevice();
	        				DCLogUtils.showLogD("abnormal disconnectDevice after: " + disConnected);
	                        mConnectListener.disconnectedBlueSuccess();
	                    }
	                }
	            }
	        }
	        /** 配对状态改变 */
	        else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
	        	DCLogUtils.showLogD("ACTION_BOND_STATE_CHANGED。。。");
	        }
	        /** 扫描模式改变 */
	        else if (BluetoothAdapter.ACTION_SCAN_MODE_CHANGED.equals(action)) {
	        	DCLogUtils.showLogD("ACTION_SCAN_MODE_CHANGED");
	        }
	        /** 状态改变 */
	        else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
	        	// Falls back to 0 if the state extra is missing.
	        	int bleState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
				DCLogUtils.showLogD("ACTION_STATE_CHANGED>>>bleState::"+bleState);
            	// Stamped for every state change, not only turning off, so any adapter state event
            	// within 500 ms also suppresses handling of a following ACL disconnect.
            	b_time = System.currentTimeMillis();
	        	// Acts at STATE_TURNING_OFF, before the adapter is fully off, and calls the
	        	// listener only if a device was recorded by connectDevice.
	        	if(bleState == BluetoothAdapter.STATE_TURNING_OFF){
	        		if (needExe(a_time, b_time)) {
	        			isConnected = false;
	        			if(connectBlueDev!=null){
	        				DCLogUtils.showLogD("abnormal10 disconnectDevice before");
	        				boolean disConnected = connectDevice.disconnectDevice();
	        				DCLogUtils.showLogD("abnormal10 disconnectDevice after: " + disConnected);
	                        mConnectListener.disconnectedBlueSuccess();
	        			}
	        		}
	        	}
	        }
	        /** 配对请求 */
	        else if (BluetoothDevice.ACTION_PAIRING_REQUEST.equals(action)) {
	        	DCLogUtils.showLogD("PAIRING_REQUEST...");
				try {
					BluetoothDevice mDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
					// Confirms the pairing automatically, then aborts the broadcast so
					// lower-priority receivers do not act on it; any exception is printed and
					// swallowed.
					mDevice.setPairingConfirmation(true);
					abortBroadcast();
				}catch(Exception e){
					e.printStackTrace();
				}
			}
	    }
	};

	/**
	 * 连接
	 */
	public void connectDevice(String address, long connectTimeOut){
        if(!isConRegist){
            regisitBluetoothReceiver();
            isConRegist = true;
        }
        DCLogUtils.showLogD("传统蓝牙的连接"+connectTimeOut);

        // Each of the two attempts gets half the timeout, with a floor of 5: for example 30 gives
        // 15 per attempt, and 8 gives 4, raised to 5. After each failed attempt the thread sleeps
        // 2000 ms, so the calling thread stays blocked for the whole sequence.
        long time = connectTimeOut / 2;
        if (time <= 5) {
            time = 5;
        }

        for(int i = 0; i<=1; i++){
            connectDevice.connectDevice(address, reference.get(), time);

            if(connectDevice.isDeviceConnected()){
                break;
            }else{
                SystemClock.sleep(2000);
            }
        }

        DCLogUtils.showLogD("连接的状态"+connectDevice.isDeviceConnected());

        // The outcome comes from the connection state after the loop, not from a call's return
        // value, and is reported only through the listener.
        if(connectDevice.isDeviceConnected()){
            DCLogUtils.showLogD("连接"+ address +"成功");
            isConnected = true;
            isConnecting = false;
            connectBlueDev = connectDevice.getConnDevice();
            mConnectListener.connectedSuccess();
        }else {
            isConnected = false;
            isConnecting = false;
            DCLogUtils.showLogD("连接"+ address +"失败");
            mConnectListener.connectedFailed();
        }
    }

	/**
	 * Makes up to three attempts, each with the full timeout. Returns false at once if the adapter
	 * is disabled before any attempt, and returns the result instead of calling the listener.
	 */
	public boolean connectDeviceTwo(String address, long connectTimeOut){
        if(!isConRegist){
            regisitBluetoothReceiver();
            isConRegist = true;
        }
        DCLogUtils.showLogD("传统蓝牙的连接");

        for(int i = 0; i<=2; i++){
			if (!mBT.isEnabled()) {
				return false;
			}
			connectDevice.connectDevice(address, reference.get(), connectTimeOut);
            if(connectDevice.isDeviceConnected()){
                break;
            }else{
                SystemClock.sleep(2000);
            }
        }

        DCLogUtils.showLogD("连接的状态"+connectDevice.isDeviceConnected());

        if(connectDevice.isDeviceConnected()){
            DCLogUtils.showLogD("连接"+ address +"成功");
            isConnected = true;
            isConnecting = false;
            return true;
        }else {
            isConnected = false;
            isConnecting = false;
            DCLogUtils.showLogD("连接"+ address +"失败");
            return false;
        }
    }
	/**
     * 断开蓝牙设备的连接
     */
	public void disconnectDevice(){
		// Clears only the connected flag. connectBlueDev stays set, and no listener callback is
		// made.
		isConnected = false;
        connectDevice.disconnectDevice();
	}

	public DcBlueDevice getConnectBlueDev() {
		return connectBlueDev;
	}

    /**
     * The flag is cleared even when the weakly held context is gone and nothing is unregistered,
     * so the next connect registers again.
     */
    public void unregisterConnectReceiver() {
        if(mReceiver != null && reference.get() != null && isConRegist){
        	reference.get().getApplicationContext().unregisterReceiver(mReceiver);
        }
		isConRegist = false;
	}
	/**
	 * 注册蓝牙广播接收器
	 */
	private void regisitBluetoothReceiver() {
		DCLogUtils.showLogD("regisitConnectBluetoothReceiver...");
		// Also set here, so the flag holds however the method is reached.
		isConRegist = true;
		IntentFilter intent = new IntentFilter();
		/** get device of action */
		intent.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
		/** get scan mode change */
		intent.addAction(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED);
		/** get blooth state change */
		intent.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
		/** get pair request */
		intent.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
		/** get ACTION_ACL_DISCONNECTED */
		intent.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
		// Registered on the application context with registerHandler, so onReceive runs on the
		// background thread, concurrently with connect calls.
		reference.get().getApplicationContext().registerReceiver(mReceiver, intent, null, registerHandler);
	}

	/**
	 * True when the timestamps are more than 500 ms apart. For example, a_time 10000 and b_time
	 * 10300 differ by 300, so the result is false and the event is skipped. With both still 0
	 * initially, the first event sees a large gap and runs.
	 */
	private boolean needExe(long timea, long timeb) {
		return Math.abs(timea - timeb) > 500;
	}

	private void createHandler() {
		HandlerThread thread = new HandlerThread("BlueConnectReceiveThread", Process.THREAD_PRIORITY_BACKGROUND);
		thread.start();
		registerHandler = new Handler(thread.getLooper());
		DCLogUtils.showLogD("currentThread:" + thread.getName());
	}

}
