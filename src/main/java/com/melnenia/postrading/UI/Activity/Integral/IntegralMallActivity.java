/*
 * Builds the points mall screen: a title bar, three tappable entries that open other screens, a
 * two-column grid of fixed items, and a balance line filled by two chained requests. InitView
 * registers httpHandler, then asks for the user id keyed by the stored login name. The 4423 reply
 * stores userId and sends the balance request, and the 4424 reply sets the balance text. userId is
 * shared with onClick, which passes it to the detail screen, so it is still 0 until the first
 * reply arrives. The grid's five items pair an image and a text by position.
 */
package com.melnenia.postrading.UI.Activity.Integral;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import com.MelleMex.AlertDialog.AlertDialog;
import com.MelleMex.Utils.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnenia.postrading.Http.HttpInterfaceMethod;
import com.melnenia.postrading.Model.Http.IntegralMallNumBean;
import com.melnenia.postrading.Model.Http.MelneNiaUserIdBean;
import com.melnenia.postrading.PosTradingApplication;
import com.melnenia.postrading.R;
import com.melnenia.postrading.databinding.ActivityIntegralMallBinding;
import com.melnenia.postrading.posTradingActivity;
import com.evdeto.GsonCustom;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分商城页面
 */

public class IntegralMallActivity extends posTradingActivity implements View.OnClickListener {

    private ActivityIntegralMallBinding binding;
    private final static String TAG = "IntegralMallActivity";
    /**
     * Set from the 4423 reply and passed as it stands to IntegralDetailActivity.
     */
    private int userId;

    @Override
    protected void InitView() {
        super.InitView();
        binding = DataBindingUtil.setContentView(ThisActivity, R.layout.activity_integral_mall);
        binding.integralMallTitle.TitleLeft.setOnClickListener(this);
        binding.integralMallTitle.TitleLeftView.setBackgroundResource(R.mipmap.back_white);
        binding.integralMallTitle.TitleTxt.setText(getResources().getString(R.string.integral));
        binding.integralMallTitle.TitleTxt.setTextColor(getResources().getColor(R.color.White));
        binding.integralMallNumLinearLayout.setOnClickListener(this);
        binding.integralMallRecordLinearLayout.setOnClickListener(this);
        binding.integralMallRule.setOnClickListener(this);
        // The grid is built before any request because it uses only local resources.
        integralMallRecyclerView();

        mHttpRequestJson.RegistHandler(new httpHandler());
        // The login name is read from shared preferences, and the reply comes back to httpHandler
        // as 4423.
        HttpInterfaceMethod.getInstance().melneniaUserIdGet(mHttpRequestJson,PosTradingApplication.spfUtils.getSpfString("loginName"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.TitleLeft:
                finish();
                break;
            case R.id.integralMallNumLinearLayout:
                Intent intent = new Intent(ThisActivity,IntegralDetailActivity.class);
                // Sends 0 if the user id reply has not arrived or has failed.
                intent.putExtra("integralUserid",userId);
                startActivity(intent);
                break;
            case R.id.integralMallRecordLinearLayout:
                startActivity(new Intent(ThisActivity,IntegralRecordActivity.class));
                break;
            case R.id.integralMallRule:
                startActivity(new Intent(ThisActivity,IntegralGainActivity.class));
                break;
        }
    }

    private class httpHandler extends Handler{
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 4423:
                    MelneNiaUserIdBean melneNiaUserIdBean = GsonCustom.Gson(ThisActivity,msg.obj.toString(), MelneNiaUserIdBean.class);
                    // On a missing or failed reply, the balance line shows its label followed by "
                    // --" and no balance request is made.
                    if (melneNiaUserIdBean != null && HttpInterfaceMethod.getInstance().isStatusCode(melneNiaUserIdBean.getStatusCode())){
                        userId = melneNiaUserIdBean.getData().getUserId();
                        Utils.LogDD(TAG,"userId="+userId);
                        // The second request in the chain depends on the userId just stored; its
                        // reply comes back as 4424.
                        HttpInterfaceMethod.getInstance().integralMallNum(mHttpRequestJson,userId);
                    }else {
                        binding.integralMallNum.setText(getResources().getString(R.string.integralNum)+"  --");
                    }
                    break;
                case 4424:
                    IntegralMallNumBean integralMallNumBean = GsonCustom.Gson(ThisActivity,msg.obj.toString(),IntegralMallNumBean.class);
                    if (HttpInterfaceMethod.getInstance().isStatusCode(integralMallNumBean.getStatusCode())){
                        binding.integralMallNum.setText(getResources().getString(R.string.integralNum)+integralMallNumBean.getData());
                    }else {
                        Utils.Toast(integralMallNumBean.getErrorMessage(),ThisActivity);
                    }
                    break;
            }
        }
    }

    private void integralMallRecyclerView(){
        // Two columns, so the five items fill three rows, with the last item alone.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(ThisActivity,2);
        binding.integralMallRecyclerView.setLayoutManager(gridLayoutManager);
        // listimg and listTxt are matched by index, so both must keep the same length and order;
        // convert picks the image by the row's position.
        final List<Integer> listimg = new ArrayList<>();
        listimg.add(R.mipmap.integral_amount_10);
        listimg.add(R.mipmap.integral_amount_20);
        listimg.add(R.mipmap.integral_amount_30);
        listimg.add(R.mipmap.integral_amount_50);
        listimg.add(R.mipmap.integral_amount_wait);
        final List<String> listTxt = new ArrayList<>();
        listTxt.add(getResources().getString(R.string.integralAmount10));
        listTxt.add(getResources().getString(R.string.integralAmount20));
        listTxt.add(getResources().getString(R.string.integralAmount30));
        listTxt.add(getResources().getString(R.string.integralAmount50));
        listTxt.add(getResources().getString(R.string.integralAmountWait));
        BaseQuickAdapter baseQuickAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.activity_integral_mall_item,listTxt) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setBackgroundRes(R.id.integralMalItemImg,listimg.get(helper.getPosition()));
                // Logs each text's length, which the fixed span offsets below depend on.
                Utils.LogDD(TAG,item.length()+"长度");
                SpannableString spannableString = new SpannableString(item);
                // Position 4 is the last item: characters 10 to 13 turn red. Every other item gets
                // red text at 1.4 times the size over characters 8 to 11. Each string must be at
                // least 14 or 12 characters long, since setSpan rejects a span past the end of the
                // text.
                if (helper.getPosition() == 4){
                    spannableString.setSpan(new ForegroundColorSpan(Color.RED), 10, 14, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);  //设置高亮色
                }else {
                    spannableString.setSpan(new ForegroundColorSpan(Color.RED), 8, 12, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);  //设置高亮色
                    spannableString.setSpan(new RelativeSizeSpan(1.4f), 8, 12, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);     //相对于非高亮部分大小 1.4倍
                }
                helper.setText(R.id.integralMalItemTxt,spannableString);
            }
        };
        binding.integralMallRecyclerView.setAdapter(baseQuickAdapter);

        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every item except the last opens a dialog with the hint text; tapping the last
                // item does nothing.
                if (position != (listTxt.size()-1)){
                    new AlertDialog(ThisActivity)
                            .setTitle(getResources().getString(R.string.alertDialogTitle))
                            .setShowMsg(getResources().getString(R.string.integralAmountHint))
                            .setConfirmButton(getResources().getString(R.string.confirm), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }).show();
                }
            }
        });
    }
}
