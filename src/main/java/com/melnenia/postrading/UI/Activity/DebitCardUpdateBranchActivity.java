/*
 * Lists the branches of one bank that match a search text and returns the chosen branch's code and
 * name to the caller. The bank code and search text come from the intent extras, and the first
 * page is requested at once. Each response appends its branches to listbranch and rebuilds the
 * RecyclerView adapter over that list. Pulling up requests the next page, and a failed page lowers
 * pageIndex again so the next pull asks for it again.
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
import com.melnenia.postrading.Model.Http.CardBranchQueryBean;
import com.melnenia.postrading.R;
import com.melnenia.postrading.databinding.ActivityDebitCardUpdateBranchBinding;
import com.melnenia.postrading.posTradingActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.evdeto.GsonCustom;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public  class DebitCardUpdateBranchActivity extends posTradingActivity implements View.OnClickListener{
    /** Activity页面对象*/
    private ActivityDebitCardUpdateBranchBinding binding;

    /** 开户行集合*/
    private List<CardBranchQueryBean.BranchsBean> listbranch;


    /**
     * Page numbers start at 1, so the first request asks for page 1.
     */
    private int pageIndex=1;

    /**
     * Index of the last row shown before a load-more, used to keep that row in view after the list
     * is rebuilt.
     */
    private int toPoision;
    @Override
    protected void InitView() {
        super.InitView();
        binding= DataBindingUtil.setContentView(ThisActivity,R.layout.activity_debit_card_update_branch);
        binding.debitCardUpdateBranchTitle.TitleLeft.setOnClickListener(this);
        binding.debitCardUpdateBranchTitle.TitleLeftView.setBackgroundResource(R.mipmap.back_white);
        binding.debitCardUpdateBranchTitle.TitleTxt.setText(getResources().getString(R.string.debitCardUpdateBranch));
        binding.debitCardUpdateBranchTitle.TitleTxt.setTextColor(getResources().getColor(R.color.White));
        if(getIntent()==null){
            getIntentExtraNull();
        }

        final String branchValuesCode=getIntent().getStringExtra("branchValues");
        final String branchBankCode=getIntent().getStringExtra("branchBankCode");
        // Both the search text and the bank code must be non-empty.
        if(Utils.isEmpty(branchValuesCode)||Utils.isEmpty(branchBankCode)){
            getIntentExtraNull();
        }


        listbranch=new ArrayList<>();
        listbranch.clear();
        // The handler is registered before the first query so its response is delivered to
        // httpHandler.
        mHttpRequest.RegistHandler(new httpHandler());
        HttpInterfaceMethod.getInstance().debitCardBranchQuery(mHttpRequest,branchBankCode,branchValuesCode,pageIndex);


        // Only pull-up loading is enabled, and it stays on when the list is shorter than the
        // screen so a short first page can still ask for more.
        binding.debitCardUpdateBranchSmartRefreshLayout.setEnableRefresh(false);
        binding.debitCardUpdateBranchSmartRefreshLayout.setEnableLoadmore(true);
        binding.debitCardUpdateBranchSmartRefreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        binding.debitCardUpdateBranchSmartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {

                //当前显示数据的最后一个
                toPoision=listbranch.size()-1;
                // For example, with 20 rows shown toPoision becomes 19 and pageIndex goes from 1
                // to 2.
                pageIndex++;
                HttpInterfaceMethod.getInstance().debitCardBranchQuery(mHttpRequest,branchBankCode,branchValuesCode,pageIndex);

            }
        });
    }



    /***
     * 开户行（小机构）
     */
    private void branchRecyclerview(){
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(ThisActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.debitCardUpdateBranchRecyclerView.setLayoutManager(linearLayoutManager);
        // A new adapter is built over the same listbranch after every page, which resets the
        // scroll position.
        BaseQuickAdapter<CardBranchQueryBean.BranchsBean, BaseViewHolder> baseQuickAdapter =new BaseQuickAdapter<CardBranchQueryBean.BranchsBean, BaseViewHolder>(R.layout.activity_debit_card_update_branch_item, listbranch) {
            @Override
            protected void convert(BaseViewHolder helper, CardBranchQueryBean.BranchsBean item) {
                helper.setText(R.id.branchItemTxt, item.getName());
            }
        };
        binding.debitCardUpdateBranchRecyclerView.setAdapter(baseQuickAdapter);
        //如果是0，就不用滚动了
        if(toPoision>0&&toPoision<listbranch.size()){
            binding.debitCardUpdateBranchRecyclerView.scrollToPosition(toPoision);
        }

        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, android.view.View view, int position) {
                Intent innte=new Intent();
                // The position indexes listbranch directly because the adapter is backed by that
                // list.
                innte.putExtra("branchSeleteCode",listbranch.get(position).getCode());
                innte.putExtra("branchSeleteName",listbranch.get(position).getName());
                // -1 is Activity.RESULT_OK, and the extra keys match those the card screen reads
                // for request code 3.
                setResult(-1,innte);
                finish();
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

    /***
     * httpHandler 请求回调
     */
    private class httpHandler extends Handler{
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 297:
                    // The load-more indicator is stopped after 100 ms whether or not the page
                    // succeeded.
                    binding.debitCardUpdateBranchSmartRefreshLayout.finishLoadmore(100);
                    Map<String, Object> map = HttpInterfaceMethod.getInstance().isSuccessMap(HttpMethod.DEBIT_CARD_BRANCH_QUERY,msg.obj.toString(),true,ThisActivity);
                    if(map!=null){
                        CardBranchQueryBean cardBranchQueryBean =GsonCustom.Gson(ThisActivity,GsonCustom.Instant().toJson(map), CardBranchQueryBean.class);
                        List<CardBranchQueryBean.BranchsBean> branchsBean= cardBranchQueryBean.getBranchs();
                        // New branches are appended in server order after the rows already shown.
                        for(int i=0;i<branchsBean.size();i++){
                            listbranch.add(branchsBean.get(i));
                        }
                        branchRecyclerview();
                    }else{
                        // The page was not loaded, so the next load-more asks for it again.
                        pageIndex--;
                    }

                    break;
            }
        }
    }
}
