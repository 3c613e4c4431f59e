/*
 * Lists the quick-pay credit cards whose signing status is SUCCESS for the configured
 * organization. InitView builds the title bar, registers httpHandler on mHttpRequest and then
 * sends quickCreditCardSignQuery. The reply comes back as message 329 on that handler. There it is
 * checked by isSuccessMap, converted from a map to JSON and then into a QuickCreditQueryBean, and
 * its model list is bound to the RecyclerView through a BaseQuickAdapter. The right title button
 * opens QuickPayCreditSignActivity to add a card. The query runs once, from InitView, and nothing
 * here reloads it later.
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
import com.melnenia.postrading.Enum.QuickCardSignStatus;
import com.melnenia.postrading.Http.HttpInterfaceMethod;
import com.melnenia.postrading.Http.HttpMethod;
import com.melnenia.postrading.Model.Http.QuickCreditQueryBean;
import com.melnenia.postrading.R;
import com.melnenia.postrading.Utils.posTradingUtils;
import com.melnenia.postrading.databinding.ActivityQuickPayCreditManageBinding;
import com.melnenia.postrading.posTradingActivity;
import com.evdeto.GsonCustom;

import java.util.List;
import java.util.Map;

public class QuickPayCreditManageActivity extends posTradingActivity implements View.OnClickListener
{
    private ActivityQuickPayCreditManageBinding binding;

    @Override
    protected void InitView()
    {
        super.InitView();
        binding = DataBindingUtil.setContentView(ThisActivity, R.layout.activity_quick_pay_credit_manage);

        binding.quickPayCreditCardManageTitle.TitleLeft.setOnClickListener(this);
        binding.quickPayCreditCardManageTitle.TitleLeftView.setBackgroundResource(R.mipmap.back_white);
        binding.quickPayCreditCardManageTitle.TitleTxt.setText(getResources().getString(R.string.quickPayCredit));
        binding.quickPayCreditCardManageTitle.TitleTxt.setTextColor(getResources().getColor(R.color.White));

        binding.quickPayCreditCardManageTitle.TitleRight.setOnClickListener(this);
        binding.quickPayCreditCardManageTitle.TitleRight.setVisibility(View.VISIBLE);
        binding.quickPayCreditCardManageTitle.TitleRightView.setText(getResources().getString(R.string.quickPayCreditAdd));
        binding.quickPayCreditCardManageTitle.TitleRightView.setTextColor(getResources().getColor(R.color.White));
        binding.quickPayCreditCardManageTitle.TitleRightView.setTextSize(18);

        // The handler is registered before the query is sent so that the reply has a receiver.
        mHttpRequest.RegistHandler(new httpHandler());

        // The query passes the organization id from resources, an empty second argument and the
        // SUCCESS status key as a filter.
        HttpInterfaceMethod.getInstance().quickCreditCardSignQuery(mHttpRequest, getResources().getString(R.string.organizationId),
                "", QuickCardSignStatus.SUCCESS.key);

    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.TitleLeft:
                finish();
                break;
            case R.id.TitleRight:
                startActivity(new Intent(ThisActivity, QuickPayCreditSignActivity.class));
                break;
            default:
        }
    }

    /**
     * 展示信用卡列表
     */
    private void creditCardDataShow(List<QuickCreditQueryBean.ModelListBean> listData)
    {
        // A null or empty list returns before any adapter is set, so the RecyclerView stays blank
        // and no empty-state view is shown.
        if (listData == null || listData.size() == 0) return;

        LinearLayoutManager layoutManager = new LinearLayoutManager(ThisActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        //适配器
        BaseQuickAdapter mAdapter = new BaseQuickAdapter<QuickCreditQueryBean.ModelListBean, BaseViewHolder>(R.layout.activity_quick_pay_credit_manage_item, listData) {
            @Override
            protected void convert(BaseViewHolder helper, QuickCreditQueryBean.ModelListBean item)
            {
                //图片
                helper.setBackgroundRes(R.id.quickPayCreditManageImg, posTradingUtils.bankImgGet(item.getBank_code()));
                //卡名字
                helper.setText(R.id.quickPayCreditManageName, Utils.isEmpty(item.getBank_name()) ? "" : item.getBank_name());
                //卡号
                String temp = item.getAccount_no();
                // Numbers of 8 or more characters show only their first and last four, so
                // "6222021234567890" becomes "6222 **** **** 7890". Shorter numbers are shown in
                // full, and an empty number shows "".
                helper.setText(R.id.quickPayCreditManageNum, !Utils.isEmpty(temp) ? (temp.length() < 8 ? temp :
                                temp.substring(0, 4) + " **** **** " + temp.substring(temp.length() - 4)) : "");
            }
        };
        binding.quickPayCreditCardManageRecyclerView.setLayoutManager(layoutManager);
        binding.quickPayCreditCardManageRecyclerView.setAdapter(mAdapter);
    }

    private class httpHandler extends Handler
    {
        @Override
        public void handleMessage(Message msg)
        {
            int return_type = msg.what;
            switch (return_type)
            {
                // Only message 329 is acted on; its obj holds the reply text that is passed to
                // isSuccessMap together with the sign-query method id.
                case 329:
                    Map<String, Object> stringObjectMap = HttpInterfaceMethod.getInstance()
                            .isSuccessMap(HttpMethod.QUCIK_CREDIT_CARD_SIGN_QUERY, msg.obj.toString(), false, ThisActivity);
                    // When isSuccessMap returns null the list is left untouched.
                    if (stringObjectMap != null)
                    {
                        // The generic map is written back to JSON and parsed again so that its
                        // fields land in the typed QuickCreditQueryBean.
                        QuickCreditQueryBean creditQueryBean = GsonCustom.Gson(ThisActivity,
                                GsonCustom.Instant().toJson(stringObjectMap), QuickCreditQueryBean.class);
                        creditCardDataShow(creditQueryBean.getModel_list());
                    }
                    break;
                default:
            }
        }
    }
}
