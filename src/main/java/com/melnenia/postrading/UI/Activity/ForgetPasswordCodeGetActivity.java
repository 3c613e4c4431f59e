/*
 * First step of a password reset: the user enters a login name (checked as a phone number) and an
 * SMS code, asks the server to send the code, and once the server verifies the pair the next
 * screen opens with both values. ChangedId keeps isName and isCode in step with the field
 * validators and uses them to style the confirm button; isCodeGet turns true only after a
 * successful send reply. Clicks send requests through mHttpRequest, and httpHandler receives the
 * replies, keyed by msg.what. A successful SMS or voice send starts a 60-second countdown, and
 * when it ends the voice-code button appears. InitView must run first, because it creates the
 * binding and the timer and registers the handler.
 */
package com.melnenia.postrading.UI.Activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.MelleMex.Utils.Utils;
import com.melnenia.postrading.Enum.TextChangedType;
import com.melnenia.postrading.Http.HttpInterfaceMethod;
import com.melnenia.postrading.Http.HttpMethod;
import com.melnenia.postrading.Listener.TextChangedListener;
import com.melnenia.postrading.R;
import com.melnenia.postrading.Utils.MCountDownTimer;
import com.melnenia.postrading.Utils.TextChanged;
import com.melnenia.postrading.Utils.posTradingUtils;
import com.melnenia.postrading.databinding.ActivityForgetPasswordCodeGetBinding;
import com.melnenia.postrading.posTradingActivity;

public class ForgetPasswordCodeGetActivity extends posTradingActivity implements View.OnClickListener, TextChangedListener, MCountDownTimer.onFinishReturn {
    /*
     *	变量
     */
    private ActivityForgetPasswordCodeGetBinding binding;
    /**
     * isName and isCode follow the validators of the two fields; isCodeGet becomes true after the
     * first successful send and is never reset, so a later failed send leaves it true.
     */
    private boolean isName, isCode, isCodeGet;
    private MCountDownTimer mCountDownTimer;

    /*
     *	初始化
     */
    @Override
    protected void InitView() {
        super.InitView();
        binding = DataBindingUtil.setContentView(ThisActivity, R.layout.activity_forget_password_code_get);

        binding.codeGetBack.setOnClickListener(this);
        binding.codeGetSmsCodeGet.setOnClickListener(this);
        binding.codeGetBtn.setOnClickListener(this);

        TextChanged.SetSettingTextChanged(binding.codeGetName, TextChangedType.NAME_PHONE, this);
        TextChanged.SetSettingTextChanged(binding.codeGetSmsCode, TextChangedType.VALUES, this);

        binding.codeGetVoiceCodeGet.setOnClickListener(this);
        // INVISIBLE keeps the button's layout space while hiding it, so the voice option is
        // offered only once a countdown has finished.
        binding.codeGetVoiceCodeGet.setVisibility(View.INVISIBLE);

        // The timer is given the SMS button and a span of 60 * 1000 = 60000 ms; setOnFinishReturn
        // routes its end to onFinishMessage.
        mCountDownTimer = new MCountDownTimer(ThisActivity, binding.codeGetSmsCodeGet, 60 * 1000);
        mCountDownTimer.setOnFinishReturn(this);
        // Every reply to a request made on this screen arrives in httpHandler, so it is registered
        // before any click can send.
        mHttpRequest.RegistHandler(new httpHandler());
    }

    /*
     *  倒计时监听
     */
    @Override
    public void onFinishMessage() {
        // Runs when the 60-second countdown ends, making voice delivery the fallback for a code
        // that did not arrive.
        binding.codeGetVoiceCodeGet.setVisibility(View.VISIBLE);
    }

    /*
     *	点击监听
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.codeGetBack:
                finish();
                break;
            // Checks run in the order name, code, code requested, so only the first failure is
            // toasted; break leaves the switch without sending.
            case R.id.codeGetBtn:
                if (!isName) {
                    Utils.Toast(getResources().getString(R.string.nameFormat), ThisActivity);
                    break;
                }
                if (!isCode) {
                    Utils.Toast(getResources().getString(R.string.smsCodeHint), ThisActivity);
                    break;
                }
                if (!isCodeGet) {
                    Utils.Toast(getResources().getString(R.string.smsCodeGetHint), ThisActivity);
                    break;
                }
                // When onclickBusyness returns true the click is dropped and no request is sent.
                if (posTradingUtils.onclickBusyness(ThisActivity)) {
                    return;
                }
                HttpInterfaceMethod.getInstance().forgetSmsVerify(mHttpRequest, binding.codeGetName.getText().toString().trim(), binding.codeGetSmsCode.getText().toString().trim());
                break;
            case R.id.codeGetSmsCodeGet:
                if (!isName) {
                    Utils.Toast(getResources().getString(R.string.nameFormat), ThisActivity);
                    break;
                }
                if (posTradingUtils.onclickBusyness(ThisActivity)) {
                    return;
                }
                // Hidden again so that each new send restarts the cycle; the button reappears only
                // after the next countdown ends.
                binding.codeGetVoiceCodeGet.setVisibility(View.INVISIBLE);
                HttpInterfaceMethod.getInstance().forgetSms(mHttpRequest, binding.codeGetName.getText().toString().trim());
                break;
            case R.id.codeGetVoiceCodeGet:
                if (posTradingUtils.onclickBusyness(ThisActivity)) {
                    return;
                }
                // Only the busy check guards this path: the name is neither validated nor trimmed
                // before sending.
                HttpInterfaceMethod.getInstance().smsCodeVoice(mHttpRequest, binding.codeGetName.getText().toString());
                break;
        }
    }

    /*
     *  输入监听
     */
    @Override
    public void ChangedId(int id, Boolean meeTheRequirements) {
        switch (id) {
            case R.id.codeGetName:
                isName = meeTheRequirements;

                // The button style depends on both field flags but not on isCodeGet, so it can
                // look active before any code was requested; the click handler still checks all
                // three.
                setViewBackground(binding.codeGetBtn,isName&&isCode);
                break;
            case R.id.codeGetSmsCode:
                isCode = meeTheRequirements;
                setViewBackground(binding.codeGetBtn,isName&&isCode);
                break;
        }
    }

    /*
     *	Http回调
     */
    private class httpHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // A non-null map from isSuccessMap counts as success; on null nothing here
                // changes, so the countdown does not start.
                case 276:
                    if ((HttpInterfaceMethod.getInstance().isSuccessMap(HttpMethod.FORGET_SMS, msg.obj.toString(),true, ThisActivity)) != null) {
                        Utils.Toast(getResources().getString(R.string.smsCodeSuccess), ThisActivity);
                        isCodeGet = true;
                        mCountDownTimer.Start();
                    }
                    break;
                // The extras use the keys ForgetPasswordUpdateActivity reads. This screen is not
                // finished, so pressing back on the next screen returns here.
                case 277:
                    if ((HttpInterfaceMethod.getInstance().isSuccessMap(HttpMethod.FORGET_SMS_VERIFY, msg.obj.toString(),true, ThisActivity)) != null) {
                        Intent intent = new Intent(ThisActivity, ForgetPasswordUpdateActivity.class);
                        intent.putExtra("phoneNumber", binding.codeGetName.getText().toString());
                        intent.putExtra("phoneNumberSmsCode", binding.codeGetSmsCode.getText().toString());
                        startActivity(intent);
                    }
                    break;
                // Handled like an SMS send: the voice button is hidden again and the countdown
                // restarts, so it shows again 60 s later.
                case 342:
                    if ((HttpInterfaceMethod.getInstance().isSuccessMap(HttpMethod.SMS_CODE_VOICE, msg.obj.toString(),true, ThisActivity)) != null) {
                        binding.codeGetVoiceCodeGet.setVisibility(View.INVISIBLE);
                        Utils.Toast(getResources().getString(R.string.voiceCodeHint2), ThisActivity);
                        mCountDownTimer.Start();
                    }
                    break;
            }
        }
    }
}
