/*
 * Splash screen that waits one second and then opens LoginActivity. Until the user has accepted
 * the privacy dialog once, which is stored as the "Privacy" preference, it shows that dialog
 * first.
 */
package com.melnenia.postrading.UI.Activity;

import android.content.Intent;
import android.os.Handler;

import com.MelleMex.Utils.PricacyUtils;
import com.melnenia.postrading.PosTradingApplication;
import com.melnenia.postrading.R;
import com.melnenia.postrading.posTradingActivity;

public class StartActivity extends posTradingActivity {

    private final Handler handler = new Handler();

    @Override
    protected void InitView() {
        super.InitView();

        /*应用已在运行时，从桌面再次启动则直接关闭*/
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) &&
                    action != null && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        setContentView(R.layout.activity_start);
        detailData();
    }

    private void detailData(){
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean isPrivacy = PosTradingApplication.spfUtils.getSpfBoolean("Privacy");
                // This code calls initSdk only on the acceptance path, so later launches with the
                // flag already set do not call it here.
                if(!isPrivacy){
                    PricacyUtils.privacyShow(ThisActivity,
                            getResources().getString(R.string.appName) ,getResources().getString(R.string.domainUrlH5) + getResources().getString(R.string.privacy),
                            R.layout.layout_h5_page ,new PricacyUtils.onclickConfirm() {
                                @Override
                                public void onclick() {
                                    PosTradingApplication.spfUtils.setSpfBoolean("Privacy", true);
                                    PosTradingApplication.INSTANCE.initSdk(); //初始化
                                    startActivity(new Intent(StartActivity.this, LoginActivity.class));
                                    finish();
                                }
                            });
                }else{
                    startActivity(new Intent(StartActivity.this, LoginActivity.class));
                    finish();
                }
            }
        }, 1000);
    }

    @Override
    protected void onDestroy() {
        // Removing pending callbacks stops the delayed runnable from opening LoginActivity after
        // the splash is destroyed, for example when the user backs out within the first second.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
