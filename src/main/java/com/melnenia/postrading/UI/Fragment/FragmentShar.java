/*
 * Shows a web page in the share tab and replaces it with a server-supplied ad link. On view
 * creation it loads a default H5 page, enables JavaScript with a "share" bridge, sets up a
 * form-encoded and a JSON HttpRequest whose responses arrive in HttpHandler, and requests the
 * member user id. Response 4423 fires the tab-ad request and stores the user id; response 4464
 * loads the ad link with the phone number and encrypted user id, or falls back to the default
 * page. Once the ad image URL is known, each visibility hint is forwarded to
 * MainActivity.changeTab.
 */
package com.melnenia.postrading.UI.Fragment;

import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.MelleMex.Http.HttpRequest;
import com.melnenia.postrading.Enum.H5Type;
import com.melnenia.postrading.Http.HttpInterfaceMethod;
import com.melnenia.postrading.JavascriptInterface.TradingJavascriptInterface;
import com.melnenia.postrading.Model.Http.MelneNiaUserIdBean;
import com.melnenia.postrading.Model.TabAdBean;
import com.melnenia.postrading.PosTradingApplication;
import com.melnenia.postrading.R;
import com.melnenia.postrading.UI.Activity.MainActivity;
import com.melnenia.postrading.Utils.Entrepreneurship;
import com.melnenia.postrading.Utils.posTradingUtils;
import com.melnenia.postrading.databinding.FragmentSharBinding;
import com.melnenia.postrading.posTradingFragment;
import com.evdeto.GsonCustom;

public class FragmentShar extends posTradingFragment {
    private static final String ARG_PARAM1 = "ARG_PARAM1";

    private FragmentSharBinding binding;

    private HttpRequest mHttpRequest;
    private HttpRequest mHttpRequestJson;
    /**
     * Last visibility hint, forwarded to MainActivity.changeTab together with imgUrl.
     */
    private boolean isVisibleToUser;
    /**
     * Stays 0 until a 4423 response parses and passes the status check.
     */
    int userId;
    private MainActivity mainActivity;
    /**
     * Stays null until a tab-ad response with data arrives; while null, visibility changes are not
     * forwarded.
     */
    private String imgUrl = null;


    public FragmentShar() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_shar, container, false);
        initView();
        return binding.getRoot();
    }


    /**
     * Stores param1 in the arguments bundle under ARG_PARAM1.
     */
    public static FragmentShar newInstance(String param1) {
        FragmentShar fragment = new FragmentShar();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d("setUserVisibleHint", isVisibleToUser + "");
        this.isVisibleToUser = isVisibleToUser;
        // mainActivity is set in initView and imgUrl only after an ad response, so hints arriving
        // before both are dropped.
        if (mainActivity != null && imgUrl != null) {
            mainActivity.changeTab(this.isVisibleToUser, imgUrl);
        }

    }


    private void initView() {
        binding.activityTitle.TitleLeft.setVisibility(View.GONE);
        binding.activityTitle.TitleTxt.setText(getResources().getString(R.string.fenZhuan));
        binding.activityTitle.TitleTxt.setTextColor(getResources().getColor(R.color.White));

        // The cast requires the host activity to be MainActivity; any other host throws
        // ClassCastException.
        mainActivity = (MainActivity) getActivity();
        // Default page is the H5 domain plus the details path, built by H5UrlDetail with
        // PHONENUMBER_MPOS; the same URL is the fallback when no ad data comes back.
        binding.activityWebView.loadUrl(posTradingUtils.H5UrlDetail(getResources().getString(R.string.domainUrlH5) +
                getResources().getString(R.string.fenZhuanDetails), H5Type.PHONENUMBER_MPOS));
        binding.activityWebView.setWebViewClient(MWebViewClient);
        binding.activityWebView.setWebChromeClient(new MyWebChromeClient());
        WebSettings webSettings = binding.activityWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);// 设置js可用
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setAppCacheEnabled(false);
        webSettings.setDatabaseEnabled(false);
        webSettings.setDomStorageEnabled(false);

        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        // Exposes a TradingJavascriptInterface to the page's JavaScript under the name "share".
        binding.activityWebView.addJavascriptInterface(new TradingJavascriptInterface(), "share");

        // The form-encoded client carries the tab-ad request and the JSON client the user-id
        // request; each gets its own HttpHandler instance.
        mHttpRequest = HttpInterfaceMethod.instance(getActivity(), "application/x-www-form-urlencoded");
        mHttpRequest.RegistHandler(new HttpHandler());

        mHttpRequestJson = HttpInterfaceMethod.instance(getActivity(), "application/json");
        mHttpRequestJson.RegistHandler(new HttpHandler());

        // Keyed by the stored "loginName"; its answer arrives in HttpHandler as what 4423.
        HttpInterfaceMethod.getInstance().melneniaUserIdGet(mHttpRequestJson,PosTradingApplication.spfUtils.getSpfString("loginName"));

    }


    private WebViewClient MWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Entrepreneurship entrepreneurship = new Entrepreneurship(getActivity(), url);
            if (!entrepreneurship.intercepH5Url()) {
                view.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Replaces the title set in initView with the loaded page's title after each page
            // finishes.
            binding.activityTitle.TitleTxt.setText(view.getTitle());
        }
    };


    public class MyWebChromeClient extends WebChromeClient {

        // For Lollipop 5.0+ Devices
        @Override
        public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            return true;
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {

        }

        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {

        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {

        }


        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        // 网页进度加载的调用方法
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

        }

    }

    private class HttpHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 4423:// melnenia user id response
                    // The ad request is sent before the user id is parsed and whether or not
                    // parsing succeeds; the ad URL later uses whatever userId holds then, 0 if
                    // this response failed.
                    HttpInterfaceMethod.getInstance().getTabAd(mHttpRequest, 128);
                    MelneNiaUserIdBean melneNiaUserIdBean = GsonCustom.Gson(getActivity(), msg.obj.toString(), MelneNiaUserIdBean.class);
                    // Only a parsed bean with an accepted status code updates userId, which is
                    // also saved as a string under "USER_ID".
                    if (melneNiaUserIdBean != null && HttpInterfaceMethod.getInstance().isStatusCode(melneNiaUserIdBean.getStatusCode())) {
                        userId = melneNiaUserIdBean.getData().getUserId();
                        PosTradingApplication.spfUtils.setSpfString("USER_ID", String.valueOf(userId));
                    }
                    break;
                case 4464:// tab ad response
                    TabAdBean tabAdBean = GsonCustom.Gson(getActivity(), msg.obj.toString(), TabAdBean.class);
                    if (tabAdBean != null && tabAdBean.getData() != null) {

                        // For link L, phone P and encrypted id E from posTradingUtils.userIdRsa,
                        // the page loaded is L?phoneNumber=P&userId=E.
                        String url = tabAdBean.getData().getLink() + "?phoneNumber=" + PosTradingApplication.spfUtils.getSpfString("loginName") +
                                "&userId=" + posTradingUtils.userIdRsa(userId);
                        binding.activityWebView.loadUrl(url);
                        // Recorded after loading, so the next visibility hint passes it to
                        // changeTab.
                        imgUrl = tabAdBean.getData().getUrl();
                    } else {
                        // Without ad data the default page from initView is loaded again and
                        // imgUrl is left unchanged.
                        binding.activityWebView.loadUrl(posTradingUtils.H5UrlDetail(getResources().getString(R.string.domainUrlH5) +
                                getResources().getString(R.string.fenZhuanDetails), H5Type.PHONENUMBER_MPOS));
                    }
                    break;

            }
        }
    }

}
