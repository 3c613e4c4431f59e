/*
 * Registration screen. Change callbacks keep validity flags for name, password, referee and SMS
 * code, and those flags drive the register button's appearance. Requesting an SMS code needs a
 * valid name, password and referee. Registering also needs the policy box checked, a successful
 * SMS request and a valid code. Replies arrive in httpHandler as codes 273 (SMS), 274 (activation)
 * and 342 (voice code). A successful code request starts the countdown on the SMS button; when it
 * finishes, the voice-code button appears. After activation, the login credentials are saved and a
 * fresh LoginActivity replaces this screen.
 */
package com.melnenia.postrading.UI.Activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.MelleMex.Utils.ActivityManagers;
import com.MelleMex.Utils.Utils;
import com.melnenia.postrading.Enum.TextChangedType;
import com.melnenia.postrading.Http.HttpInterfaceMethod;
import com.melnenia.postrading.Http.HttpMethod;
import com.melnenia.postrading.Listener.TextChangedListener;
import com.melnenia.postrading.PosTradingApplication;
import com.melnenia.postrading.R;
import com.melnenia.postrading.Utils.MCountDownTimer;
import com.melnenia.postrading.Utils.TextChanged;
import com.melnenia.postrading.Utils.posTradingUtils;
import com.melnenia.postrading.databinding.ActivityRegistBinding;
import com.melnenia.postrading.posTradingActivity;

public class RegistActivity extends posTradingActivity implements View.OnClickListener, TextChangedListener, MCountDownTimer.onFinishReturn {

    private ActivityRegistBinding binding;

    /**
     * These flags are set only by ChangedId, each holding the result of the latest check of its
     * field.
     */
    private boolean isName;
    private boolean isPassword;
    private boolean isRegistReferees;
    private boolean isSmsCode;
    private MCountDownTimer mCountDownTimer;
    /**
     * Set once an SMS-code request succeeds, and never cleared in this class. Register clicks are
     * refused until it is set.
     */
    private boolean isSmsCodeGet;

    @Override
    protected void InitView() {
        super.InitView();

        binding = DataBindingUtil.setContentView(ThisActivity, R.layout.activity_regist);

        binding.registBack.setOnClickListener(this);
        binding.registSmsCodeGet.setOnClickListener(this);
        binding.registProtocol.setOnClickListener(this);
        binding.registBtn.setOnClickListener(this);

		// Characters from index 7 to the end are drawn in opaque red, which assumes the protocol
		// text has at least seven characters.
		SpannableString msp = new SpannableString(binding.registProtocol.getText().toString());
		msp.setSpan(new ForegroundColorSpan(0xffFF0000),7,binding.registProtocol.getText().toString().length(
				),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		binding.registProtocol.setText(msp);

        TextChanged.SetSettingTextChanged(binding.registName, TextChangedType.NAME_PHONE, this);
        TextChanged.SetSettingTextChanged(binding.registPassword, TextChangedType.PASSWORD, this);
        TextChanged.SetSettingTextChanged(binding.registReferees, TextChangedType.NAME_PHONE, this);
        TextChanged.SetSettingTextChanged(binding.registSmsCode, TextChangedType.VALUES, this);
        binding.registVoiceCodeGet.setOnClickListener(this);
        // The voice-code button stays hidden until the countdown reports that it has finished.
        binding.registVoiceCodeGet.setVisibility(View.INVISIBLE);

        // The countdown runs on registSmsCodeGet and calls back through onFinishMessage.
        mCountDownTimer = new MCountDownTimer(ThisActivity,binding.registSmsCodeGet,60000);
        mCountDownTimer.setOnFinishReturn(this);

        // Both SMS and registration requests use mHttpRequest, so all three reply codes reach this
        // one handler.
        mHttpRequest.RegistHandler(new httpHandler());

    }

    @Override
    public void onFinishMessage() {
        binding.registVoiceCodeGet.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.registBack:
                finish();
                break;

            case R.id.registSmsCodeGet:
                // The checks run in a fixed order and only the first failure is reported. The
                // blank-space check comes before the format check, so a password with spaces gets
                // its own message.
                if (!isName) {

                    Utils.Toast(getResources().getString(R.string.nameFormat), ThisActivity);
                } else if (Utils.checkBlankSpace(binding.registPassword.getText().toString())) {

                    Utils.Toast(getResources().getString(R.string.passWordBlankSpace), ThisActivity);
                } else if (!isPassword) {

                    Utils.Toast(getResources().getString(R.string.passwordFormat), ThisActivity);
                } else if (Utils.isEmpty(binding.registReferees.getText().toString().trim())) {

                    Utils.Toast(getResources().getString(R.string.registRefereesEmpty), ThisActivity);
                } else if (!isRegistReferees) {

                    Utils.Toast(getResources().getString(R.string.registRefereesFormt), ThisActivity);
                } else {
                    // When onclickBusyness returns true, the whole click is dropped and no request
                    // is sent.
                    if (posTradingUtils.onclickBusyness(ThisActivity))return;

                    // Starting a new SMS request hides the voice option until the next countdown
                    // finishes.
                    binding.registVoiceCodeGet.setVisibility(View.INVISIBLE);
                    HttpInterfaceMethod.getInstance().registSms(mHttpRequest,binding.registName.getText().toString()
                            ,binding.registPassword.getText().toString(),binding.registReferees.getText().toString());
                }
                break;

            case R.id.registVoiceCodeGet:
                if (posTradingUtils.onclickBusyness(ThisActivity))return;

                HttpInterfaceMethod.getInstance().smsCodeVoice(mHttpRequest,""+binding.registName.getText().toString());
                break;

            case R.id.registProtocol:
                posTradingUtils.toH5Page(ThisActivity,getResources().getString(R.string.domainUrlH5)+
                        getResources().getString(R.string.userProtocol));
                break;

            case R.id.registBtn:
                // This uses the same checks as the SMS request, plus the policy box, a successful
                // SMS request and a valid code, in that order.
                if (!isName)
                    Utils.Toast(getResources().getString(R.string.nameFormat), ThisActivity);
                else if (!binding.loginRemember.isChecked()) {

                    Utils.Toast(getResources().getString(R.string.pleaseCheckPolicy), ThisActivity);
                } else if (Utils.checkBlankSpace(binding.registPassword.getText().toString())) {

                    Utils.Toast(getResources().getString(R.string.passWordBlankSpace), ThisActivity);
                } else if (!isPassword)
                    Utils.Toast(getResources().getString(R.string.passwordFormat), ThisActivity);
                else if (Utils.isEmpty(binding.registReferees.getText().toString().trim())) {

                    Utils.Toast(getResources().getString(R.string.registRefereesEmpty), ThisActivity);
                } else if (!isRegistReferees) {

                    Utils.Toast(getResources().getString(R.string.registRefereesFormt), ThisActivity);
                }else if (!isSmsCodeGet)
                {
                    Utils.Toast(getResources().getString(R.string.smsCodeGetHint), ThisActivity);
                }
                else if (!isSmsCode){
                    Utils.Toast(getResources().getString(R.string.smsCodeHint), ThisActivity);
                } else {
                    if (posTradingUtils.onclickBusyness(ThisActivity))return;

                    // Activation sends only the name and the SMS code. The password and referee
                    // were already sent with registSms.
                    HttpInterfaceMethod.getInstance().registActivation(mHttpRequest,binding.registName.getText().toString()
                            ,binding.registSmsCode.getText().toString());
                }
                break;
        }
    }

    @Override
    public void ChangedId(int ID, Boolean meeTheRequirements) {
        switch (ID) {

			case R.id.registName:

				isName = meeTheRequirements;

				// Each field change recomputes the button look from all four flags. The policy box
				// and isSmsCodeGet are not part of it, so the click handler still checks them.
				setViewBackground(binding.registBtn, isName & isPassword & isRegistReferees & isSmsCode);
				break;

			case R.id.registPassword:

				isPassword = meeTheRequirements;

				setViewBackground(binding.registBtn, isName & isPassword & isRegistReferees & isSmsCode);
				break;

            case R.id.registReferees:

				isRegistReferees = meeTheRequirements;

                setViewBackground(binding.registBtn, isName & isPassword & isRegistReferees & isSmsCode);
                break;

            case R.id.registSmsCode:

                isSmsCode = meeTheRequirements;

                setViewBackground(binding.registBtn, isName & isPassword & isRegistReferees & isSmsCode);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The timer is null-checked because it exists only after InitView has run.
        if (mCountDownTimer!=null)
            mCountDownTimer.Stop();
    }


    private class httpHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 273:

                    // A non-null result from isSuccessMap means the request succeeded; anything
                    // else leaves the state unchanged.
                    if (HttpInterfaceMethod.getInstance().isSuccessMap(HttpMethod.REGIST_SMS,
                            msg.obj.toString(), true, ThisActivity) != null) {

                        Utils.Toast(getResources().getString(R.string.smsCodeSuccess), ThisActivity);

                        // Marking the code as obtained lets registration pass that check. The
                        // countdown then blocks and later re-enables the code buttons.
                        isSmsCodeGet = true;
                        mCountDownTimer.Start();
                    }
                    break;

                case 274:

                    if (HttpInterfaceMethod.getInstance().isSuccessMap(HttpMethod.REGIST_ACTIVATION,
                            msg.obj.toString(), true, ThisActivity) != null) {

						// The entered name and password are stored in preferences under the keys
						// loginName and loginPassword.
						PosTradingApplication.spfUtils.setSpfString("loginName", binding.registName.getText().toString());
						PosTradingApplication.spfUtils.setSpfString("loginPassword", binding.registPassword.getText().toString());

                        // Any open LoginActivity is finished first, so the new one is the only
                        // login screen. Then this screen closes.
                        ActivityManagers.getInstance().finishActivity(LoginActivity.class);
                        startActivity(new Intent(ThisActivity,LoginActivity.class));
                        finish();
                    }
                    break;

                case 342:
                    if (HttpInterfaceMethod.getInstance().isSuccessMap(HttpMethod.SMS_CODE_VOICE,
                            msg.obj.toString(), true, ThisActivity) != null) {

                        // A successful voice request hides the button again and restarts the
                        // countdown, so the button reappears only when it ends.
                        binding.registVoiceCodeGet.setVisibility(View.INVISIBLE);
                        Utils.Toast(getResources().getString(R.string.voiceCodeHint2),ThisActivity);
                        mCountDownTimer.Start();
                    }
                    break;
            }
        }
    }
}
