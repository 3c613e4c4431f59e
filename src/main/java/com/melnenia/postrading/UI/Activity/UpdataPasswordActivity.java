/*
 * Changes the login password using three fields: old password, new password and confirmation.
 * TextChanged checks each field as the user types and reports to ChangedId, which stores a
 * validity flag per field and restyles the confirm button. Confirm re-checks for blanks, the three
 * flags, a match between the two new entries and a busy guard before sending old and new
 * passwords. On a successful reply, the saved login password is blanked and the login status is
 * cleared.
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
import com.melnenia.postrading.databinding.ActivityUpdataPasswordBinding;
import com.melnenia.postrading.posTradingActivity;

import java.util.Map;

public class UpdataPasswordActivity extends posTradingActivity implements View.OnClickListener,TextChangedListener {


    /**
     * Set only through ChangedId; all start false, so confirm is rejected until every field has
     * been reported valid.
     */
    private boolean isUpdateOld;//旧登录密码
    private boolean isUpdateNew1;//新登录密码
    private boolean isUpdateNew2;//确认新登录密码


    private ActivityUpdataPasswordBinding binding;

    @Override
    protected void InitView() {
        super.InitView();

        binding = DataBindingUtil.setContentView(ThisActivity, R.layout.activity_updata_password);

        binding.updatePasswordTitle.TitleLeft.setOnClickListener(this);
        binding.updatePasswordTitle.TitleLeftView.setBackgroundResource(R.mipmap.back_white);
        binding.updatePasswordTitle.TitleTxt.setText(getResources().getString(R.string.updatePassword));
        binding.updatePasswordTitle.TitleTxt.setTextColor(getResources().getColor(R.color.White));

        // Each field reports back to ChangedId under its own view ID with the PASSWORD rule.
        TextChanged.SetSettingTextChanged(binding.updatePasswordOld,TextChangedType.PASSWORD,this);
        TextChanged.SetSettingTextChanged(binding.updatePasswordNew1,TextChangedType.PASSWORD,this);
        TextChanged.SetSettingTextChanged(binding.updatePasswordNew2,TextChangedType.PASSWORD,this);
        binding.updatePasswordConfirm.setOnClickListener(this);

        // Registered once here because the request itself is sent later from onClick.
        mHttpRequest.RegistHandler(new httpHandler());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.TitleLeft:
                finish();
                break;
            case R.id.updatePasswordConfirm:
                // The checks run in order: blank space, format flags, matching new entries, busy
                // guard. The first failure shows its toast and stops.
                if(Utils.checkBlankSpace(binding.updatePasswordOld.getText().toString())||Utils.checkBlankSpace(binding.updatePasswordNew1.getText().toString())
                ||Utils.checkBlankSpace(binding.updatePasswordNew2.getText().toString())){
                    Utils.Toast(getResources().getString(R.string.passWordBlankSpace),ThisActivity);
                    return;
                }
                if(!isUpdateOld||!isUpdateNew1||!isUpdateNew2){
                    Utils.Toast(getResources().getString(R.string.passwordFormat),ThisActivity);
                    return;
                }
                // An exact string comparison; the old password is not compared with the new one.
                if(!binding.updatePasswordNew1.getText().toString().equals(binding.updatePasswordNew2.getText().toString())){
                    Utils.Toast(getResources().getString(R.string.passwordDiff),ThisActivity);
                    return;
                }
                if (posTradingUtils.onclickBusyness(ThisActivity))
                    return;
                // Only the first new entry is sent, because the confirmation entry serves only the
                // match check above.
                HttpInterfaceMethod.getInstance().updatePassword(mHttpRequest,binding.updatePasswordOld.getText().toString(),binding.updatePasswordNew1.getText().toString());
                break;
        }
    }

    @Override
    public void ChangedId(int ID, Boolean meeTheRequirements) {
        switch (ID){
            case R.id.updatePasswordOld:
                isUpdateOld=meeTheRequirements;
                // The button looks enabled only when all three flags are true, for example old
                // valid, new valid, confirm invalid gives false.
                setViewBackground(binding.updatePasswordConfirm,isUpdateOld&&isUpdateNew1&&isUpdateNew2?true:false);
                break;
            case R.id.updatePasswordNew1:
                isUpdateNew1=meeTheRequirements;
                setViewBackground(binding.updatePasswordConfirm,isUpdateOld&&isUpdateNew1&&isUpdateNew2?true:false);
                break;
            case R.id.updatePasswordNew2:
                isUpdateNew2=meeTheRequirements;
                setViewBackground(binding.updatePasswordConfirm,isUpdateOld&&isUpdateNew1&&isUpdateNew2?true:false);
                break;
        }
    }

    private class httpHandler extends Handler{
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 288://修改密码
                    // A null map means the change failed; nothing is cleared and the user stays on
                    // the page.
                    Map<String, Object> map = HttpInterfaceMethod.getInstance().isSuccessMap(HttpMethod.UPDATE_PASSWORD, msg.obj.toString(), true, ThisActivity);
                    if(map==null)return;
                    // The saved password is blanked before the login status is cleared.
                    PosTradingApplication.spfUtils.setSpfString("loginPassword", "");
                    Utils.Toast(getResources().getString(R.string.updatePasswordSuccess),ThisActivity);
                    posTradingActivity.clearLoginStatus(ThisActivity);
                    break;
            }
        }
    }
}
