/*
 * Decides whether a URL loaded in an H5 page should be handled natively. When the URL contains the
 * native-pay marker, it sends a JSON request through HttpInterfaceMethod and returns true. The
 * reply arrives on an inner Handler, which opens the returned data string via browserLoading on
 * success or shows the error message as a toast otherwise. An empty URL or one without the marker
 * returns false and sends no request.
 */
package com.melnenia.postrading.Utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.MelleMex.Http.HttpRequest;
import com.MelleMex.Utils.Utils;
import com.melnenia.postrading.Http.HttpInterfaceMethod;
import com.melnenia.postrading.Model.Http.HttpMelneNiaDataStrBean;
import com.evdeto.GsonCustom;

/**
 * 类描述：创业加盟
 */
public class Entrepreneurship {

    private static final String TAG = "Entrepreneurship";
    private HttpRequest mHttpRequestJson;
    private String url;
    private Activity aActivity;


    public Entrepreneurship(Activity aActivity, String url) {
        Utils.LogDD(TAG, url);
        this.aActivity = aActivity;
        this.url = url;
    }

    public boolean intercepH5Url() {

        if (!Utils.isEmpty(url)) {
            // indexOf matches the marker anywhere in the string, so a URL that starts with the
            // marker and continues, such as one ending in an order path, is still intercepted.
            if (url.indexOf("https://jumptonativepay/") != -1) {
                mHttpRequestJson = HttpInterfaceMethod.instance(aActivity, "application/json");
                // The handler is registered on the request object before toLoad is called, so it
                // is already in place when the request is sent.
                mHttpRequestJson.RegistHandler(new httpHandler());

                HttpInterfaceMethod.getInstance().toLoad(mHttpRequestJson);
                return true;
            }
        }
        return false;
    }

    private class httpHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Only this message code is handled. The body in msg.obj is parsed as
                // HttpMelneNiaDataStrBean.
                case 4440:
                    HttpMelneNiaDataStrBean mHttpMelneNiaDataStrBean = GsonCustom.Gson(aActivity, msg.obj.toString(), HttpMelneNiaDataStrBean.class);
                    // Only a status code that isStatusCode accepts reaches browserLoading; any
                    // other code shows the bean's error message instead.
                    if (HttpInterfaceMethod.getInstance().isStatusCode(mHttpMelneNiaDataStrBean.getStatusCode())) {
                        String str = mHttpMelneNiaDataStrBean.getData();
                        Utils.browserLoading(aActivity, str);
                    }else {
                        Utils.Toast(mHttpMelneNiaDataStrBean.getErrorMessage(), aActivity);
                    }

                    break;
            }
        }
    }
}
