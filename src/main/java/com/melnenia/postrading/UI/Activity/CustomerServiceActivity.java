/*
 * Customer-service screen with a back button, a call button that opens the dialer with the number
 * from the CustomerServiceCall string resource, and an online-service button handled by
 * posTradingUtils.onlineCustomerService.
 */
package com.melnenia.postrading.UI.Activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.view.View;

import com.melnenia.postrading.R;
import com.melnenia.postrading.Utils.posTradingUtils;
import com.melnenia.postrading.databinding.ActivityCustomerServiceBinding;
import com.melnenia.postrading.posTradingActivity;

/**   
 *   
 * 项目名称：POSTradingAndroid   
 * 类名称：CustomerServiceActivity   
 * 功能描述：在线客服
 */
public class CustomerServiceActivity extends posTradingActivity implements View.OnClickListener {
    //对象
    private ActivityCustomerServiceBinding binding;

    @Override
    protected void InitView() {
        super.InitView();
        binding = DataBindingUtil.setContentView(ThisActivity, R.layout.activity_customer_service);

        //标题栏
        binding.mineCustomerServiceTitle.TitleLeft.setOnClickListener(this);
        binding.mineCustomerServiceTitle.TitleLeftView.setBackgroundResource(R.mipmap.back_white);
        binding.mineCustomerServiceTitle.TitleTxt.setText(getResources().getString(R.string.mineOnlineCustomer));
        binding.mineCustomerServiceTitle.TitleTxt.setTextColor(getResources().getColor(R.color.White));

        binding.mineCustomerServiceCall.setOnClickListener(this);
        binding.mineCustomerServiceOnline.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.TitleLeft://返回
                finish();
                break;
            case R.id.mineCustomerServiceCall:
                // The number comes from resources, prefixed with the tel: scheme. The DIAL action
                // only pre-fills the dialer and does not place the call itself.
                Uri uri = Uri.parse("tel:" + getResources().getString(R.string.CustomerServiceCall));
                Intent dialntent = new  Intent("android.intent.action.DIAL", uri);
                startActivity(dialntent);
                break;
            case R.id.mineCustomerServiceOnline:
                // The ThisActivity context is passed on, and all handling of the online service
                // happens inside posTradingUtils.
                posTradingUtils.onlineCustomerService(ThisActivity);
                break;
        }
    }
}
