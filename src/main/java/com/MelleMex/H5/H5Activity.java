package com.MelleMex.H5;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.MelleMex.Activity.BaseActivity;
import com.MelleMex.R;
import com.MelleMex.Utils.ActivityManagers;
import com.MelleMex.Utils.Utils;

/**
 * 描述：H5页面<br/>
 * Configured through the static setters before it is started; the values stay for later launches,
 * except the title and the javascript interface, which serve only the launch they were set for.
 * The layout must hold the WebView h5WebView and the title bar views TitleLeft, TitleLeftView and TitleTxt.
 */
public class H5Activity extends BaseActivity implements View.OnClickListener {

    private static String mUrl;
    private static String mTitle;
    private static int mLayout = R.layout.layout_h5_page;
    private static boolean mDatabaseEnabled;
    private static Object mJavascriptInterface;
    private static String mJavascriptName;
    private static Activity mH5Activity;

    private WebView mWebView;
    private TextView mTitleTxt;
    private String mPageTitle;

    public static void setUrl(String url) {
        mUrl = url;
    }

    public static void setTitle(String title) {
        mTitle = title;
    }

    public static void setLayout(int layout) {
        mLayout = layout;
    }

    public static void setDatabaseEnabled(boolean databaseEnabled) {
        mDatabaseEnabled = databaseEnabled;
    }

    /**
     * 添加js调用的对象
     *
     * @param object 对象
     * @param name   js中的名字
     */
    public static void setJavascriptInterface(Object object, String name) {
        mJavascriptInterface = object;
        mJavascriptName = name;
    }

    /**
     * The H5 page created last, or null once it is destroyed.
     */
    public static Activity getH5Activity() {
        return mH5Activity;
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface"})
    @Override
    protected void InitView() {
        mH5Activity = ThisActivity;
        ActivityManagers.getInstance().addActivity(ThisActivity);
        setContentView(mLayout);

        findViewById(R.id.TitleLeft).setOnClickListener(this);
        findViewById(R.id.TitleLeftView).setBackgroundResource(R.mipmap.back_white);
        mTitleTxt = (TextView) findViewById(R.id.TitleTxt);
        mPageTitle = mTitle;
        mTitle = null;
        mTitleTxt.setText(Utils.isEmpty(mPageTitle) ? "" : mPageTitle);
        mTitleTxt.setTextColor(getResources().getColor(R.color.White));

        mWebView = (WebView) findViewById(R.id.h5WebView);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(mDatabaseEnabled);
        if (mJavascriptInterface != null && !Utils.isEmpty(mJavascriptName))
            mWebView.addJavascriptInterface(mJavascriptInterface, mJavascriptName);
        mJavascriptInterface = null;
        // Links open inside the page.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // With no title set, the page's own title is shown.
                if (Utils.isEmpty(mPageTitle))
                    mTitleTxt.setText(title);
            }
        });
        mWebView.loadUrl(mUrl);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.TitleLeft) {
            if (mWebView.canGoBack())
                mWebView.goBack();
            else
                finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (mH5Activity == ThisActivity)
            mH5Activity = null;
        if (mWebView != null)
            mWebView.destroy();
        super.onDestroy();
    }
}
