/*
 * Wraps an Android CountDownTimer that ticks once per second for the given number of milliseconds
 * and fires the supplied callback when time runs out. The constructor only builds the timer, so
 * nothing runs until start is called. start clears the cancel flag and starts the timer. cacel
 * sets the flag before driving onFinish by hand and then cancels the timer, so that manual finish
 * does not reach the callback.
 */
package com.melnenia.postrading.Utils;

import android.os.CountDownTimer;

import com.MelleMex.Utils.Utils;

/**
 * 类描述：人脸识别超时倒计时
 */
public class CountDownTimerFaceid {

    private static final  String TAG = "CountDownTimerFaceid";

    private CountDownTimer countDownTimer;
    /**
     * Per instance, so a cancel or start changes only the flag seen by this instance's
     * onFinish.
     */
    private boolean isCancel;
    private CountDownOnclock countDownOnclock;


    public CountDownTimerFaceid(CountDownOnclock countDownOnclock ,long time) {
        this.countDownOnclock =countDownOnclock;
        countDownTimerBuild(time);
    }

    private void countDownTimerBuild(long time) {
        countDownTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long l) {
                Utils.LogDD(TAG,l +"===");
            }

            @Override
            public void onFinish() {
                Utils.LogDD(TAG,isCancel +"==");
                // Because cacel sets isCancel before calling onFinish directly, that call only
                // logs; a timer that runs out after start finds the flag cleared and invokes the
                // callback.
                if (!isCancel){
                    countDownOnclock.CountDownOnclock();
                }
            }
        };
    }

    public void cacel(){
        Utils.LogDD(TAG,"调用了cacel===" + countDownTimer);
        isCancel = true;
        if (countDownTimer != null){
            countDownTimer.onFinish();
            countDownTimer.cancel();
        }
    }

    public void start(){
        Utils.LogDD(TAG,"调用了start===" + countDownTimer);
        isCancel = false;
        if (countDownTimer != null){
            countDownTimer.start();
        }
    }



    /**
     * 倒计时接口
     */
    public interface CountDownOnclock{
        /**
         * 倒计时结束后回调
         */
        void CountDownOnclock();
    }
}
