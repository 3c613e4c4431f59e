/*
 * Shows a web page in a WebView under a title bar, taking the address and title from intent extras
 * stored under the keys in URL and TITLE. Each link the page follows is offered first to
 * Entrepreneurship; when it does not handle the address, the page loads in the same view.
 */
package com.melnenia.postrading.UI.Activity;

import android.databinding.DataBindingUtil;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melnenia.postrading.R;
import com.melnenia.postrading.Utils.Entrepreneurship;
import com.melnenia.postrading.databinding.FragmentSharBinding;
import com.melnenia.postrading.posTradingActivity;

public class InterceptH5Activtiy extends posTradingActivity implements View.OnClickListener{
    private FragmentSharBinding binding;
    /**
     * Callers put the extras under these key names; the fields are public and not final.
     */
    public static String URL = "url";
    public static String TITLE = "title";

    @Override
    public void InitView() {
        binding = DataBindingUtil.setContentView(ThisActivity,R.layout.fragment_shar);

        if (getIntent() == null) {
            getIntentExtraNull();
        }
        String title = getIntent().getStringExtra(TITLE);
        String url = getIntent().getStringExtra(URL);

        binding.activityTitle.TitleLeft.setOnClickListener(this);
        binding.activityTitle.TitleLeftView.setBackgroundResource(R.mipmap.back_white);
        binding.activityTitle.TitleTxt.setText(title);
        binding.activityTitle.TitleTxt.setTextColor(getResources().getColor(R.color.White));

        binding.activityWebView.loadUrl(url);
        binding.activityWebView.setWebViewClient(MWebViewClient);
        WebSettings webSettings = binding.activityWebView.getSettings();
        // JavaScript is on for the loaded pages, while zoom and the zoom controls are off.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
    }

    /*
     *	H5点击拦截监听
     */
    private WebViewClient MWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A new Entrepreneurship is built for each navigation with the target address;
            // intercepH5Url returns true when it has dealt with the address itself.
            Entrepreneurship entrepreneurship = new Entrepreneurship(ThisActivity, url);
            if (!entrepreneurship.intercepH5Url()) {
                view.loadUrl(url);
            }
            // Returning true tells the WebView the app handles the navigation, so addresses that
            // are not intercepted are loaded explicitly to stay in this view.
            return true;
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The title bar's left area works as a back button and closes the page.
            case R.id.TitleLeft:
                finish();
                break;
        }
    }
}
