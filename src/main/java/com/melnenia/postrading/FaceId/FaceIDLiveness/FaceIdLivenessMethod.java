/*
 * Runs the face liveness check in three steps, driven by HttpRequest replies: it fetches a biz
 * token from the server, runs the liveness SDK's pre-detection and detection with that token, then
 * uploads the detection data for verification. The handler registered in the constructor receives
 * each server reply and moves the flow on. FaceIdLiveness is the entry point, and the name and ID
 * number it stores are reused whenever the flow restarts. On success it refreshes user info,
 * closes the ID card signing screens and opens the result screen. A 9000 code from the SDK instead
 * offers a retry with a new token or a switch to manual review.
 */
package com.melnenia.postrading.FaceId.FaceIDLiveness;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.MelleMex.AlertDialog.AlertDialog;
import com.MelleMex.Http.HttpRequest;
import com.MelleMex.Utils.ActivityManagers;
import com.MelleMex.Utils.Utils;
import com.melnenia.postrading.Http.HttpInterfaceMethod;
import com.melnenia.postrading.Http.HttpMethod;
import com.melnenia.postrading.Listener.UserInfoListener;
import com.melnenia.postrading.Model.Http.FaceTokenGetBean;
import com.melnenia.postrading.Model.Http.FaceVerifyBean;
import com.melnenia.postrading.PosTradingApplication;
import com.melnenia.postrading.R;
import com.melnenia.postrading.UI.Activity.Certification.ConfigResultActivity;
import com.melnenia.postrading.UI.Activity.Certification.HumanReviewIDCardActivity;
import com.melnenia.postrading.UI.Activity.Certification.IdCardConfigActivity;
import com.melnenia.postrading.UI.Activity.Certification.IdCardConfirmActivity;
import com.melnenia.postrading.Utils.KeyValue.PutExtraKey;
import com.megvii.meglive_sdk.listener.DetectCallback;
import com.megvii.meglive_sdk.listener.PreCallback;
import com.megvii.meglive_sdk.manager.MegLiveManager;
import com.evdeto.GsonCustom;

import java.util.Map;

/**
 * 活体检测流程：获取token、活体检测、上送服务器验证
 */
public class FaceIdLivenessMethod implements PutExtraKey {
    private static final String TAG = "FaceIdLivenessMethod";
    private Context mContext;
    private String name;
    private String idcardNum;
    private HttpRequest mHttpRequest;

    public FaceIdLivenessMethod(Context context, HttpRequest httpRequest) {
        mContext = context;
        mHttpRequest = httpRequest;
        // Registers httpHandler on the given request so the token and verify replies come back to
        // this class; the Handler binds to the Looper of the thread that runs this constructor.
        mHttpRequest.RegistHandler(new httpHandler());
    }

    /**
     * 人脸识别
     *
     * @param name     用户真实姓名
     * @param idcardNum 读取的身份证信息
     */
    public void FaceIdLiveness(String name, String idcardNum) {
        // Keeps the inputs in fields because the timeout dialog's retry button calls tokenGet
        // again with no arguments.
        this.name = name;
        this.idcardNum = idcardNum;
        tokenGet();

    }


    /**
     * 获取一个token标识本次请求
     */
    private void tokenGet() {
        // Turns off the request layer's own dialog and shows the Utils loading dialog instead,
        // which the 292 and 819 cases and onPreFinish close.
        mHttpRequest.SetDialog(false);
        Utils.ShowLoadingDialog(mContext);
        HttpInterfaceMethod.getInstance().faceTokenGet(mHttpRequest, name, idcardNum);
    }

    private class httpHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 292://获取验证信息
                    Utils.CancelLoadingDialog();
                    // A null map means the token reply was not a success, and the else branch only
                    // closes the dialog again.
                    Map<String, Object> mapTokenGet = HttpInterfaceMethod.getInstance().isSuccessMap(HttpMethod.FACE_TOKEN_GET, msg.obj.toString(), true, mContext);
                    if (mapTokenGet != null) {
                        // Round-trips the map through JSON to bind it to FaceTokenGetBean, whose
                        // biz token ties the SDK session to this request.
                        FaceTokenGetBean faceTokenGetBean = GsonCustom.Gson(mContext, GsonCustom.Instant().toJson(mapTokenGet), FaceTokenGetBean.class);
                        String BizToken = faceTokenGetBean.getBiz_token();
                        //设置页面语言为中文语言
                        final String LANGUAGE_CHINESE = "zh";
                        final MegLiveManager megLiveManager = MegLiveManager.getInstance();
                        // Pre-detection runs with the token and the Chinese UI language, and its
                        // error code decides whether detection starts.
                        megLiveManager.preDetect(mContext, BizToken, LANGUAGE_CHINESE, "https://api.megvii.com", new PreCallback() {
                            @Override
                            public void onPreStart() {
                                Utils.LogDD(TAG, "开始预处理");
                            }

                            @Override
                            public void onPreFinish(String token, int errorCode, String errorMessage) {
                                // Closes the dialog in every pre-detection outcome before the
                                // error code is checked.
                                Utils.CancelLoadingDialog();
                                Utils.LogDD(TAG, "errorCode===" + errorCode + "===errorMessage===" + errorMessage);

                                // 1000 starts detection and 9000 opens the timeout dialog; any
                                // other code is only logged and shows no message to the user.
                                if (errorCode == 1000) {
                                    megLiveManager.startDetect(new DetectCallback() {
                                        @Override
                                        public void onDetectFinish(String token, int errorCode, String errorMessage, String data) {
                                            Utils.LogDD(TAG, "errorCode===" + errorCode + "===errorMessage===" + errorMessage);
                                            // Same codes as in pre-detection: 1000 uploads the
                                            // result, 9000 offers retry or manual review, and
                                            // anything else shows a failure toast.
                                            if (errorCode == 1000) {
                                                //在此进行上送服务器操作,以及成功后的界面
                                                mHttpRequest.SetDialog(true);//在此打开请求加载框
                                                // Sends the SDK's token and detection data to
                                                // faceVerify; getBytes() encodes the data with the
                                                // platform default charset.
                                                HttpInterfaceMethod.getInstance().faceVerify(mHttpRequest, token, data.getBytes());
                                            } else if (errorCode == 9000) {
                                                TimeOutMegLive();
                                            } else {
                                                Utils.Toast("活体检测失败", mContext);
                                            }
                                            /*
                                             * errorCode为1000时表示检测成功
                                             */
                                        }
                                    });
                                } else if (errorCode == 9000) {
                                    TimeOutMegLive();
                                }
                            }
                        });
                    } else {
                        Utils.CancelLoadingDialog();
                    }
                    break;
                case 293://进行人脸识别(独立方法)
                    // Nothing happens unless isSuccessMap returns a map, so a failed verify reply
                    // leaves the current screen open.
                    Map<String, Object> mapVerify = HttpInterfaceMethod.getInstance().isSuccessMap(HttpMethod.FACE_VERIFY, msg.obj.toString(), true, mContext);
                    if (mapVerify != null) {
                        FaceVerifyBean faceVerifyBean = GsonCustom.Gson(mContext, GsonCustom.Instant().toJson(mapVerify), FaceVerifyBean.class);
                        // The screen changes wait until refreshUserInfo calls operation back.
                        PosTradingApplication.refreshUserInfo(mContext, new UserInfoListener() {
                            @Override
                            public void operation() {
                                //finish签约界面
                                ActivityManagers.getInstance().finishActivity(IdCardConfigActivity.class);
                                ActivityManagers.getInstance().finishActivity(IdCardConfirmActivity.class);
                                // Only a verify_result of exactly the string "true" opens the
                                // result screen; any other value, null included, skips it, yet the
                                // current activity is still finished below.
                                if ("true".equals(faceVerifyBean.getVerify_result_info().getVerify_result())) {
                                    Intent IntentMegLive = new Intent(mContext, ConfigResultActivity.class);
                                    IntentMegLive.putExtra("configResult", "certificationSuccess");
                                    mContext.startActivity(IntentMegLive);
                                }
                                // Runs finish() on the activity that scanForActivity returns for
                                // mContext, in both outcomes.
                                Utils.scanForActivity(mContext).finish();
                            }
                        }, true);
                    }
                    break;
                // Message 819 only closes the loading dialog and starts nothing else.
                case 819:
                    Utils.CancelLoadingDialog();
                    break;
            }
        }
    }

    /**
     * 活体检测超时
     */
    private void TimeOutMegLive() {
        // The dialog is made non-cancelable, which leaves its two buttons as the way out.
        new AlertDialog(mContext).setCancelable(false, false)
                .setTitle(mContext.getResources().getString(R.string.faceIdDialogTitlle))
                .setShowMsg(mContext.getResources().getString(R.string.faceIdDialogContent))
                .setCacelButton(mContext.getResources().getString(R.string.faceIdDialogContinue), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retry fetches a fresh token with the stored name and ID number rather
                        // than reusing the timed-out session.
                        tokenGet();
                    }
                })
                .setConfirmButton(mContext.getResources().getString(R.string.faceIdDialogHumanReview), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        /**
                         * 进行人工审核
                         */
                        ActivityManagers.getInstance().finishActivity(IdCardConfigActivity.class);
                        ActivityManagers.getInstance().finishActivity(IdCardConfirmActivity.class);
                        mContext.startActivity(new Intent(mContext, HumanReviewIDCardActivity.class));
                        Utils.scanForActivity(mContext).finish();
                    }
                })
                .show();
    }
}
