package com.MelleMex.Http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.MelleMex.Utils.Utils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 描述：网络请求<br/>
 * The reply goes to the registered Handler as Message{what = request code, obj = response body String};
 * any failure (no connection, timeout, HTTP status other than 2xx) arrives as what = 819.
 */
public class HttpRequest {

    private static final String TAG = "HttpRequest";
    /**
     * 请求失败
     */
    public static final int HTTP_FAIL = 819;

    private static OkHttpClient mOkHttpClient;

    private Context mContext;
    private String mContentType;
    private Handler mHandler;
    private boolean isLog;
    // The loading dialog is on unless a caller turns it off.
    private boolean isDialog = true;
    private HttpMode mHttpMode = HttpMode.OKHTTP;

    public HttpRequest(Context context, String contentType) {
        this.mContext = context;
        this.mContentType = contentType;
    }

    public void SetLog(boolean isLog) {
        this.isLog = isLog;
    }

    public void SetHttpMode(HttpMode httpMode) {
        this.mHttpMode = httpMode;
    }

    /**
     * A later call replaces the handler; requests already sent still answer the handler they were sent with.
     */
    public void RegistHandler(Handler handler) {
        this.mHandler = handler;
    }

    /**
     * 请求时是否显示加载框
     */
    public void SetDialog(boolean isDialog) {
        this.isDialog = isDialog;
    }

    private static synchronized OkHttpClient client() {
        if (mOkHttpClient == null) {
            mOkHttpClient = new OkHttpClient();
        }
        return mOkHttpClient;
    }

    /**
     * 网络请求<br/>
     *
     * @param httpType POST or GET
     * @param url      地址
     * @param headers  请求头，可为null
     * @param body     请求体，可为null（GET不发送）
     * @param what     返回的msg.what
     */
    public void NetworkRequset(HttpType httpType, String url, Map<String, String> headers, String body, final int what) {
        final Handler handler = mHandler;
        final boolean showDialog = isDialog;
        if (isLog)
            Log.d(TAG, "request " + what + " " + httpType + " " + url + " body length " + (body == null ? 0 : body.length()));

        Request.Builder builder;
        try {
            builder = new Request.Builder().url(url);
        } catch (IllegalArgumentException e) {
            // An unusable url fails like any other request.
            deliver(handler, false, HTTP_FAIL, e.toString());
            return;
        }
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        if (httpType == HttpType.POST) {
            // Sent as bytes so the Content-Type stays exactly the one given to the constructor.
            builder.post(RequestBody.create(MediaType.parse(mContentType), (body == null ? "" : body).getBytes(Charset.forName("UTF-8"))));
        } else {
            builder.get();
        }

        if (showDialog) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    Utils.ShowLoadingDialog(mContext);
                }
            });
        }

        client().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (isLog)
                    Log.d(TAG, "fail " + what + " " + e.toString());
                deliver(handler, showDialog, HTTP_FAIL, e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String result = response.body() == null ? "" : response.body().string();
                    if (isLog)
                        Log.d(TAG, "response " + what + " code " + response.code() + " length " + result.length());
                    if (response.isSuccessful()) {
                        deliver(handler, showDialog, what, result);
                    } else {
                        deliver(handler, showDialog, HTTP_FAIL, "HTTP " + response.code());
                    }
                } catch (IOException e) {
                    deliver(handler, showDialog, HTTP_FAIL, e.toString());
                } finally {
                    response.close();
                }
            }
        });
    }

    /**
     * Closes the loading dialog on the main thread, then posts the reply to the handler's own looper.
     */
    private void deliver(Handler handler, boolean showDialog, int what, String obj) {
        if (showDialog) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    Utils.CancelLoadingDialog();
                }
            });
        }
        if (handler != null) {
            Message msg = handler.obtainMessage(what, obj);
            handler.sendMessage(msg);
        }
    }

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
