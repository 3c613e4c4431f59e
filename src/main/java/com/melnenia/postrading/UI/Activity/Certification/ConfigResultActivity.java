/*
 * Shows the outcome screen for an identity certification or a trade, with the outcome chosen by
 * the "configResult" intent extra. InitView sets the title, image, background, hint and button
 * text for that outcome. For the two quick-trade success outcomes it also asks the server whether
 * to show a promotion dialog. The bottom button either retries certification or closes the page: a
 * retry first asks whether face recognition is usable, then routes to ID-card certification or
 * human review. The inner handler receives both server replies, and the popup it may create is
 * dismissed again in onDestroy.
 */
package com.melnenia.postrading.UI.Activity.Certification;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.MelleMex.Utils.ActivityManagers;
import com.MelleMex.Utils.Utils;
import com.MelleMex.Utils.popuwindowView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.melnenia.postrading.Http.HttpInterfaceMethod;
import com.melnenia.postrading.Http.HttpMethod;
import com.melnenia.postrading.Model.Http.FaceUseableBean;
import com.melnenia.postrading.Model.Http.VipResultDialogShowBean;
import com.melnenia.postrading.Model.TradeData;
import com.melnenia.postrading.PosTradingApplication;
import com.melnenia.postrading.R;
import com.melnenia.postrading.UI.Activity.TradingDepositActivity;
import com.melnenia.postrading.Utils.posTradingUtils;
import com.melnenia.postrading.databinding.ActivityConfigResultBinding;
import com.melnenia.postrading.posTradingActivity;
import com.evdeto.GsonCustom;

import java.util.Map;

public class ConfigResultActivity extends posTradingActivity implements View.OnClickListener {
    private static final String TAG="ConfigResultActivity";

    private ActivityConfigResultBinding binding;
    /**
     * Outcome key read from the intent; InitView uses it to pick a layout branch, and onClick and
     * finishPage use it to decide between retrying and closing.
     */
    private String configResult;
    /**
     * Shown as the hint only in the trade branches; the certification branches use fixed string
     * resources instead.
     */
    private String configResultContent;
    /**
     * Loaded from the stored "tradeingData" preference at the end of InitView; finishPage reads
     * its trade type.
     */
    private TradeData tradeDate;//交易数据


    /**
     * Created by the handler only when the server asks for the promotion dialog, otherwise it
     * stays null, which is why onDestroy checks it.
     */
    private popuwindowView mPopuwindowView;

    @Override
    protected void InitView() {
        super.InitView();

        // The binding must exist before the title and button listeners below can be attached to
        // its views.
        binding = DataBindingUtil.setContentView(ThisActivity, R.layout.activity_config_result);

        binding.configResultTitle.TitleLeft.setOnClickListener(this);
        binding.configResultTitle.TitleLeftView.setBackgroundResource(R.mipmap.back_white);
        binding.configResultTitle.TitleTxt.setTextColor(getResources().getColor(R.color.White));

        binding.configResultFinish.setOnClickListener(this);

        // Without an intent the default layout stays in place and tradeDate is never loaded.
        if(getIntent()==null)return;
        configResult=getIntent().getStringExtra("configResult");
        configResultContent=getIntent().getStringExtra("configResultContent");
        Utils.LogDD(TAG,getIntent()+"==="+configResult);
        // Each comparison puts the literal first, so a null extra matches no branch and falls
        // through to the final return.
        if ("certificationSuccess".equals(configResult)) {//认证成功
            binding.configResultTitle.TitleTxt.setText(getResources().getString(R.string.resultFaceIdSuccess));
            binding.configResultImg.setBackgroundResource(R.mipmap.result_certifiction_success);
            binding.configResultLinearLayout.setBackgroundResource(R.mipmap.result_certifiction_bg);
            binding.configResultHint.setText(getResources().getString(R.string.resultFaceIdSuccessSuccess));
            binding.configResultFinish.setText(getResources().getString(R.string.confirm1));
        } else if ("certificationAuditing".equals(configResult)) {//审核中
            binding.configResultTitle.TitleTxt.setText(getResources().getString(R.string.resultFaceIdSuccess));
            binding.configResultImg.setBackgroundResource(R.mipmap.result_certifiction_ing);
            binding.configResultLinearLayout.setBackgroundResource(R.mipmap.result_certifiction_bg);
            binding.configResultHint.setText(getResources().getString(R.string.resultFaceIdSuccessAuditing));
            binding.configResultFinish.setText(getResources().getString(R.string.confirm1));
        } else if ("certificationFail".equals(configResult)) {//认证失败，提示用户继续重试认证
            binding.configResultTitle.TitleTxt.setText(getResources().getString(R.string.resultFaceIdSuccess));
            binding.configResultImg.setBackgroundResource(R.mipmap.result_certifiction_fail);
            binding.configResultLinearLayout.setBackgroundResource(R.mipmap.result_certifiction_bg);
            binding.configResultHint.setText(getResources().getString(R.string.resultFaceIdSuccessFail));
            binding.configResultFinish.setText(getResources().getString(R.string.resultFaceIdContinueFace));
        } else if ("tradSuccess".equals(configResult)) {//交易成功
            binding.configResultTitle.TitleTxt.setText(getResources().getString(R.string.tradeResult));
            binding.configResultImg.setBackgroundResource(R.mipmap.result_trade_success);
            binding.configResultHint.setText(configResultContent);
            binding.configResultFinish.setText(getResources().getString(R.string.confirm));
        } else if ("tradFaiil".equals(configResult)) {//交易失败
            binding.configResultTitle.TitleTxt.setText(getResources().getString(R.string.tradeResult));
            binding.configResultImg.setBackgroundResource(R.mipmap.result_trade_fail);
            binding.configResultHint.setText(configResultContent);
            binding.configResultFinish.setText(getResources().getString(R.string.tradeResultFailAgain));
        } else if ("tradSuccessQuickNoCard".equals(configResult)) {//快捷交易成功，请求会员弹框
            binding.configResultTitle.TitleTxt.setText(getResources().getString(R.string.tradeResult));
            binding.configResultImg.setBackgroundResource(R.mipmap.result_trade_success);
            binding.configResultHint.setText(configResultContent);
            binding.configResultFinish.setText(getResources().getString(R.string.confirm));
            //显示快捷交易Tips
            binding.configResultQuickHint.setVisibility(View.VISIBLE);
            // The handler is registered before the request so that the reply is delivered to this
            // page's handler.
            mHttpRequest.RegistHandler(new httpHandler());
            HttpInterfaceMethod.getInstance().vipResultDialogShow(mHttpRequest);
        } else if("tradSuccessQuickHaveCard".equals(configResult)){
            binding.configResultTitle.TitleTxt.setText(getResources().getString(R.string.tradeResult));
            binding.configResultImg.setBackgroundResource(R.mipmap.result_trade_success);
            binding.configResultHint.setText(configResultContent);
            binding.configResultFinish.setText(getResources().getString(R.string.confirm));
            mHttpRequest.RegistHandler(new httpHandler());
            HttpInterfaceMethod.getInstance().vipResultDialogShow(mHttpRequest);
        }
 else
            return;

        // Reached only for one of the six known outcomes, because an unknown or missing outcome
        // returns earlier.
        tradeDate= GsonCustom.Gson(ThisActivity, PosTradingApplication.spfUtils.getSpfString("tradeingData"),TradeData.class);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.TitleLeft:
                finishPage();
                break;
            case R.id.configResultFinish:
                // Only a failed certification turns the button into a retry; every other outcome
                // closes the page.
                if ("certificationFail".equals(configResult)) {//点击重试
                    // When posTradingUtils.onclickBusyness returns true, the tap is ignored and no
                    // request is sent.
                    if (posTradingUtils.onclickBusyness(ThisActivity))
                        return;
                    // Registered again before the face-usable request so that its reply reaches
                    // case 290.
                    mHttpRequest.RegistHandler(new httpHandler());
                    HttpInterfaceMethod.getInstance().faceUseable(mHttpRequest);
                } else {
                    finishPage();
                }
                break;
        }
    }


    /**
     * Closes the page. For a plain "tradSuccess" whose stored trade type is T1_DEPOSIT, it also
     * asks ActivityManagers to finish TradingDepositActivity. The quick-trade success outcomes do
     * not take this step.
     */
    private void finishPage() {
        if("tradSuccess".equals(configResult)){
           if(tradeDate.getTradeType()== TradeData.T1_DEPOSIT){
               ActivityManagers.getInstance().finishActivity(TradingDepositActivity.class);
           }
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the promotion popup so it does not outlive the page.
        if (mPopuwindowView != null)
            mPopuwindowView.cacel();
    }

    /**
     * Dispatches server replies by message code. Case 290 handles the face-usable check and case
     * 4449 handles the promotion-dialog query.
     */
    private class httpHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 290://判断人脸识别是否可用
                    // A null map ends handling, and the result page stays open.
                    Map<String, Object> map = HttpInterfaceMethod.getInstance().isSuccessMap(HttpMethod.FACE_USEABLE, msg.obj.toString(), true, ThisActivity);
                    if (map == null) return;
                    FaceUseableBean faceUseableBean = GsonCustom.Gson(ThisActivity, GsonCustom.Instant().toJson(map), FaceUseableBean.class);
                    // Only the exact string "true" leads to ID-card certification; any other
                    // value, including null, goes to human review.
                    if ("true".equals(faceUseableBean.getFace_use_able())) {//可用 -> 身份证认证
                        startActivity(new Intent(ThisActivity, IdCardConfigActivity.class));
                    } else {//不可用 -> 人工审核
                        startActivity(new Intent(ThisActivity, HumanReviewIDCardActivity.class));
                    }
                    // The result page closes after the next screen is started, in either case.
                    finish();
                    break;
                case 4449://交易成功弹框
                    // This reply is parsed directly into the bean, not through isSuccessMap as in
                    // case 290, so the status code is checked by hand on the next line.
                    final VipResultDialogShowBean vipResultDialogShowBean=GsonCustom.Gson(ThisActivity,msg.obj.toString(),VipResultDialogShowBean.class);
                    // The dialog is built only if the status code passes and data.isShow is true;
                    // otherwise nothing happens.
                    if(!HttpInterfaceMethod.getInstance().isStatusCode(vipResultDialogShowBean.getStatusCode()))return;
                    if(!vipResultDialogShowBean.getData().isIsShow())return;///如果不显示就直接返回
                    //需要显示就弹框
                    mPopuwindowView=new popuwindowView(ThisActivity).setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            .setStyle(R.style.AnimationShowHide)
                            .setAtLocation(null, Gravity.CENTER)
                            .setCacelClose();
                    // The popup is a centred, wrap-content window with show/hide animation; the
                    // inflated view supplies the close icon and the image.
                    final View mView = mPopuwindowView.popuwindowView(R.layout.activity_config_result_vip_dialog);
                    ImageView resultVipDialogCacel= (ImageView) mView.findViewById(R.id.resultVipDialogCacel);
                    // The close icon only dismisses the popup and leaves the result page open.
                    resultVipDialogCacel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mPopuwindowView.cacel();
                        }
                    });
                    ImageView resultVipDialogImg= (ImageView) mView.findViewById(R.id.resultVipDialogImg);
                    // Loads the server-provided picture as a bitmap, with Glide caching the source
                    // data on disk.
                    Glide.with(ThisActivity).load(vipResultDialogShowBean.getData().getPicUrl()).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(resultVipDialogImg);
                    // Tapping the picture opens the server-provided link in a browser, dismisses
                    // the popup and closes the result page.
                    resultVipDialogImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Utils.browserLoading(ThisActivity,vipResultDialogShowBean.getData().getLink());
                            mPopuwindowView.cacel();
                            finish();
                        }
                    });
                    break;
            }
        }
    }
}
