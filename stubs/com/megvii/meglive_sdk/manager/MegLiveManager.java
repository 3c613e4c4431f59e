// Stand-in for Megvii MegLive SDK's com.megvii.meglive_sdk.manager.MegLiveManager (identity service, not served by
// any registry). A plain stand-in: preDetect accepts any non-empty biz token, and startDetect reports a passed
// liveness check (code 1000) with a meglive data blob made from that token:
// {"biz_token":"<token>","liveness":"PASS","time":<ms>}. Callbacks are delivered on the main looper.
package com.megvii.meglive_sdk.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.megvii.meglive_sdk.listener.DetectCallback;
import com.megvii.meglive_sdk.listener.PreCallback;

public class MegLiveManager {
    private static final int SUCCESS = 1000;
    private static final int FAILED = 1001; // any code but 1000 and 9000 (timeout)
    private static MegLiveManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String bizToken;

    public static synchronized MegLiveManager getInstance() {
        if (instance == null) {
            instance = new MegLiveManager();
        }
        return instance;
    }

    public void preDetect(Context context, final String token, String language, String host, final PreCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onPreStart();
                if (token == null || token.isEmpty()) {
                    bizToken = null;
                    callback.onPreFinish(token, FAILED, "INVALID_BIZ_TOKEN");
                } else {
                    bizToken = token;
                    callback.onPreFinish(token, SUCCESS, "SUCCESS");
                }
            }
        });
    }

    public void startDetect(final DetectCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                String token = bizToken;
                bizToken = null;
                if (token == null) {
                    callback.onDetectFinish(null, FAILED, "NOT_PREDETECTED", null);
                    return;
                }
                JsonObject data = new JsonObject();
                data.addProperty("biz_token", token);
                data.addProperty("liveness", "PASS");
                data.addProperty("time", System.currentTimeMillis());
                callback.onDetectFinish(token, SUCCESS, "LIVENESS_FINISH", data.toString());
            }
        });
    }
}
