/*
 * Shows the bill list for the current terminal, with a date-range filter and paged loading.
 * InitView sets today as both range ends, registers httpHandler on mHttpRequest and requests page
 * 1. Load-more raises pageNum and requests the next page, and the filter popup resets paging and
 * reloads. Each bill-query response appends its orders to ordersList and rebuilds the adapter
 * through billsContentShow, which scrolls back to toPoision. The range fields, pageNum, ordersList
 * and toPoision are shared state written by the popup, the load-more listener and the handler.
 */
package com.melnenia.postrading.UI.Activity;

import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import com.MelleMex.Utils.Utils;
import com.MelleMex.Utils.popuwindowView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnenia.postrading.Http.HttpInterfaceMethod;
import com.melnenia.postrading.Http.HttpMethod;
import com.melnenia.postrading.Model.CardPointInfoBean;
import com.melnenia.postrading.Model.Http.BillsBean;
import com.melnenia.postrading.PosTradingApplication;
import com.melnenia.postrading.R;
import com.melnenia.postrading.Utils.posTradingUtils;
import com.melnenia.postrading.databinding.ActivityBillsBinding;
import com.melnenia.postrading.posTradingActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.evdeto.GsonCustom;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 账单
 */
public class BillsActivity extends posTradingActivity implements View.OnClickListener {

    private static final String TAG = "BillsActivity";
    private ActivityBillsBinding binding;
    private CardPointInfoBean cardPointInfoBean;
    private int startYear, startMonth, startMinute, stopYear, stopMonth, stopMinute;
    /**
     * Set to 1 or 2 by the popup to choose whether the shared DatePicker edits the start date or
     * the stop date.
     */
    private int type;
    /**
     * The 1-based page asked for by the next queryBills call; a failed response steps it back by
     * one.
     */
    private int pageNum = 1;
    private List<BillsBean.OrdersBean> ordersList;
    /**
     * The row to scroll to after the adapter is rebuilt; the filter sets it to 0 and load-more
     * sets it to the last row already loaded.
     */
    private int toPoision;

    @Override
    protected void InitView() {
        super.InitView();
        binding = DataBindingUtil.setContentView(ThisActivity, R.layout.activity_bills);
        binding.billsTitle.TitleLeft.setOnClickListener(this);
        binding.billsTitle.TitleLeftView.setBackgroundResource(R.mipmap.back_white);
        binding.billsTitle.TitleTxt.setText(getResources().getString(R.string.bills));
        binding.billsTitle.TitleTxt.setTextColor(getResources().getColor(R.color.White));

        binding.billsTitle.TitleRight.setVisibility(View.VISIBLE);
        binding.billsTitle.TitleRight.setOnClickListener(this);
        binding.billsTitle.TitleRightView.setText(getResources().getString(R.string.billsSelete));
        binding.billsTitle.TitleRightView.setTextSize(16);
        binding.billsTitle.TitleRightView.setTextColor(getResources().getColor(R.color.White));
        cardPointInfoBean = PosTradingApplication.posCardBean();

        ordersList = new ArrayList<>();
        ordersList.clear();

        Calendar calendar = Calendar.getInstance();
        stopYear = startYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so the +1 gives 1..12 to match the two-digit month used in
        // query strings.
        startMonth = stopMonth = calendar.get(Calendar.MONTH) + 1;
        startMinute = stopMinute = calendar.get(Calendar.DATE);
        Utils.LogDD(TAG, "初始化时间-" + startYear + "-" + startMonth + "-" + startMinute + "-" + stopYear + "-" + stopMonth + "-" + stopMinute);

        // The handler must be registered before the first query so that the response with code 307
        // reaches it.
        mHttpRequest.RegistHandler(new httpHandler());
        queryBills();

        binding.billsSmartRefreshLayout.setEnableRefresh(false);//不需要刷新
        binding.billsSmartRefreshLayout.setEnableLoadmore(true);//需要加载更多
        binding.billsSmartRefreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        binding.billsSmartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // With 20 rows loaded this stores 19, so after page 2 is appended the list reopens
                // at the last row of page 1.
                toPoision = ordersList.size() - 1;
                pageNum++;
                queryBills();
            }
        });
    }


    /**
     * Builds a new layout manager and adapter on every call, which resets the scroll position;
     * toPoision restores it below.
     */
    private void billsContentShow() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ThisActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.billsRecyclerView.setLayoutManager(linearLayoutManager);
        BaseQuickAdapter baseQuickAdapter = new BaseQuickAdapter<BillsBean.OrdersBean, BaseViewHolder>(R.layout.activity_bills_item, ordersList) {
            @Override
            protected void convert(BaseViewHolder helper, BillsBean.OrdersBean item) {
                helper.setText(R.id.billsItemName, item.getBiz_name());//消费类型
                helper.setText(R.id.billsItemTime, item.getGmt_create());//创建时间
                helper.setText(R.id.billsItemAmount, "¥" + item.getAmount().getAmount());//实际金额
                helper.setText(R.id.billsItemStatus, item.getStatus_msg());//状态
            }
        };
        binding.billsRecyclerView.setAdapter(baseQuickAdapter);

        // The check skips page 1 (toPoision 0) and the value -1, which comes from a load-more on
        // an empty list.
        if (toPoision > 0 && toPoision < ordersList.size()) {
            binding.billsRecyclerView.scrollToPosition(toPoision);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.TitleLeft://返回
                finish();
                break;
            case R.id.TitleRight://筛选时间
                screeningTime();
                break;
        }
    }

    /**
     * 筛选时间
     */
    private void screeningTime() {
        popuwindowView mPopuwindowView = new popuwindowView(ThisActivity).setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setStyle(R.style.AnimationShowHide)
                .setAsDropDown(binding.billsShowDilogLine)
                .setBackgroundAlphaClose();
        View mView = mPopuwindowView.popuwindowView(R.layout.activity_bills_date_time_pick);
        TextView billsStart = mView.findViewById(R.id.billsStart);
        billsStart.setText(startYear + "-" + posTradingUtils.integerAddZero(startMonth) + "-" + posTradingUtils.integerAddZero(startMinute));
        TextView billsStop = mView.findViewById(R.id.billsStop);
        billsStop.setText(stopYear + "-" + posTradingUtils.integerAddZero(stopMonth) + "-" + posTradingUtils.integerAddZero(stopMinute));
        DatePicker billsDatePicker = mView.findViewById(R.id.billsDatePicker);
        Button billsDataPickClear = mView.findViewById(R.id.billsDataPickClear);
        Button billsDataPickFinish = mView.findViewById(R.id.billsDataPickFinish);

        type = 1;//开始时间
        billsStart.setBackgroundResource(R.drawable.rectanle_selete);
        billsStop.setBackgroundResource(R.color.LightWhite);

        // DatePicker months are zero-based, so 1 is subtracted here and added back in the
        // listener.
        billsDatePicker.init(startYear, startMonth - 1, startMinute, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // The one picker writes into whichever range end type selects, and updates that
                // end's label at once.
                if (type == 1) {//开始时间
                    startYear = year;
                    startMonth = monthOfYear + 1;
                    startMinute = dayOfMonth;
                    Utils.LogDD(TAG, "滑动的开始时间-" + startYear + "-" + startMonth + "-" + startMinute);
                    billsStart.setText(startYear + "-" + posTradingUtils.integerAddZero(startMonth) + "-" + posTradingUtils.integerAddZero(startMinute));
                } else if (type == 2) {
                    stopYear = year;
                    stopMonth = monthOfYear + 1;
                    stopMinute = dayOfMonth;
                    Utils.LogDD(TAG, "滑动的结束时间-" + stopYear + "-" + stopMonth + "-" + stopMinute);
                    billsStop.setText(stopYear + "-" + posTradingUtils.integerAddZero(stopMonth) + "-" + posTradingUtils.integerAddZero(stopMinute));
                }
            }
        });

        billsStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 1;//开始时间
                billsStart.setBackgroundResource(R.drawable.rectanle_selete);
                billsStop.setBackgroundResource(R.color.LightWhite);
            }
        });
        billsStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 2;//结束时间
                billsStart.setBackgroundResource(R.color.LightWhite);
                billsStop.setBackgroundResource(R.drawable.rectanle_selete);
            }
        });
        billsDataPickClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only closes the popup; any dates already changed through the picker stay in the
                // fields and are used by later load-more queries.
                mPopuwindowView.cacel();
            }
        });
        billsDataPickFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.LogDD(TAG, "选择的时间-" + startYear + "-" + startMonth + "-" + startMinute + "-" + stopYear + "-" + stopMonth + "-" + stopMinute);
                try {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    // Despite the names, dateStart holds the stop date and dateEnd holds the start
                    // date, so a difference of 0 or more means the stop date is not earlier than
                    // the start. The same day on both ends gives 0 and is accepted.
                    Date dateStart = simpleDateFormat.parse(stopYear + "-" + posTradingUtils.integerAddZero(stopMonth) + "-" + posTradingUtils.integerAddZero(stopMinute));
                    Date dateEnd = simpleDateFormat.parse(startYear + "-" + posTradingUtils.integerAddZero(startMonth) + "-" + posTradingUtils.integerAddZero(startMinute));
                    if (dateStart.getTime() - dateEnd.getTime() >= 0) {
                        mPopuwindowView.cacel();
                        // A new range starts over: no scroll target, page 1 and an empty list, so
                        // old rows are not mixed with the new results.
                        toPoision = 0;
                        pageNum = 1;
                        ordersList.clear();
                        queryBills();
                    } else {
                        Utils.Toast(getResources().getString(R.string.billsDataPickHint), ThisActivity);
                    }
                } catch (Exception e) {
                    Utils.LogDD(TAG, e.toString());
                }
            }
        });

    }

    private void queryBills() {
        // The stop date goes in first with 23:59:59 and the start date second with 00:00:00, so
        // both end days are covered in full.
        HttpInterfaceMethod.getInstance().billQuery(mHttpRequest, stopYear + "-" + posTradingUtils.integerAddZero(stopMonth) + "-" + posTradingUtils.integerAddZero(stopMinute) + " 23:59:59",
                startYear + "-" + posTradingUtils.integerAddZero(startMonth) + "-" + posTradingUtils.integerAddZero(startMinute) + " 00:00:00", pageNum, cardPointInfoBean.getTermId(), cardPointInfoBean.getTermMac());
    }

    private class httpHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 307://账单查询
                    // Ends the load-more indicator on every response, success or failure, so the
                    // footer does not keep spinning.
                    binding.billsSmartRefreshLayout.finishLoadmore(100);
                    Map<String, Object> mapBillsQuery = HttpInterfaceMethod.getInstance().isSuccessMap(HttpMethod.BILL_QUERY, msg.obj.toString(), true, ThisActivity);
                    if (mapBillsQuery != null) {
                        BillsBean billsBean = GsonCustom.Gson(ThisActivity, GsonCustom.Instant().toJson(mapBillsQuery), BillsBean.class);
                        // The page echoed by the server is compared with pageNum as a string. On a
                        // mismatch nothing is added and the dataFinal toast shows, and pageNum
                        // keeps its raised value.
                        if (billsBean.getPaginator().getPage().equals("" + pageNum)) {
                            for (int i = 0; i < billsBean.getOrders().size(); i++) {
                                ordersList.add(billsBean.getOrders().get(i));
                            }
                        } else {
                            Utils.Toast(getResources().getString(R.string.dataFinal), ThisActivity);
                        }
                        // The adapter is rebuilt even when no orders were added.
                        billsContentShow();
                    } else if (pageNum > 1) {
                        // A failed page request is stepped back so that the next load-more asks
                        // for the same page again; page 1 never goes below 1.
                        pageNum--;
                    }
                    break;
            }
        }
    }
}
