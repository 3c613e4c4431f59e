/*
 * Shows the user's fee rates. InitView hides the rate form, registers httpHandler and requests the
 * rate data. A reply with code 4433 is parsed into a TradeRateBean. On success it sets the level
 * badge and fills the form through reclerviewAdapter; otherwise it shows the server's error
 * message and the form stays hidden. The list shows one row per bizType 1 rate, paired by position
 * with the bizType 2 rate; each group is sorted by grade id first.
 */
package com.melnenia.postrading.UI.Activity;

import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.MelleMex.Utils.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnenia.postrading.Http.HttpInterfaceMethod;
import com.melnenia.postrading.Model.Http.TradeRateBean;
import com.melnenia.postrading.R;
import com.melnenia.postrading.databinding.ActivityRateBinding;
import com.melnenia.postrading.posTradingActivity;
import com.evdeto.GsonCustom;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 费率
 */

public class RateActivity extends posTradingActivity implements View.OnClickListener {
    private static final String TAG = RateActivity.class.getSimpleName();

    private ActivityRateBinding binding;

    @Override
    protected void InitView() {
        super.InitView();

        // The binding is created before any listener or request, because both the click handling
        // and httpHandler write into it.
        binding = DataBindingUtil.setContentView(ThisActivity, R.layout.activity_rate);

        binding.rateTitle.TitleLeft.setOnClickListener(this);

        binding.rateTitle.TitleLeftView.setBackgroundResource(R.mipmap.back_white);

        binding.rateTitle.TitleTxt.setText(getResources().getString(R.string.rate));
        binding.rateTitle.TitleTxt.setTextColor(getResources().getColor(R.color.White));

        // INVISIBLE keeps the form's layout space while it stays empty. Only reclerviewAdapter,
        // given non-null data, makes it visible.
        binding.rateFormLayout.setVisibility(View.INVISIBLE);

        mHttpRequestJson.SetDialog(false);
        // The handler is registered before tradeRateData is issued, so the reply to that request
        // is routed to it.
        mHttpRequestJson.RegistHandler(new httpHandler());
        HttpInterfaceMethod.getInstance().tradeRateData(mHttpRequestJson);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.TitleLeft:
                finish();
                break;
        }
    }

    private class httpHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Only message code 4433 is handled here; every other code is ignored.
            if (msg.what == 4433) {

                TradeRateBean tradeRateBean = GsonCustom.Gson(ThisActivity, msg.obj.toString(), TradeRateBean.class);
                if (HttpInterfaceMethod.getInstance().isStatusCode(tradeRateBean.getStatusCode())) {

                    String userLevel = tradeRateBean.getData().getUserLevel();

                    binding.rateLogo.setBackgroundResource(levelLogo(userLevel));

                    reclerviewAdapter(tradeRateBean.getData());
                } else {

                    // Passing null makes reclerviewAdapter return at once, so a failed request
                    // leaves the form invisible.
                    reclerviewAdapter(null);

                    Utils.Toast(tradeRateBean.getErrorMessage(), ThisActivity);
                }
            }
        }
    }

    //判断等级
    private int levelLogo(String level) {
        // Any level other than V1 to V5 falls back to this badge, for example "V6" or "v1", since
        // the matching is case-sensitive.
        int resURL = R.mipmap.rate_vip0;

        switch (level) {
            case "V1":
                resURL = R.mipmap.rate_vip1;
                break;
            case "V2":
                resURL = R.mipmap.rate_vip2;
                break;
            case "V3":
                resURL = R.mipmap.rate_vip3;
                break;
            case "V4":
                resURL = R.mipmap.rate_vip4;
                break;
            case "V5":
                resURL = R.mipmap.rate_vip5;
                break;
        }

        return resURL;
    }

    //显示字符串
    private void docShowDetails(String docStr, TextView hintTxtView1, TextView hintTxtView2) {
        // When Utils.isEmpty reports the string empty, both views keep their current text and
        // visibility. Otherwise the text is split at the first "|": "a|b|c" gives "a" and "b|c",
        // and "|x" gives an empty first part.
        if (!Utils.isEmpty(docStr)) {
            String hint1 = "";
            String hint2 = "";
            if (docStr.indexOf("|") != -1) {
                hint1 = docStr.substring(0, docStr.indexOf("|"));
                hint2 = docStr.substring(docStr.indexOf("|") + 1);
            } else
                hint1 = docStr;

            hintTxtView1.setText("" + hint1);
            // A part that comes out empty hides its view with GONE, so no blank line is left.
            hintTxtView1.setVisibility(Utils.isEmpty(hint1) ? View.GONE : View.VISIBLE);

            hintTxtView2.setText("" + hint2);
            hintTxtView2.setVisibility(Utils.isEmpty(hint2) ? View.GONE : View.VISIBLE);
        }
    }

    private void reclerviewAdapter(final TradeRateBean.DataBean dataList) {
        // Null data leaves the form hidden and the list without an adapter.
        if (dataList == null)
            return;

        binding.rateFormLayout.setVisibility(View.VISIBLE);

        binding.rateVipTitle.rateTxt.setText(getResources().getString(R.string.rateListVip));
        final String vipStr = dataList.getXWKRateInfo();
        docShowDetails(vipStr, binding.rateVipHint.rateHint1, binding.rateVipHint.rateHint2);

        binding.rateFlashTitle.rateTxt.setText(getResources().getString(R.string.rateListFlash));
        final String flashStr = dataList.getSFRateInfo();
        docShowDetails(flashStr, binding.rateFlasHint.rateHint1, binding.rateFlasHint.rateHint2);

        binding.rateListTitle.rateTxt.setText(getResources().getString(R.string.rateList));

        // bizType 1 rates decide how many rows the list has. The bizType 2 rates are only looked
        // up by the same position.
        final List<TradeRateBean.DataBean.RateListBean> ListOptionalMerchants = new ArrayList();
        // bizType == 1 的费率
        ListOptionalMerchants.clear();

        final List<TradeRateBean.DataBean.RateListBean> ListOptionalMerchantsNo = new ArrayList();
        // bizType == 2 的费率
        ListOptionalMerchantsNo.clear();

        // Entries whose bizType is neither 1 nor 2 are dropped.
        if (dataList != null && dataList.getRateList() != null) {
            for (int i = 0; i < dataList.getRateList().size(); i++) {
                if (dataList.getRateList().get(i).getBizType() == 1) {
                    ListOptionalMerchants.add(dataList.getRateList().get(i));
                } else if (dataList.getRateList().get(i).getBizType() == 2) {
                    ListOptionalMerchantsNo.add(dataList.getRateList().get(i));
                }
            }

            // Both lists are sorted by ascending gradeId. Row i then pairs the i-th lowest grade
            // of each type, whatever order the server sent.
            Collections.sort(ListOptionalMerchants, new Comparator<TradeRateBean.DataBean.RateListBean>() {
                @Override
                public int compare(TradeRateBean.DataBean.RateListBean o1, TradeRateBean.DataBean.RateListBean o2) {
                    return o1.getGradeId() - o2.getGradeId();
                }
            });

            Collections.sort(ListOptionalMerchantsNo, new Comparator<TradeRateBean.DataBean.RateListBean>() {
                @Override
                public int compare(TradeRateBean.DataBean.RateListBean o1, TradeRateBean.DataBean.RateListBean o2) {
                    return o1.getGradeId() - o2.getGradeId();
                }
            });
        }

        // Only the exact string "true" shows the second column header and the bizType 1 rate in
        // each row.
        final boolean isOptionalMerchants = "true".equals(dataList.getYzFlag());

		binding.ratetCollect2View.setVisibility(isOptionalMerchants?View.VISIBLE:View.GONE);
		binding.ratetCollect2.setVisibility(isOptionalMerchants?View.VISIBLE:View.GONE);

        // Each column header takes the bizTypeText of the first entry in its sorted list, or blank
        // if that list is empty. The first header comes from bizType 2 and the second from bizType
        // 1.
        binding.ratetCollect1.setText(ListOptionalMerchantsNo.size() == 0 ? "" : ListOptionalMerchantsNo.get(0).getBizTypeText());
        binding.ratetCollect2.setText(ListOptionalMerchants.size() == 0 ? "" : ListOptionalMerchants.get(0).getBizTypeText());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ThisActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rateRecyclerView.setLayoutManager(linearLayoutManager);
        // Nested scrolling is turned off so the list scrolls together with the page around it.
        binding.rateRecyclerView.setNestedScrollingEnabled(false);

        // The adapter's data is the bizType 1 list. The bizType 2 list and the flag are captured
        // by the anonymous class.
        BaseQuickAdapter adapter = new BaseQuickAdapter<TradeRateBean.DataBean.RateListBean, BaseViewHolder>(R.layout.activity_rate_item, ListOptionalMerchants) {
            @Override
            protected void convert(BaseViewHolder helper, TradeRateBean.DataBean.RateListBean item) {

                TextView rateItemOptionalMerchants = ((TextView) helper.getView(R.id.rateItemOptionalMerchants));
                View rateItemOptionalMerchantsView = ((View) helper.getView(R.id.rateItemOptionalMerchantsView));

				rateItemOptionalMerchants.setVisibility(isOptionalMerchants?View.VISIBLE:View.GONE);

                rateItemOptionalMerchantsView.setVisibility(!isOptionalMerchants?View.GONE:View.VISIBLE);

                helper.setText(R.id.rateItemName, "" + item.getGradeName());

                // The rate is truncated, not rounded, to two decimals, and singleFee is divided by
                // 100. For example, rate 0.609 and singleFee 250 give "0.60%+2.5".
                rateItemOptionalMerchants.setText(
                        new BigDecimal("" + item.getRate()).setScale(2, BigDecimal.ROUND_DOWN) + "%+" +
                                new BigDecimal("" + item.getSingleFee()).divide(new BigDecimal(100)).toString());

                // The bizType 2 entry at this row's position is formatted the same way. The cell
                // is blank when that list has fewer entries than the bizType 1 list.
                helper.setText(R.id.rateItemOptionalMerchantsNo, helper.getPosition() >= ListOptionalMerchantsNo.size() ? "" :
                        new BigDecimal("" + ListOptionalMerchantsNo.get(helper.getPosition()).getRate()).setScale(2, BigDecimal.ROUND_DOWN)
                                + "%+"
                                + new BigDecimal("" + ListOptionalMerchantsNo.get(helper.getPosition()).getSingleFee()).divide(new BigDecimal(100)).toString());

                // The row whose grade name equals the user's level gets the highlight background.
                if (dataList.getUserLevel().equals(item.getGradeName())) {
                    helper.setBackgroundRes(R.id.rateItemLinearLayout, R.drawable.rectanle_rate);
                }
            }
        };

        binding.rateRecyclerView.setAdapter(adapter);
    }
}
