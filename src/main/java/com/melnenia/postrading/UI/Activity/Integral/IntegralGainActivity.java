/*
 * Shows a fixed layout with a white title and back icon and loads no data. InitView fills the
 * title bar after the base class setup, and onClick closes the activity when the title's left area
 * is tapped.
 */
package com.melnenia.postrading.UI.Activity.Integral;

import android.databinding.DataBindingUtil;
import android.view.View;

import com.melnenia.postrading.R;
import com.melnenia.postrading.databinding.ActivityIntegralGainBinding;
import com.melnenia.postrading.posTradingActivity;

/**
 * 获取蒲金币
 */

public class IntegralGainActivity extends posTradingActivity implements View.OnClickListener {


    private ActivityIntegralGainBinding binding;

    @Override
    protected void InitView() {
        super.InitView();
        binding = DataBindingUtil.setContentView(ThisActivity, R.layout.activity_integral_gain);
        binding.integralGainTiltle.TitleLeft.setOnClickListener(this);
        binding.integralGainTiltle.TitleLeftView.setBackgroundResource(R.mipmap.back_white);
        binding.integralGainTiltle.TitleTxt.setText(getResources().getString(R.string.integralGain));
        binding.integralGainTiltle.TitleTxt.setTextColor(getResources().getColor(R.color.White));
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
