/*
 * Starts ID card recognition. On a worker thread it builds a signature valid for one day,
 * initialises IDCardManager with it and, on success, starts card detection with the returned biz
 * token. When detection finishes, the front image, ID number and name go to faceIDCardVerify on
 * the owning activity, which therefore has to be an IdCardConfigActivity. An init failure closes
 * the loading dialog and shows the SDK message as a toast.
 */
package com.melnenia.postrading.FaceId.IDCard;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.MelleMex.Http.HttpRequest;
import com.MelleMex.Img.CameraPhoto;
import com.MelleMex.Utils.Utils;
import com.melnenia.postrading.FaceId.FaceIDLiveness.FaceIdLivenessMethod;
import com.melnenia.postrading.Http.HttpInterfaceMethod;
import com.melnenia.postrading.UI.Activity.Certification.IdCardConfigActivity;
import com.megvii.faceidiol.sdk.manager.IDCardDetectListener;
import com.megvii.faceidiol.sdk.manager.IDCardInfo;
import com.megvii.faceidiol.sdk.manager.IDCardManager;
import com.megvii.faceidiol.sdk.manager.IDCardResult;
import com.megvii.faceidiol.sdk.manager.UserDetectConfig;

/**
 * 身份证识别开始方法
 */

public class IDCardStartMethod implements IDCardDetectListener {
    //TAG常量
    private static final String TAG = "IDCardStartMethod";

    //TIME_OUT_ID_CARD 该常量为 当网络授权检测到过期时间，自定义handler 表示s身份证识别超时 请进行人工审核
    public static final int TIME_OUT_ID_CARD = 3;

    private boolean buttonOnckick;

    //网络授权成功之后的状态
    private final int AUTHOTIZATION_SUCCESS = 1;

    //网络授权失败时候的状态
    private final int AUTHOTIZATION_FAIL = 2;

    String apiKey = "YOUR_API_KEY";
    String secret = "YOUR_API_SECRET";

    //临时图片保存路径
    private String pathIDCard;

    //选中卡的正反面
    private int mSide;
    private Activity mActivity;

    private CameraPhoto cameraPhoto;

    private HttpRequest mHttpRequest;
    //是否时竖屏
    private boolean misVertical;
    //获取验证信息具体流程
    private FaceIdLivenessMethod faceIdLivenessMethod;

    public IDCardStartMethod(Activity activity) {
        mActivity = activity;
        // Builds a form-urlencoded request and registers httpHandler on it; the Handler binds to
        // the constructing thread's Looper.
        mHttpRequest = HttpInterfaceMethod.instance(activity, "application/x-www-form-urlencoded");
        mHttpRequest.RegistHandler(new httpHandler());
    }

    /**
     * 具体的按钮逻辑操作
     */
    public synchronized void netWorkAuthorization(Context context, int side, boolean isVertical) {
        // The synchronized lock covers only this setup; the thread started below keeps running
        // after the method returns.
        cameraPhoto = new CameraPhoto(mActivity);
        // The loading dialog stays up until detection finishes or init fails, and both callbacks
        // close it.
        Utils.ShowLoadingDialog(context);
        mSide = side;
        misVertical = isVertical;
        final UserDetectConfig userDetectConfig = new UserDetectConfig();
        userDetectConfig.setScreenDirection(0);
        userDetectConfig.setCaptureImage(1);

        //网络耗时请放在子线程
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 当前时间的秒数
                long currtTime = System.currentTimeMillis() / 1000;
                // 一天内鉴权文件有效
                long expireTime = 24 * 60 * 60 + System.currentTimeMillis() / 1000;
                // * 业务方引入生成签名文件的类文件并实现变更繁余信息的方法
                String sign = GenerateSign.appSign(apiKey, secret, currtTime, expireTime);
                // * 单例初始化
                IDCardManager.getInstance().init(mActivity, sign, "hmac_sha1", userDetectConfig,
                        new IDCardManager.InitCallBack() {

                            @Override
                            public void initSuccess(String bizToken) {
                                // * 请接收Callback并处理结果。
                                IDCardManager.getInstance().setIdCardDetectListener(new IDCardDetectListener() {
                                    @Override
                                    public void onIdCardDetectFinish(final IDCardResult idCardResult) {
                                        /**
                                         * 先进行关闭
                                         */
                                        Utils.CancelLoadingDialog();
                                        IdCardConfigActivity idCardConfigActivity;
                                        // The cast needs mActivity to be an IdCardConfigActivity;
                                        // any other activity throws ClassCastException here.
                                        idCardConfigActivity = (IdCardConfigActivity) mActivity;
                                        // A result without card info only closes the dialog, so
                                        // the flow goes no further.
                                        if (idCardResult.getIdCardInfo() != null) {
                                            IDCardInfo idCardInfo = idCardResult.getIdCardInfo();
                                            idCardConfigActivity.faceIDCardVerify(idCardInfo.getImageFrontside(), idCardInfo.getIdcardNumber().getText(), idCardInfo.getName().getText());
                                        }
                                    }
                                });
                                IDCardManager.getInstance().startDetect(mActivity, bizToken, "");
                            }

                            @Override
                            public void initFailed(int resultCode, final String resultMessage) {
                                // * 错误码 & 描述
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Utils.CancelLoadingDialog();
                                        Utils.Toast(resultMessage, mActivity);
                                    }
                                });
                            }
                        }
                );
            }
        }).

                start();
    }

    @Override
    public void onIdCardDetectFinish(IDCardResult idCardResult) {
    }

    private void enterNextPage(int mSide, boolean misVertical) {

    }

    private class httpHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
        }
    }
}
