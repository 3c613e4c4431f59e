/*
 * Shows a paged list of points entries for the user id passed in the launching intent. InitView
 * sets up the title bar, registers httpHandler on the shared request object and asks for page 1.
 * Each pull-up load-more raises pageIndex and asks for the next page. Replies arrive as message
 * 4425: their entries are appended to one growing list, and the list adapter is rebuilt and
 * scrolled back to where the user was. On an error reply, a page after the first is stepped back,
 * so the next load-more asks for it again.
 */
package com.melnenia.postrading.UI.Activity.Integral;

import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.MelleMex.Utils.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnenia.postrading.Http.HttpInterfaceMethod;
import com.melnenia.postrading.Model.Http.IntegralDetailBean;
import com.melnenia.postrading.R;
import com.melnenia.postrading.databinding.ActivityIntegralDetailBinding;
import com.melnenia.postrading.posTradingActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.evdeto.GsonCustom;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分明细
 */

public class IntegralDetailActivity extends posTradingActivity implements View.OnClickListener {

    private ActivityIntegralDetailBinding binding;
    /**
     * Entries from every page received so far, in arrival order; the adapter is built over this
     * same list.
     */
    private List<IntegralDetailBean.DataBean> listIntegralDetail;
    private int userId;
    /**
     * Page number sent with each request; starts at 1, is raised before each load-more and is
     * lowered again when the reply reports an error.
     */
    private int pageIndex = 1;
    /**
     * Index of the last entry held before a load-more, used to scroll back after the adapter is
     * replaced; it stays 0 until the first load-more, so no scroll happens for page 1.
     */
    private int toPoision;

    @Override
    protected void InitView() {
        super.InitView();
        binding = DataBindingUtil.setContentView(ThisActivity, R.layout.activity_integral_detail);
        binding.integralDetailTitle.TitleLeft.setOnClickListener(this);
        binding.integralDetailTitle.TitleLeftView.setBackgroundResource(R.mipmap.back_white);
        binding.integralDetailTitle.TitleTxt.setText(getResources().getString(R.string.integralDetail));
        binding.integralDetailTitle.TitleTxt.setTextColor(getResources().getColor(R.color.White));
        if (getIntent() == null){
            getIntentExtraNull();
        }
        // Falls back to 0 when the extra is absent.
        userId = getIntent().getIntExtra("integralUserid",0);
        listIntegralDetail = new ArrayList<>();
        listIntegralDetail.clear();
        // The handler is registered before the first request so that its reply reaches
        // httpHandler.
        mHttpRequestJson.RegistHandler(new httpHandler());
        HttpInterfaceMethod.getInstance().integralMallDetail(mHttpRequestJson,userId,pageIndex);

        binding.integralDetailSmartRefreshLayout.setEnableRefresh(false);
        binding.integralDetailSmartRefreshLayout.setEnableLoadmore(true);
        // Only pull-up is enabled, and it can fire even when one page does not fill the screen.
        binding.integralDetailSmartRefreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        binding.integralDetailSmartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // With 10 entries held, toPoision becomes 9, the last row shown before the next
                // page is appended.
                toPoision = listIntegralDetail.size()-1;
                pageIndex++;
                HttpInterfaceMethod.getInstance().integralMallDetail(mHttpRequestJson,userId,pageIndex);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.TitleLeft:
                finish();
                break;
        }
    }

    private class httpHandler extends Handler{
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 4425:
                    // Ends the load-more indicator for every reply, whether it succeeded or
                    // failed.
                    binding.integralDetailSmartRefreshLayout.finishLoadmore(100);
                    IntegralDetailBean integralDetailBean = GsonCustom.Gson(ThisActivity,msg.obj.toString(),IntegralDetailBean.class);
                    if (HttpInterfaceMethod.getInstance().isStatusCode(integralDetailBean.getStatusCode())){
                        // An empty page means there is nothing more to load; pageIndex is left
                        // raised and nothing is appended.
                        if (integralDetailBean.getData().size() == 0){
                            Utils.Toast(getResources().getString(R.string.dataFinal),ThisActivity);
                        }else {
                            for (int i=0;i<integralDetailBean.getData().size();i++){
                                listIntegralDetail.add(integralDetailBean.getData().get(i));
                            }
                            recyclerViewAdpter();
                        }
                    }else {
                        // Undoes the increment from onLoadmore, so the same page is requested on
                        // the next pull; page 1 is never lowered.
                        if (pageIndex > 1){
                            pageIndex--;
                        }
                        Utils.Toast(integralDetailBean.getErrorMessage(),ThisActivity);
                    }
                    break;
            }
        }
    }

    /**
     * Replaces the layout manager and adapter on every successful page instead of updating the
     * existing adapter, so the scroll position must be restored by hand. The range check skips
     * index 0 and any index outside the list.
     */
    private void recyclerViewAdpter(){

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ThisActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.integralDetailRecyclerView.setLayoutManager(linearLayoutManager);
        BaseQuickAdapter<IntegralDetailBean.DataBean,BaseViewHolder> baseQuickAdapter = new BaseQuickAdapter<IntegralDetailBean.DataBean,BaseViewHolder>(R.layout.activity_integral_detail_item,listIntegralDetail) {
            @Override
            protected void convert(BaseViewHolder helper, IntegralDetailBean.DataBean item) {
                helper.setText(R.id.integralDetailName,""+item.getIntegralSource());
                helper.setText(R.id.integralDetailTime,""+item.getDate());
                // The amount is always shown with a leading plus sign.
                helper.setText(R.id.integralDetailNum,"+"+item.getIntegral());
            }
        };
        binding.integralDetailRecyclerView.setAdapter(baseQuickAdapter);
        if (toPoision > 0 && toPoision < listIntegralDetail.size()){
            binding.integralDetailRecyclerView.scrollToPosition(toPoision);
        }
    }


}
