/*
 * Starts the automatic ID-card check and routes its outcome. The button, unless
 * posTradingUtils.onclickBusyness reports busy, calls IDCardStartMethod.netWorkAuthorization.
 * faceIDCardVerify keeps the captured image in frontImg and sends it with the number and name
 * through HttpInterfaceMethod. A 291 reply is parsed with Gson: if it holds card info, the name,
 * number and image go to IdCardConfirmActivity; otherwise the reply's result message is toasted. A
 * RESULT_OK return for request 3 opens a dialog that offers a retry or a switch to manual review.
 */
package com.melnenia.postrading.UI.Activity.Certification;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.MelleMex.AlertDialog.AlertDialog;
import com.MelleMex.Utils.Utils;
import com.google.gson.Gson;
import com.melnenia.postrading.FaceId.FaceIDLiveness.FaceIdLivenessMethod;
import com.melnenia.postrading.FaceId.IDCard.IDCardStartMethod;
import com.melnenia.postrading.Http.HttpInterfaceMethod;
import com.melnenia.postrading.Model.Http.IdCardCheckBean;
import com.melnenia.postrading.Model.Http.TestBean;
import com.melnenia.postrading.R;
import com.melnenia.postrading.Utils.posTradingUtils;
import com.melnenia.postrading.databinding.ActivityIdCardConfigBinding;
import com.melnenia.postrading.posTradingActivity;

public class IdCardConfigActivity extends posTradingActivity implements View.OnClickListener {

    private ActivityIdCardConfigBinding binding;

    private FaceIdLivenessMethod faceIdLivenessMethod;

    private IDCardStartMethod idCardStartMethod;


    @Override
    protected void InitView() {
        super.InitView();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_id_card_config);

        binding.IdCardConfigTitle.TitleLeft.setOnClickListener(this);
        binding.IdCardConfigTitle.TitleLeftView.setBackgroundResource(R.mipmap.back_white);
        binding.IdCardConfigTitle.TitleTxt.setText(getResources().getString(R.string.idCardConfig));
        binding.IdCardConfigTitle.TitleTxt.setTextColor(getResources().getColor(R.color.White));

        binding.IdCardConfigBtn.setOnClickListener(this);

        idCardStartMethod = new IDCardStartMethod(ThisActivity);

        faceIdLivenessMethod = new FaceIdLivenessMethod(ThisActivity, mHttpRequest);

        // Replaces the inherited request object with one using a form-encoded content type. The
        // handler is registered on this new object, so replies to faceIDCardVerify reach
        // httpHandler.
        mHttpRequest = HttpInterfaceMethod.instance(ThisActivity, "application/x-www-form-urlencoded");

        mHttpRequest.RegistHandler(new httpHandler());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.TitleLeft:
                this.finish();
                break;
            case R.id.IdCardConfigBtn:
                if (posTradingUtils.onclickBusyness(ThisActivity)) {
                    return;
                }
                IDCardAuthorization();
                break;
            default:
                break;
        }
    }

    private void IDCardAuthorization() {
        // Does nothing if the ID-card helper is missing; the arguments are passed through
        // unchanged.
        if (idCardStartMethod != null) {
            idCardStartMethod.netWorkAuthorization(ThisActivity, 0, false);
        }
    }


    /**
     * Kept so the reply handler can forward the same image bytes to IdCardConfirmActivity; it is
     * set before the request is sent.
     */
    private byte[] frontImg;
    public void faceIDCardVerify(byte[] img, String idCardNo, String name) {
        frontImg = img;
        HttpInterfaceMethod.getInstance().faceIDCardVerify(mHttpRequest, img, idCardNo, name);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The dialog cannot be dismissed without a choice. The button set as cancel retries the
        // ID-card step, and the confirm button switches to manual review and closes this screen.
        if (requestCode == 3 && resultCode == RESULT_OK) {
            new AlertDialog(ThisActivity)
                    .setCancelable(false, false)
                    .setTitle(getResources().getString(R.string.faceIdDialogTitlle))
                    .setShowMsg(getResources().getString(R.string.faceIdDialogContent))
                    .setCacelButton(getResources().getString(R.string.faceIdDialogContinue), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            IDCardAuthorization();
                        }
                    }).setConfirmButton(getResources().getString(R.string.faceIdDialogHumanReview), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(ThisActivity, HumanReviewIDCardActivity.class));
                            finish();
                        }
                    }).show();
        }
    }


    private class httpHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 291:
                    // The loading dialog is cancelled before parsing, so it closes on both
                    // outcomes.
                    Utils.CancelLoadingDialog();

                    Log.d("上传结果",new Gson().toJson(msg.obj));

                    // msg.obj is cast to String here, so the reply must arrive as text.
                    IdCardCheckBean checkBean = new Gson().fromJson((String) msg.obj, IdCardCheckBean.class);

                    // Card info being present is what marks the check as successful.
                    if (checkBean.getDorsalin_user_face_analyse_response().getId_card_infol() != null){

                        String name = checkBean.getDorsalin_user_face_analyse_response().getId_card_infol().getName();

                        String idCard = checkBean.getDorsalin_user_face_analyse_response().getId_card_infol().getId_card_number();

                        Intent intet = new Intent(IdCardConfigActivity.this, IdCardConfirmActivity.class);

                        intet.putExtra(IdCardConfirmActivity.IDCARD_NAME,name);
                        intet.putExtra(IdCardConfirmActivity.IDCARD_NUM,idCard);
                        // The raw image bytes travel as an extra; IdCardConfirmActivity decodes
                        // them for display.
                        intet.putExtra(IdCardConfirmActivity.FRONTIMG,frontImg);

                        startActivity(intet);
                        finish();
                        break;
                    }else {

                        //如果请求过程中出现异常
                        TestBean httpBean = new Gson().fromJson((String) msg.obj, TestBean.class);

                        // On failure, the same reply text is parsed again as TestBean to read its
                        // result message for the toast.
                        Utils.Toast(httpBean.getDorsalin_user_face_analyse_response().getResult_code_msg(), ThisActivity);
                        break;
                    }
            }
        }
    }
}
