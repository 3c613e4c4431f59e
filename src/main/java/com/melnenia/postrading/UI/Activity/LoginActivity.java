/*
 * Login screen: fields are filled from the saved login name and password, input is validated, and
 * LoginActivityPermissionsDispatcher checks permissions before any login request is sent. Validity
 * flags from ChangedId style the login button; the Remember flag decides whether the password is
 * saved. A successful login reply saves the name, the password or an empty string, the token and
 * its expiry, sets the push alias to the login name, and replaces this screen with MainActivity.
 * The back key exits the whole app instead of closing only this screen.
 */
package com.melnenia.postrading.UI.Activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.MelleMex.Utils.ActivityManagers;
import com.MelleMex.Utils.Utils;
import com.melnenia.postrading.Enum.TextChangedType;
import com.melnenia.postrading.Http.HttpInterfaceMethod;
import com.melnenia.postrading.Http.HttpMethod;
import com.melnenia.postrading.Listener.TextChangedListener;
import com.melnenia.postrading.Model.Http.LoginBean;
import com.melnenia.postrading.PosTradingApplication;
import com.melnenia.postrading.R;
import com.melnenia.postrading.Utils.TextChanged;
import com.melnenia.postrading.Utils.posTradingUtils;
import com.melnenia.postrading.databinding.ActivityLoginBinding;
import com.melnenia.postrading.posTradingActivity;
import com.evdeto.GsonCustom;

import java.util.Map;
import java.util.Set;

import permissions.dispatcher.PermissionRequest;

public class LoginActivity extends posTradingActivity implements View.OnClickListener, TextChangedListener {
    /*
     * 变量
     */
    private static final String TAG = "LoginActivity";
    private ActivityLoginBinding binding;
    /**
     * isLoginName and isLoginPassword follow the field validators; isLoginRemember mirrors the
     * checkbox and is read when the login reply is stored.
     */
    private boolean isLoginName, isLoginPassword, isLoginRemember;

    /*
     * 初始化
     */
    @Override
    protected void InitView() {
        super.InitView();
        binding = DataBindingUtil.setContentView(ThisActivity, R.layout.activity_login);
        binding.loginTitle.setText(getResources().getString(R.string.appName));

        binding.loginRememberLinearLayout.setOnClickListener(this);
        binding.loginBtnNext.setOnClickListener(this);
        binding.loginRegist.setOnClickListener(this);
        binding.loginForgetPassword.setOnClickListener(this);

        TextChanged.SetSettingTextChanged(binding.loginInputName, TextChangedType.NAME_PHONE, this);
        TextChanged.SetSettingTextChanged(binding.loginInputPassword, TextChangedType.PASSWORD, this);

        mHttpRequest.RegistHandler(new httpHandler());

        // Both values are written by this screen after a login, and by
        // ForgetPasswordUpdateActivity after a reset.
        binding.loginInputName.setText(PosTradingApplication.spfUtils.getSpfString("loginName"));
        String password = PosTradingApplication.spfUtils.getSpfString("loginPassword");
        binding.loginInputPassword.setText(password);

        // Remember starts checked only when a non-empty password was saved; a login without
        // Remember or a reset stores "", so the next visit starts unchecked.
        isLoginRemember = !Utils.isEmpty(password);

        /*
         *  记住密码默认值
         */
        binding.loginRemember.setChecked(isLoginRemember);
    }

    /*
     * 点击监听
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The whole row is the tap target; the flag and the checkbox are toggled together so
            // they never disagree.
            case R.id.loginRememberLinearLayout:
                if (isLoginRemember) {
                    isLoginRemember = false;
                } else {
                    isLoginRemember = true;
                }
                binding.loginRemember.setChecked(isLoginRemember);
                break;
            case R.id.loginRegist:
                startActivity(new Intent(ThisActivity, RegistActivity.class));
                break;
            case R.id.loginForgetPassword:
                startActivity(new Intent(ThisActivity, ForgetPasswordCodeGetActivity.class));
                break;
            // The name is checked first, then spaces in the password, then its format, and only
            // the first failure is toasted; the request itself goes out through the permission
            // check below.
            case R.id.loginBtnNext:
                if (!isLoginName) {
                    Utils.Toast(getResources().getString(R.string.nameFormat), ThisActivity);
                    break;
                }
                if (Utils.checkBlankSpace(binding.loginInputPassword.getText().toString())) {
                    Utils.Toast(getResources().getString(R.string.passWordBlankSpace), ThisActivity);
                    break;
                }
                if (!isLoginPassword) {
                    Utils.Toast(getResources().getString(R.string.passwordFormat), ThisActivity);
                    break;
                }

                /*
                 * 检查权限.
                 */
                LoginActivityPermissionsDispatcher.toLoginWithCheck(this);
                break;
        }
    }

    /*
     * 输入监听
     */
    @Override
    public void ChangedId(int id, Boolean meeTheRequirements) {
        switch (id) {
            case R.id.loginInputName:
                isLoginName = meeTheRequirements;
                // A single & on two booleans gives the same result as &&.
                setViewBackground(binding.loginBtnNext, isLoginName & isLoginPassword);
                break;
            case R.id.loginInputPassword:
                isLoginPassword = meeTheRequirements;
                setViewBackground(binding.loginBtnNext, isLoginName & isLoginPassword);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Returning true stops the default back handling, so AppExit alone decides what
                // happens and this screen is not simply finished.
                ActivityManagers.getInstance().AppExit(ThisActivity);
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /*
     * 成功调用方法
     */
    void toLogin() {
        // Called by the dispatcher once all permissions are held; a busy state drops the request.
        if (posTradingUtils.onclickBusyness(ThisActivity)) {
            return;
        }
        HttpInterfaceMethod.getInstance().login(mHttpRequest, binding.loginInputName.getText().toString(), binding.loginInputPassword.getText().toString());
    }

    /*
     * 权限动态申请.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher turns the system result into a call to toLogin, toLoginDenied or
        // toLoginNeverAskAgain.
        LoginActivityPermissionsDispatcher.onRequestPermissionsResult(LoginActivity.this, requestCode, grantResults);
    }

    void toLoginShowRationale(PermissionRequest request) {
        // The rationale step shows nothing here and asks the system for the permissions at once.
        request.proceed();
    }

    void toLoginDenied() {
        Utils.Toast(getResources().getString(R.string.permissionHint1), ThisActivity);
        // Login is still attempted after a denial; login is called directly rather than through
        // toLogin, so onclickBusyness is not consulted on this path.
        HttpInterfaceMethod.getInstance().login(mHttpRequest, binding.loginInputName.getText().toString(), binding.loginInputPassword.getText().toString());
    }

    void toLoginNeverAskAgain() {
        Utils.Toast(getResources().getString(R.string.permissionHint2), ThisActivity);
        HttpInterfaceMethod.getInstance().login(mHttpRequest, binding.loginInputName.getText().toString(), binding.loginInputPassword.getText().toString());
    }

    /*
     *	Http回调
     */
    private class httpHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // 275 is the reply to the login request; a null map from isSuccessMap leaves
            // everything unchanged.
            if (msg.what == 275) {
                Map<String, Object> map = (HttpInterfaceMethod.getInstance().isSuccessMap(HttpMethod.LOGIN, msg.obj.toString(), true, ThisActivity));
                if (map != null) {
                    //  保存信息
                    PosTradingApplication.spfUtils.setSpfString("loginName", binding.loginInputName.getText().toString());
                    // With Remember off, "" is saved, which InitView later reads as Remember
                    // unchecked.
                    PosTradingApplication.spfUtils.setSpfString("loginPassword", isLoginRemember ? binding.loginInputPassword.getText().toString() : "");

                    // The result map is turned back into JSON and parsed into LoginBean to reach
                    // the token fields.
                    LoginBean loginBean = GsonCustom.Gson(ThisActivity, GsonCustom.Instant().toJson(map), LoginBean.class);
                    String Token = loginBean.getToken().getAccess_token();
                    String exoitesIn = loginBean.getToken().getExpires_in();

                    PosTradingApplication.spfUtils.setSpfString("token", Token);
                    PosTradingApplication.spfUtils.setSpfString("timeOut", exoitesIn);
                    // The push alias is the login name; the callback only logs the result code.
                    JPushInterface.setAlias(getApplicationContext(), binding.loginInputName.getText().toString(), new TagAliasCallback() {
                        @Override
                        public void gotResult(int i, String s, Set<String> set) {
                            Utils.LogDD("JpushReceiver", "STATE==" + i);
                        }
                    });

                    startActivity(new Intent(ThisActivity, MainActivity.class));
                    // Finishing means back from MainActivity does not return to the login form.
                    finish();
                }
            }
        }
    }
}
