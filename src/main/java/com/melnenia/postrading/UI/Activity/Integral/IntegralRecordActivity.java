/*
 * Shows a fixed layout with a white title and back icon and loads no data. InitView fills the
 * title bar after the base class setup, and onClick closes the activity when the title's left area
 * is tapped.
 */
package com.melnenia.postrading.UI.Activity.Integral;

import android.databinding.DataBindingUtil;
import android.view.View;

import com.melnenia.postrading.R;
import com.melnenia.postrading.databinding.ActivityIntegralRecordBinding;
import com.melnenia.postrading.posTradingActivity;

/**
 * 兑换记录
 */

public class IntegralRecordActivity extends posTradingActivity implements View.OnClickListener {

    private ActivityIntegralRecordBinding binding;

    @Override
    protected void InitView() {
        super.InitView();
        binding = DataBindingUtil.setContentView(ThisActivity, R.layout.activity_integral_record);
        binding.integralRecordTitle.TitleLeft.setOnClickListener(this);
        binding.integralRecordTitle.TitleLeftView.setBackgroundResource(R.mipmap.back_white);
        binding.integralRecordTitle.TitleTxt.setText(getResources().getString(R.string.integralRecordTitle));
        binding.integralRecordTitle.TitleTxt.setTextColor(getResources().getColor(R.color.White));
    }

    @Override
    public void onClick(View v) {
        // Only the title's left area is wired to this listener, so any other id falls through with
        // no action.
        switch (v.getId()){
            case R.id.TitleLeft:
                finish();
                break;
        }
    }
}
