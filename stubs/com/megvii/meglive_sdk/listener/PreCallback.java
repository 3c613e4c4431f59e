// Stand-in for Megvii MegLive SDK's com.megvii.meglive_sdk.listener.PreCallback (identity service, not served by any
// registry).
package com.megvii.meglive_sdk.listener;

public interface PreCallback {
    void onPreStart();

    void onPreFinish(String token, int errorCode, String errorMessage);
}
