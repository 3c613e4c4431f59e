/*
 * Shows the about page: a title bar with a back button, a fixed version label, and two entries
 * that open H5 pages. Each page URL is the domainUrlH5 string resource followed by a path
 * resource. onClick dispatches on the view id: back finishes the activity and each entry opens its
 * page.
 */
package com.melnenia.postrading.UI.Activity;

import android.databinding.DataBindingUtil;
import android.view.View;

import com.melnenia.postrading.R;
import com.melnenia.postrading.Utils.posTradingUtils;
import com.melnenia.postrading.databinding.ActivityAboutUsBinding;
import com.melnenia.postrading.posTradingActivity;

/**
 * 关于我们
 */
public class AboutUsActivity extends posTradingActivity implements View.OnClickListener {

    private ActivityAboutUsBinding binding;

    @Override
    protected void InitView() {
        super.InitView();
        // The binding inflates and sets the layout, so it must come before any access to the title
        // bar or other views below.
        binding = DataBindingUtil.setContentView(ThisActivity, R.layout.activity_about_us);
        binding.aboutUsTitle.TitleLeft.setOnClickListener(this);
        binding.aboutUsTitle.TitleLeftView.setBackgroundResource(R.mipmap.back_white);
        binding.aboutUsTitle.TitleTxt.setText(getResources().getString(R.string.aboutUs));
        binding.aboutUsTitle.TitleTxt.setTextColor(getResources().getColor(R.color.White));

        binding.serviceAgree.setOnClickListener(this);
        binding.privacyPolicy.setOnClickListener(this);
        // The version label is a literal string and does not change with the installed package.
        binding.aboutUsVersion.setText("v.1.13.0");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.TitleLeft:
                finish();
                break;
            case R.id.serviceAgree:
                posTradingUtils.toH5Page(ThisActivity, getResources().getString(R.string.domainUrlH5) + getResources().getString(R.string.userProtocol));
                break;
            case R.id.privacyPolicy:
                posTradingUtils.toH5Page(ThisActivity, getResources().getString(R.string.domainUrlH5) + getResources().getString(R.string.privacy));
                break;
        }
    }
}
