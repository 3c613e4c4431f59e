/*
 * Lets the user pick a merchant type for the trade stored under the "tradeingData" preference.
 * InitView loads that trade and requests the list of selectable merchant types, and the handler
 * builds a vertical list from the reply. Tapping an open entry rewrites the application's trade
 * data with the chosen merchant code. For D0_COLLECTION_MERCHANTS trades it then opens the
 * card-swiping screen; other trade types just close the page. Closed entries only show a toast.
 */
package com.melnenia.postrading.UI.Activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.MelleMex.Utils.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnenia.postrading.Http.HttpInterfaceMethod;
import com.melnenia.postrading.Http.HttpMethod;
import com.melnenia.postrading.Model.Http.MerchantsTypeBean;
import com.melnenia.postrading.Model.TradeData;
import com.melnenia.postrading.PosTradingApplication;
import com.melnenia.postrading.R;
import com.melnenia.postrading.databinding.ActivityTradingOptionalMerchantsBinding;
import com.melnenia.postrading.posTradingActivity;
import com.evdeto.GsonCustom;

import java.util.List;
import java.util.Map;

public class TradingOptionalMerchantsActivity extends posTradingActivity implements View.OnClickListener {

    private ActivityTradingOptionalMerchantsBinding binding;

    /**
     * Its type, money, trade number and biz code are copied into the new trade data when a
     * merchant is chosen.
     */
    private TradeData tradeDate;


    /**
     * Item status is compared with these values; only "OPEN" is selectable, and any other status,
     * including null, is shown grey and rejected.
     */
    private String MERCHANTS_OPEN = "OPEN";//商户可用
    private String MERCHANTS_CLOSE = "CLOSE";//商户不可用

    @Override
    protected void InitView() {
        super.InitView();
        binding = DataBindingUtil.setContentView(ThisActivity, R.layout.activity_trading_optional_merchants);

        binding.OptionalMerChantsTitle.TitleLeft.setOnClickListener(this);
        binding.OptionalMerChantsTitle.TitleLeftView.setBackgroundResource(R.mipmap.back_white);
        binding.OptionalMerChantsTitle.TitleTxt.setText(getResources().getString(R.string.optionalMerchnts));
        binding.OptionalMerChantsTitle.TitleTxt.setTextColor(getResources().getColor(R.color.White));

        // If no stored trade can be parsed, the page is asked to finish.
        tradeDate = GsonCustom.Gson(ThisActivity, PosTradingApplication.spfUtils.getSpfString("tradeingData"), TradeData.class);
        if (tradeDate == null) {
            finish();
        }
        // The list is only built once the reply arrives in case 325.
        mHttpRequest.RegistHandler(new httpHandler());
        HttpInterfaceMethod.getInstance().optionalMerchantsType(mHttpRequest);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.TitleLeft:
                finish();
                break;
        }
    }

    /**
     * The same list backs both the adapter rows and the click listener, so position i in the click
     * handler names the row that was tapped.
     */
    private void initQuickAdapter(final List<MerchantsTypeBean.ZixuanTypeModelsBean> listMerchants) {


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ThisActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.OptionalMerChantsRecyclerView.setLayoutManager(linearLayoutManager);
        BaseQuickAdapter<MerchantsTypeBean.ZixuanTypeModelsBean, BaseViewHolder> baseQuciKadapter = new BaseQuickAdapter<MerchantsTypeBean.ZixuanTypeModelsBean, BaseViewHolder>(R.layout.activity_trading_optionalmerchants_item, listMerchants) {
            @Override
            protected void convert(BaseViewHolder helper, MerchantsTypeBean.ZixuanTypeModelsBean item) {
                // Open merchants get a white row and all others a grey row; both show the merchant
                // name.
                if (MERCHANTS_OPEN.equals(item.getStatus())) {
                    helper.setBackgroundRes(R.id.optionalMerChantsItemLinearLayout, R.color.White);
                } else {
                    helper.setBackgroundRes(R.id.optionalMerChantsItemLinearLayout, R.color.gray);
                }
                helper.setText(R.id.optionalMerChantsItemName, item.getName());
            }
        };
        binding.OptionalMerChantsRecyclerView.setAdapter(baseQuciKadapter);
        baseQuciKadapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // For an open entry, the stored trade is rebuilt with its original fields plus
                // this merchant's code.
                if (MERCHANTS_OPEN.equals(listMerchants.get(i).getStatus())) {
                    //选择可用
                    PosTradingApplication.setTradeData(tradeDate.getTradeType(),tradeDate.getMoney(),tradeDate.getTradeNo(),tradeDate.getBizCode(),listMerchants.get(i).getCode());
                   // Only merchant-collection trades continue to card swiping; any other trade
                   // type returns with the updated trade data.
                   if(TradeData.D0_COLLECTION_MERCHANTS== tradeDate.getTradeType()){
                       ///商户类型收款
                       startActivity(new Intent(ThisActivity,TradingSwipingCardActivity.class));
                   }
                    // The page closes whether or not a new screen was started.
                    finish();
                } else {
                    //不可用
                    Utils.Toast(getResources().getString(R.string.merchantsClose), ThisActivity);
                }

            }
        });

    }

    private class httpHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 325://可选的商户类型
                    // A null map means the request did not succeed, and the list stays empty.
                    Map<String, Object> map = HttpInterfaceMethod.getInstance().isSuccessMap(HttpMethod.OPTIONAL_MERCHANTS_TYPE, msg.obj.toString(), true, ThisActivity);
                    if (map == null) return;
                    MerchantsTypeBean merchantsTypeBean = GsonCustom.Gson(ThisActivity, GsonCustom.Instant().toJson(map), MerchantsTypeBean.class);
                    // A missing bean or a missing list leaves the page without a list.
                    if (merchantsTypeBean == null || merchantsTypeBean.getZixuan_type_models() == null) return;
                    initQuickAdapter(merchantsTypeBean.getZixuan_type_models());
                    break;
            }
        }
    }
}
