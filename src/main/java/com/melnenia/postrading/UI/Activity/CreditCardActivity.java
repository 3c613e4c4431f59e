/*
 * Lists the user's bank cards and lets them add or delete one. InitView registers httpHandler on
 * mHttpRequest and requests page 1 of the card query. A 304 response appends the cards to
 * cardsBeans and rebuilds the list. A 305 delete response shows the server message, clears the
 * list and sends the query again. The adapter gets mHttpRequest, so responses to requests sent
 * through that same object come back to this handler.
 */
package com.melnenia.postrading.UI.Activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.MelleMex.Utils.Utils;
import com.melnenia.postrading.Adapter.CreditCardAdapter;
import com.melnenia.postrading.Http.HttpInterfaceMethod;
import com.melnenia.postrading.Http.HttpMethod;
import com.melnenia.postrading.Model.Http.CreditCardQueryBean;
import com.melnenia.postrading.Model.Http.HttpBean;
import com.melnenia.postrading.R;
import com.melnenia.postrading.databinding.ActivityCreditCardBinding;
import com.melnenia.postrading.posTradingActivity;
import com.evdeto.GsonCustom;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 银行卡管理
 */
public class CreditCardActivity extends posTradingActivity implements View.OnClickListener {

    private static final String TAG = "CreditCardActivity";
    private ActivityCreditCardBinding binding;
    private List<CreditCardQueryBean.CardsBean> cardsBeans;

    @Override
    protected void InitView() {
        super.InitView();
        binding = DataBindingUtil.setContentView(ThisActivity, R.layout.activity_credit_card);
        binding.creditCardTitle.TitleLeft.setOnClickListener(this);
        binding.creditCardTitle.TitleLeftView.setBackgroundResource(R.mipmap.back_white);
        binding.creditCardTitle.TitleTxt.setText(getResources().getString(R.string.creditCard));
        binding.creditCardTitle.TitleTxt.setTextColor(getResources().getColor(R.color.White));
        binding.creditCardAdd.setOnClickListener(this);
        // One list is shared with every adapter built in recyclerviewCreditCard, so the handler
        // changes it in place.
        cardsBeans = new ArrayList<>();

        // Registered before the query so that the 304 response is delivered here.
        mHttpRequest.RegistHandler(new httpHandler());
        // Only page 1 is ever requested; the screen does no further paging.
        HttpInterfaceMethod.getInstance().creditCardQuery(mHttpRequest, 1);
    }

    /**
     * Builds a new layout manager and adapter from cardsBeans on each call, so the view shows the
     * current contents of the list.
     */
    private void recyclerviewCreditCard() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.creditCardRecyclerView.setLayoutManager(linearLayoutManager);
        CreditCardAdapter creditCardAdapter = new CreditCardAdapter(ThisActivity, cardsBeans, mHttpRequest);
        binding.creditCardRecyclerView.setAdapter(creditCardAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.TitleLeft:
                finish();
                break;
            case R.id.creditCardAdd:
                startActivity(new Intent(ThisActivity, CreditCardAddActivity.class));
                break;
        }
    }


    private class httpHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 304://银行卡查询
                    Map<String, Object> mapCreditCardQuery = HttpInterfaceMethod.getInstance().isSuccessMap(HttpMethod.CREDIT_CARD_QUERY, msg.obj.toString(), false, ThisActivity);
                    if (mapCreditCardQuery != null) {
                        CreditCardQueryBean creditCardQueryBean = GsonCustom.Gson(ThisActivity, GsonCustom.Instant().toJson(mapCreditCardQuery), CreditCardQueryBean.class);
                        // An empty card list shows the dataFinal toast instead of adding rows.
                        if (creditCardQueryBean.getCards().size() > 0) {
                            for (int i = 0; i < creditCardQueryBean.getCards().size(); i++) {
                                cardsBeans.add(creditCardQueryBean.getCards().get(i));
                            }
                        } else {
                            Utils.Toast(getResources().getString(R.string.dataFinal), ThisActivity);
                        }
                    }
                    // Outside the null check, so the list is rebuilt, possibly empty, even when
                    // the query failed.
                    recyclerviewCreditCard();//银行卡列表
                    break;
                case 305://银行卡删除
                    Map<String, Object> mapCreditCardDelete = HttpInterfaceMethod.getInstance().isSuccessMap(HttpMethod.CREDIT_CARD_DELETE, msg.obj.toString(), true, ThisActivity);
                    if (mapCreditCardDelete != null) {
                        HttpBean httpBean = GsonCustom.Gson(ThisActivity, GsonCustom.Instant().toJson(mapCreditCardDelete), HttpBean.class);
                        Utils.Toast(httpBean.getResult_code_msg(), ThisActivity);
                        if (cardsBeans != null) {
                            // Clearing before the new query makes the reloaded page replace the
                            // old rows instead of adding duplicates.
                            cardsBeans.clear();
                        }
                        HttpInterfaceMethod.getInstance().creditCardQuery(mHttpRequest, 1);
                    }
                    break;
            }
        }
    }

}
