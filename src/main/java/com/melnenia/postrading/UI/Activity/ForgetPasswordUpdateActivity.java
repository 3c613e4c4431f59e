/*
 * Second step of a password reset: takes the phone number and SMS code passed in intent extras,
 * has the user type a new password twice, and sends all three to the server. ChangedId keeps two
 * validity flags that style the submit button, and the click handler checks them again before
 * sending. On a successful reply the phone number becomes the saved login name, the saved password
 * is blanked, and clearLoginStatus is called.
 */
package com.melnenia.postrading.UI.Activity;

import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.MelleMex.Utils.Utils;
import com.melnenia.postrading.Enum.TextChangedType;
import com.melnenia.postrading.Http.HttpInterfaceMethod;
import com.melnenia.postrading.Http.HttpMethod;
import com.melnenia.postrading.Listener.TextChangedListener;
import com.melnenia.postrading.PosTradingApplication;
import com.melnenia.postrading.R;
import com.melnenia.postrading.Utils.TextChanged;
import com.melnenia.postrading.Utils.posTradingUtils;
import com.melnenia.postrading.databinding.ActivityForgetPasswordUpdateBinding;
import com.melnenia.postrading.posTradingActivity;

public class ForgetPasswordUpdateActivity extends posTradingActivity implements View.OnClickListener, TextChangedListener {

    /*
     *  变量
     */
    private ActivityForgetPasswordUpdateBinding binding;
    /**
     * Each flag is set by the validator of one password field; both must be true before a request
     * is sent.
     */
    private boolean isPassword, isPasswordConfirm;
    /**
     * Read once in InitView from the extras written by ForgetPasswordCodeGetActivity, then sent
     * with the new password and, on success, saved as the login name.
     */
    private String phoneNumber, phoneNumberSmsCode;

    /*
     *	初始化
     */
    @Override
    protected void InitView() {
        super.InitView();
        binding = DataBindingUtil.setContentView(ThisActivity, R.layout.activity_forget_password_update);
        // Execution continues after getIntentExtraNull returns, so the lines below still read the
        // intent.
        if (getIntent() == null) {
            getIntentExtraNull();
        }

        phoneNumber = getIntent().getStringExtra("phoneNumber");
        phoneNumberSmsCode = getIntent().getStringExtra("phoneNumberSmsCode");
        // Either extra being empty triggers the same handling; both values are needed by the
        // update request.
        if (Utils.isEmpty(phoneNumber) || Utils.isEmpty(phoneNumberSmsCode)) {
            getIntentExtraNull();
        }

        binding.forgetPasswordUpdateBack.setOnClickListener(this);
        binding.forgetPasswordUpdate.setOnClickListener(this);

        TextChanged.SetSettingTextChanged(binding.forgetPasswordUpdatePassword, TextChangedType.PASSWORD, this);
        TextChanged.SetSettingTextChanged(binding.forgetPasswordUpdatePasswordConfirm, TextChangedType.PASSWORD, this);
        mHttpRequest.RegistHandler(new httpHandler());
    }

    /*
     *	点击监听
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forgetPasswordUpdateBack:
                finish();
                break;
            case R.id.forgetPasswordUpdate:
                // Order matters: a password containing a space gets the blank-space toast before
                // the format check runs, and the match check runs last, so "ab c" and "abcd"
                // report the space, not the mismatch.
                if (Utils.checkBlankSpace(binding.forgetPasswordUpdatePassword.getText().toString()) || Utils.checkBlankSpace(binding.forgetPasswordUpdatePasswordConfirm.getText().toString())) {
                    Utils.Toast(getResources().getString(R.string.passWordBlankSpace), ThisActivity);
                    break;
                }
                if (!isPassword || !isPasswordConfirm) {
                    Utils.Toast(getResources().getString(R.string.passwordFormat), ThisActivity);
                    break;
                }
                // The comparison is exact and case-sensitive, so "Abc123" and "abc123" are
                // reported as different.
                if (!binding.forgetPasswordUpdatePassword.getText().toString().equals(binding.forgetPasswordUpdatePasswordConfirm.getText().toString())) {
                    Utils.Toast(getResources().getString(R.string.passwordDiff), ThisActivity);
                    break;
                }
                if (posTradingUtils.onclickBusyness(ThisActivity)) {
                    return;
                }
                // The password is sent as typed, without trimming; the phone number and code come
                // from the extras.
                HttpInterfaceMethod.getInstance().forgetUpdate(mHttpRequest, phoneNumber, phoneNumberSmsCode, binding.forgetPasswordUpdatePassword.getText().toString());
                break;
        }
    }

    /*
     *  输入监听
     */
    @Override
    public void ChangedId(int id, Boolean meeTheRequirements) {
        switch (id) {
            case R.id.forgetPasswordUpdatePassword:
                isPassword = meeTheRequirements;
                setViewBackground(binding.forgetPasswordUpdate,isPassword&&isPasswordConfirm);
                break;
            case R.id.forgetPasswordUpdatePasswordConfirm:
                isPasswordConfirm = meeTheRequirements;
                setViewBackground(binding.forgetPasswordUpdate,isPassword&&isPasswordConfirm);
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
                // Reply to the FORGET_UPDATE request; a null map from isSuccessMap leaves the
                // stored values unchanged.
                case 278:
                    if ((HttpInterfaceMethod.getInstance().isSuccessMap(HttpMethod.FORGET_UPDATE, msg.obj.toString(),true, ThisActivity)) != null) {
                        PosTradingApplication.spfUtils.setSpfString("loginName", phoneNumber);
                        // LoginActivity checks Remember only when a non-empty password is saved,
                        // so after a reset the login screen shows the name with an empty password
                        // and Remember unchecked.
                        PosTradingApplication.spfUtils.setSpfString("loginPassword", "");
                        Utils.Toast(getResources().getString(R.string.forgetupdatePasswordSuccess), ThisActivity);
                        clearLoginStatus(ThisActivity);
                    }
                    break;
            }
        }
    }
}
