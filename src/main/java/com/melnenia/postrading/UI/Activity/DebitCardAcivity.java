/*
 * Shows the user's stored debit card: bank name, masked holder name, masked card number and masked
 * branch code, with an edit button. On every onResume, PosTradingApplication.refreshUserInfo is
 * called with this as the UserInfoListener. Its callback, operation, reads the cached userInfo and
 * fills the views. The data is therefore re-read each time the screen returns to the front, for
 * example after editing in DebitCardUpdateAcctivity.
 */
package com.melnenia.postrading.UI.Activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.MelleMex.Utils.Utils;
import com.melnenia.postrading.Listener.UserInfoListener;
import com.melnenia.postrading.PosTradingApplication;
import com.melnenia.postrading.R;
import com.melnenia.postrading.Utils.posTradingUtils;
import com.melnenia.postrading.databinding.ActivityDebitCardBinding;
import com.melnenia.postrading.posTradingActivity;

/**   
 *   
 * 项目名称：POSTradingAndroid   
 * 类名称：DebitCardAcivity   
 * 功能描述：储蓄卡
 */
public class DebitCardAcivity extends posTradingActivity implements View.OnClickListener, UserInfoListener {
    //对象
    private ActivityDebitCardBinding binding;

    @Override
    protected void InitView() {
        super.InitView();
        binding = DataBindingUtil.setContentView(ThisActivity, R.layout.activity_debit_card);

        //标题栏
        binding.debitCardTitle.TitleLeft.setOnClickListener(this);
        binding.debitCardTitle.TitleLeftView.setBackgroundResource(R.mipmap.back_white);
        binding.debitCardTitle.TitleTxt.setText(getResources().getString(R.string.debitCard));
        binding.debitCardTitle.TitleTxt.setTextColor(getResources().getColor(R.color.White));

        binding.debitCardUpdate.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passing this makes operation the callback that fills the views.
        PosTradingApplication.refreshUserInfo(ThisActivity, this, true);
    }

    @Override
    public void operation() {
        // If userInfo or its member is null, the views are left as they were.
        if (PosTradingApplication.userInfo() != null && PosTradingApplication.userInfo().getMember() != null){
            //开户行
            String bankName = PosTradingApplication.userInfo().getMember().getBank_name();
            // A null or empty bank name shows as an empty string. The name is masked with HideData
            // only when it is non-empty.
            binding.debitCardBankName.setText(Utils.isEmpty(bankName) ? "" : bankName);
            //姓名
            String name = PosTradingApplication.userInfo().getMember().getName();
            binding.debitCardName.setText(Utils.isEmpty(name) ? "" :
                    Utils.HideData(Utils.HIDE_DATA_TYPE.NAME, name));
            //卡号
            String cardNum = PosTradingApplication.userInfo().getMember().getCard_no();
            // The card number and branch code pass through posTradingUtils.cardDataHide with modes
            // 1 and 2 respectively, without an empty check here.
            binding.debitCardNumber.setText(posTradingUtils.cardDataHide(cardNum, 1));
            //联行号
            String branchCode = PosTradingApplication.userInfo().getMember().getBank_branch_code();
            binding.debitCardBranchCode.setText(posTradingUtils.cardDataHide(branchCode, 2));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.TitleLeft://返回
                finish();
                break;
            case R.id.debitCardUpdate://修改
                Intent intentDebitCardUpdate = new Intent(ThisActivity, DebitCardUpdateAcctivity.class);
                // Passes debitCardConfig set to debitCardUpdate to the update screen.
                intentDebitCardUpdate.putExtra("debitCardConfig", "debitCardUpdate");
                startActivity(intentDebitCardUpdate);
                break;
        }
    }
}
