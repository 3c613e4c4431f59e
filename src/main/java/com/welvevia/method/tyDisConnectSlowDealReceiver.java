/*
 * Holds back a caller's post-disconnect action until a Bluetooth disconnect is over, using a
 * timestamp kept in shared preferences. proxyPattern keeps the context and callback in static
 * fields and checks that timestamp; a recent one starts a countdown whose finish runs the
 * callback. The success broadcast writes 1 and ends any running countdown early.
 */
package com.welvevia.method;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;

import com.MelleMex.Utils.Utils;
import com.melnenia.postrading.PosTradingApplication;

/**
 * 蓝牙断开缓慢响应接收器<br>
 * 接收断开成功的广播后, 将断开时间记录为1并立即结束等待;
 * 通过proxyPattern启动时, 若上次断开时间在超时范围内, 则等待断开后再执行disConnect回调, 否则直接执行回调.
 */
public class tyDisConnectSlowDealReceiver extends BroadcastReceiver {
	/**
	 * Used both as the window for a recent disconnect and as the countdown length, 10,000 ms.
	 */
	private static long DisConnectTimeOut = 10*1000;
	public static final String BLUETOOCH_DISCONNECT_TIME = "BluetoochDisconnectTime";
	private static final String TAG = "tyDisConnectSlowDealReceiver";
	private static CountDownTimer mCountDownTimer;
	
	public static final String BLUETOOTH_DISCONNECT_SUCCESS = "com.bluetooch.ty.disconnect.success";
	public interface disConnect{
		public void tyDisConnectSuccesToOperation();
	}
	private static Context mContext;
	private static disConnect mdisConnect;
	@Override
	public void onReceive(Context context,Intent intent) {
		if (intent != null && BLUETOOTH_DISCONNECT_SUCCESS.equals(intent.getAction())  ) {
				Utils.LogDD(TAG, "收到回调" + intent.getAction() +"="+PosTradingApplication.spfUtils+"="+mCountDownTimer);
				// Without spfUtils the broadcast is ignored and any countdown runs its full
				// length.
				if(null!=PosTradingApplication.spfUtils){
					PosTradingApplication.spfUtils.setSpfLong(BLUETOOCH_DISCONNECT_TIME, 1L);
					if (mCountDownTimer != null) {
						// The field is cleared before cancel because cancel does not call
						// onFinish. The manual call then runs the callback once, and no later code
						// can finish this timer again.
						CountDownTimer timer = mCountDownTimer;
						mCountDownTimer = null;
						timer.cancel();
						timer.onFinish();
					}
				}
			}
	}
	
	/**
	 * 代理模式实现
	 * @param context 交易activity上下文
	 * @param mdis 蓝牙断开后执行的操作
	 */
	public static void proxyPattern(Context context, disConnect mdis){
		mContext = context;
		mdisConnect = mdis;
		stopCountdown();
	}
	
	private static void stopCountdown(){
		final long time = PosTradingApplication.spfUtils.getSpfLong(BLUETOOCH_DISCONNECT_TIME);
		if (mCountDownTimer != null) {
			// An earlier countdown stops without running onFinish, so only the newest callback
			// runs.
			mCountDownTimer.cancel();
			mCountDownTimer = null;
		}
    	Utils.LogDD(TAG, "Time="+time+"==="+PosTradingApplication.spfUtils);
    	// Stored values -1 and 1 mean nothing is pending. A timestamp 5 s old gives 5000 <= 10000,
    	// so the code waits. One 12 s old runs the callback at once.
    	if (time != -1 && time != 1 && System.currentTimeMillis() - time <= DisConnectTimeOut) {
    		Utils.LogDD(TAG, "开始等待断开");
    		Utils.Toast("正在中断蓝牙连接,请稍等!!!",mContext);
    		Utils.ShowLoadingDialog(mContext);
    		mCountDownTimer = new CountDownTimer(DisConnectTimeOut, 1000) {
    			
    			@Override
    			public void onTick(long millisUntilFinished) {
    				Utils.LogDD(TAG, "等待断开时间" + millisUntilFinished );
    			}
    			
    			@Override
    			public void onFinish() {
    				// Clearing the field keeps onReceive from finishing this timer a second time.
    				mCountDownTimer = null;
    				Utils.CancelLoadingDialog();
    				mdisConnect.tyDisConnectSuccesToOperation();
    			}
    		};
    		mCountDownTimer.start();
		}else{
			Utils.LogDD(TAG, "蓝牙已断开");
			mdisConnect.tyDisConnectSuccesToOperation();
		}
	}
}
