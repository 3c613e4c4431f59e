/*
 * Relays Bluetooth on/off changes to a caller's Handler. registBuletoochReceive registers a
 * receiver for the adapter state-changed broadcast on the stored context. Each STATE_ON or
 * STATE_OFF is forwarded as an empty message whose what is BLUETOOCH_STATE_ON or
 * BLUETOOCH_STATE_OFF, and intermediate states such as turning on or turning off send nothing.
 * unRegistBuletoochReceive unregisters the receiver and nulls it, so a second call does nothing.
 */
package com.melnenia.postrading.Utils;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

/**
 * 类描述：蓝牙状态监听
 */

public class StateBuletoochUtils {

    /**
     * 蓝牙开启
     */
    public static final int BLUETOOCH_STATE_ON = 0x1234;
    /**
     * 蓝牙关闭
     */
    public static final int BLUETOOCH_STATE_OFF = 0x5678;
    private Context mContext;
    private Handler handler;

    public StateBuletoochUtils(Context mContext, Handler mHandler) {
        this.mContext = mContext;
        this.handler = mHandler;
    }

    /**
     * 注册蓝牙监听
     */
    public void registBuletoochReceive() {
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        mContext.registerReceiver(BuletoochReceicer, mFilter);
    }

    /**
     * 取消蓝牙监听
     */
    public void unRegistBuletoochReceive() {
        if (BuletoochReceicer != null) {
            mContext.unregisterReceiver(BuletoochReceicer);
            // After this the field holds null, so the null check above turns any later unregister
            // call into a no-op.
            BuletoochReceicer = null;
        }

    }

    /**
     * 监听系统设置蓝牙状态变更
     */
    private BroadcastReceiver BuletoochReceicer = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // A missing extra defaults to 0, which matches neither STATE_ON nor STATE_OFF,
                    // so no message is sent.
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    switch (state) {
                        case BluetoothAdapter.STATE_ON:
                            handler.sendEmptyMessage(BLUETOOCH_STATE_ON);
                            break;
                        case BluetoothAdapter.STATE_OFF:
                            handler.sendEmptyMessage(BLUETOOCH_STATE_OFF);
                            break;
                    }
                    break;
            }
        }
    };
}
