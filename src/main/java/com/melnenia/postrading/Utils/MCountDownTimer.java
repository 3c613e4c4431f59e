/*
 * Drives a verification-code countdown on a TextView. Start turns the view red, makes it
 * unclickable and starts a timer of MTime milliseconds with one-second ticks, and each tick shows
 * the whole seconds left. When the timer ends, Stop cancels it and restores blue, clickable text
 * showing txtFinish or the default get-code string, and then the optional finish listener is
 * called. Both Start and Stop skip the view changes when the context has no usable activity or
 * that activity is finishing.
 */
package com.melnenia.postrading.Utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.MelleMex.Utils.Utils;
import com.melnenia.postrading.R;

/**
 * 类描述：验证码倒计时
 */

public class MCountDownTimer {


    private static final String TAG = "MCountDownTimer";
    private Context mContext;//上下文
    private TextView mView;//设置UI
    private onFinishReturn mOnFinishReturn;//倒计时结束监听
    private int MTime;//时间长
    private CountDownTimer countDownTimer;//倒计时
    private String txtFinish;

    public MCountDownTimer(Context mContext, TextView mView, int Time) {
        this.mContext = mContext;
        this.mView = mView;
        this.MTime = Time;
        init();
    }

    public MCountDownTimer(Context mContext, TextView mView, int Time, String txtFinish) {
        this.mContext = mContext;
        this.mView = mView;
        this.MTime = Time;
        this.txtFinish = txtFinish;
        init();
    }

    private void init() {
        countDownTimer = new CountDownTimer(MTime, 1000) {
            @Override
            public void onTick(long l) {
                Utils.LogDD(TAG, l + "=");
                // Integer division truncates, so 59500 ms left is shown as "59s" and anything
                // under 1000 ms as "0s".
                mView.setText(l / 1000 + "s");
            }

            @Override
            public void onFinish() {
                Utils.LogDD(TAG, "结束");
                // Stop runs before the listener, so the view is already back in its clickable,
                // reset state when onFinishMessage is called.
                Stop();
                if (mOnFinishReturn != null) {
                    mOnFinishReturn.onFinishMessage();
                }
            }
        };
    }

    /**
     * 开始倒计时
     */
    public void Start() {
        if (mContext != null && !Utils.scanForActivity(mContext).isFinishing()) {
            mView.setTextColor(mContext.getResources().getColor(R.color.red));
            mView.setClickable(false);
            if (countDownTimer != null) {
                countDownTimer.start();
            }
        }
    }

    /**
     * 停止倒计时
     */
    public void Stop() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (mContext != null && !Utils.scanForActivity(mContext).isFinishing()) {
            mView.setTextColor(mContext.getResources().getColor(R.color.blue));
            mView.setClickable(true);
            // The three-argument constructor leaves txtFinish null, so it falls back to the
            // smsCodeGet string resource, as does an empty txtFinish.
            mView.setText(Utils.isEmpty(txtFinish) ? mContext.getResources().getString(R.string.smsCodeGet) : txtFinish);
        }
    }

    public void setOnFinishReturn(onFinishReturn mOnFinishReturn) {
        this.mOnFinishReturn = mOnFinishReturn;
    }

    public interface onFinishReturn {
        void onFinishMessage();
    }
}
