/*
 * Runs timed classic Bluetooth discovery and reports each new device through
 * ClassicBTScanListener. Starting a scan registers a high-priority receiver on a background
 * HandlerThread and clears the found list. It then retries startDiscovery until it succeeds or the
 * scan period passes, and posts scanRun on the main looper to end discovery after SCAN_PERIOD with
 * onScanTimeout. The receiver turns each ACTION_FOUND device into a DcBlueDevice, drops addresses
 * already seen, applies the name filter and forwards the BluetoothDevice. Stopping removes the
 * pending timeout, cancels discovery and calls onScanFinished.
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
import android.os.Looper;
import android.os.Process;

import com.zalretec.lib.bluetooth3.constant.ClassicBTConstant;
import com.zalretec.lib.bluetooth3.listener.ClassicBTScanListener;
import com.zalretec.lib.model.DcBlueDevice;
import com.zalretec.lib.util.DCLogUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ClassicBTScanInternal {

    private static final String TAG = "ClassicBTScanInternal";


	private boolean isScanRegist = false;

    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Static, so setting the listener on any instance redirects callbacks for every instance.
     */
    private static ClassicBTScanListener mScanListener;
	private Handler registerHandler;

    /**
     * Static, so each constructor replaces the context that all instances use for registering and
     * unregistering.
     */
    private static WeakReference<Context> reference;

    public ClassicBTScanInternal(Context mContext) {
        bleScanInit(mContext);
    }

    private void bleScanInit(Context mContext) {
        reference = new WeakReference<Context>(mContext);
    	mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        createHandler();
    }

    public void setScanListener(ClassicBTScanListener scanListener) {
    	mScanListener = scanListener;
	}

    /*******************************************扫描设置 start*************************************/
    /**
     * 扫描
     */
    public void scanBlueClassicDevices(boolean isScan) {
        if (!isScanRegist) {
            regisitBluetoothReceiver();
            isScanRegist = true;
        }
        // A timeout of -1 leaves the current SCAN_PERIOD unchanged.
        scanBlueClassicDevices(isScan, -1);
    }

    public void scanBlueClassicDevices(boolean isScan, int timeOut) {
        if (!isScanRegist) {
            regisitBluetoothReceiver();
            isScanRegist = true;
        }
        // Writes the shared constant, so the new period also applies to later scans started
        // without a timeout.
        if (timeOut > 0) { ClassicBTConstant.SCAN_PERIOD = timeOut; }

        // A start request while already scanning matches neither branch and does nothing.
        if (isScan && !mScanning) {
            DCLogUtils.showLogE("----------------------startScanClassicBlueDevices----------------------");
            devices.clear(); //清理设备集合
            long deadline = System.currentTimeMillis() + ClassicBTConstant.SCAN_PERIOD;
            // Retries every 100 ms. With SCAN_PERIOD 5000, a caller whose attempts all fail is
            // blocked about 5 s and then receives onScanFinished, with no scan started. An
            // interrupt restores the flag and ends the same way.
            while(!mBluetoothAdapter.startDiscovery()){
            	DCLogUtils.showLogD("startDiscovery failed, try again...");
            	if (System.currentTimeMillis() >= deadline) {
            		mScanListener.onScanFinished();
            		return;
            	}
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
					mScanListener.onScanFinished();
					return;
				}
            }
            // The timeout counts from the successful start, so a late start can make the call and
            // scan together last close to twice the period.
            mHandler.postDelayed(scanRun, ClassicBTConstant.SCAN_PERIOD);
            mScanning = true;
        } else if (!isScan) {
            DCLogUtils.showLogE("----------------------stopScanClassicBlueDevices----------------------");
            // Callbacks are removed only while a scan is flagged running, but onScanFinished is
            // reported even when no scan was running.
            if (scanRun != null && mScanning) {
                mHandler.removeCallbacks(scanRun);
            }
            mScanning = false;
            mBluetoothAdapter.cancelDiscovery();
            mScanListener.onScanFinished();
        }
    }

    /**
     * 关闭广播
     */
    public void unregisterScanReceiver() {
        if (mReceiver != null && reference.get() != null && isScanRegist) {
            reference.get().getApplicationContext().unregisterReceiver(mReceiver);
        }
        isScanRegist = false;
    }

    private boolean mScanning = false;
    /**
     * Copy-on-write, so the receiver thread can iterate and add while the caller's thread clears
     * the list.
     */
    private List<DcBlueDevice> devices = new CopyOnWriteArrayList<>();
    /**
     * Null accepts every device.
     */
    private List<String> m_btNameFilter = null;

    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Runs on the main looper when the scan period expires. onScanTimeout, not onScanFinished,
     * marks this ending.
     */
    private Runnable scanRun = new Runnable() {

        @Override
        public void run() {
            // 结束时间到自动停止
            DCLogUtils.showLogE("----------------------Scan Classic Blue devices finished----------------------");
            mScanning = false;
            mBluetoothAdapter.cancelDiscovery();
            mScanListener.onScanTimeout();
        }
    };

    public boolean isScanning() {
    	return mScanning;
    }

    /*******************************************扫描设置 end***************************************/

    /*******************************************配置 start*****************************************/
    /**
     * 设置一次扫描的设备过滤器
     * @param btNameFilter 名字过滤器
     */
    private void setNameFilter(List<String> btNameFilter) {
    	m_btNameFilter = btNameFilter;
    }

    /**
     * Receives the device name despite the parameter name. It matches when the name contains any
     * filter entry, case-sensitively. A non-null empty list matches nothing, because bRet stays
     * false.
     */
    private boolean isMatchFilter(String addr) {
    	boolean bRet = false;
    	if (m_btNameFilter == null) {
    		return true;
    	} else {
    		for (int i = 0; i < m_btNameFilter.size(); i++) {
    			String nameFilter = m_btNameFilter.get(i);
    			if (addr.contains(nameFilter)) {
    				bRet = true;
    				break;
    			}
    		}
    	}
    	return bRet;
    }

    /*******************************************配置 end********************************************/

    /*******************************************扫描广播 start*************************************/
    /**
     * 检查该设备是否已经扫描到
     */
    private boolean ifAddressExist(String address) {
        for (DcBlueDevice device : devices) {
            if (address.equalsIgnoreCase(device.getAddress())) {
                return false;
            }
        }
        return true;
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		private BluetoothDevice device;

		@Override
	    public void onReceive(Context context, Intent intent) {

	        String action = intent.getAction();
	        DCLogUtils.showLogE("进入了蓝牙广播的方法"+action);
	        if (BluetoothDevice.ACTION_FOUND.equals(action)) {
	        	device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
	            if (ifAddressExist(device.getAddress())) {
	                DCLogUtils.showLogD("onDeviceDiscovered...");
	                String name = device.getName();
	                if (name == null) {
                    	DCLogUtils.showLogE("设备名称为空..."+"地址::"+device.getAddress());
                    	// A device with no name gets its address without colons, for example
                    	// 00:11:22:33:44:55 becomes 001122334455.
                    	name = device.getAddress().replace(":", "");
                    	DCLogUtils.showLogD("获得设备名称::"+name);
                    }
	                DcBlueDevice dcDevice = new DcBlueDevice(name, device.getAddress(), "", null);
	                // A device rejected by the filter is not stored, so it is checked again on
	                // each later ACTION_FOUND. The listener receives the platform BluetoothDevice,
	                // not the DcBlueDevice.
	                if (isMatchFilter(dcDevice.getDeviceName())) {
                        devices.add(dcDevice);
                        mScanListener.onScannedDevices(device);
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
	 * 注册蓝牙广播接收器
	 */
	private void regisitBluetoothReceiver() {
		DCLogUtils.showLogD("regisitScanBluetoothReceiver...");
		isScanRegist = true;
		IntentFilter intent = new IntentFilter();
		// Priority 1000 places this receiver ahead of lower-priority ones for ordered broadcasts
		// such as pairing requests.
		intent.setPriority(1000);
		/** get found action */
		intent.addAction(BluetoothDevice.ACTION_FOUND);
		/** get device of action */
		intent.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
		/** get scan mode change */
		intent.addAction(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED);
		/** get blooth state change */
		intent.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
		/** get pair request */
		intent.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
		// Handled on registerHandler's background thread, while scanRun and stop requests run on
		// other threads.
		reference.get().getApplicationContext().registerReceiver(mReceiver, intent, null, registerHandler);
	}

	/**
	 * Each instance starts its own background looper thread for receiver callbacks.
	 */
	private void createHandler() {
		HandlerThread thread = new HandlerThread("BlueScanReceiveThread", Process.THREAD_PRIORITY_BACKGROUND);
		thread.start();
		registerHandler = new Handler(thread.getLooper());
		DCLogUtils.showLogD("currentThread:" + thread.getName());
	}

	/*******************************************扫描广播 end***************************************/

}
