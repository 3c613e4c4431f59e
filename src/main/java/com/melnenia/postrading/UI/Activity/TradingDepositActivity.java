/*
 * Confirms a deposit of an amount handed in by the caller. It reads the amount and biz code from
 * the intent, shows the amount on the button, and on a press creates a T1 order on the server.
 * When the order reply (case 312) succeeds, the returned order's amount and trade number are
 * stored as deposit trade data, together with the intent's biz code, and the card-swiping screen
 * opens.
 */
package com.melnenia.postrading.UI.Activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.MelleMex.Utils.Utils;
import com.melnenia.postrading.Http.HttpInterfaceMethod;
import com.melnenia.postrading.Http.HttpMethod;
import com.melnenia.postrading.Model.Http.TradingT1Bean;
import com.melnenia.postrading.Model.TradeData;
import com.melnenia.postrading.PosTradingApplication;
import com.melnenia.postrading.R;
import com.melnenia.postrading.Utils.posTradingUtils;
import com.melnenia.postrading.databinding.ActivityTradingDepositBinding;
import com.melnenia.postrading.posTradingActivity;
import com.evdeto.GsonCustom;

import java.util.Map;

/**
 * 充值
 */
public class TradingDepositActivity extends posTradingActivity implements View.OnClickListener {
    private ActivityTradingDepositBinding binding;
    private String depositAmount,bizCode ;

    @Override
    protected void InitView() {
        super.InitView();
        binding = DataBindingUtil.setContentView(ThisActivity, R.layout.activity_trading_deposit);
        binding.depositTitle.TitleLeft.setOnClickListener(this);
        binding.depositTitle.TitleLeftView.setBackgroundResource(R.mipmap.back_white);
        binding.depositTitle.TitleTxt.setText(getResources().getString(R.string.deposit));
        binding.depositTitle.TitleTxt.setTextColor(getResources().getColor(R.color.White));

        binding.depositBtn.setOnClickListener(this);

        if(null==getIntent())getIntentExtraNull();
        // Both values come from the caller under "depositAmount" and "depositBizCode"; an empty
        // amount closes the screen.
        depositAmount = getIntent().getStringExtra("depositAmount");
        bizCode = getIntent().getStringExtra("depositBizCode");
        if(Utils.isEmpty(depositAmount))finish();
        binding.depositBtn.setText(getResources().getString(R.string.depositTo)+depositAmount+getResources().getString(R.string.depositToUtils));
        // Registering the handler routes order replies to httpHandler.
        mHttpRequest.RegistHandler(new httpHandler());
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case  R.id.TitleLeft:
                finish();
                break;
            case R.id.depositBtn://确认充值
                if(posTradingUtils.onclickBusyness(ThisActivity))return;
                // Sends the amount, the biz code, a summary made of the deposit text plus the
                // login name, and an extra text built as {'memberNo':<loginName>}, so a login name
                // of 1001 gives {'memberNo':1001}. It also sends the terminal id and MAC from the
                // POS card data, and the reply arrives as case 312.
                HttpInterfaceMethod.getInstance().T1OrderCrete(mHttpRequest,depositAmount,bizCode,getResources().getString(R.string.depositSummary)+ PosTradingApplication.spfUtils.getSpfString("loginName"),"{'memberNo':"+PosTradingApplication.spfUtils.getSpfString("loginName")+"}", PosTradingApplication.posCardBean().getTermId(), PosTradingApplication.posCardBean().getTermMac());
                break;
        }
    }

    private class httpHandler extends Handler{
        @Override public void handleMessage(Message msg){
            Map<String,Object> map;
            switch (msg.what){
                case 312://T1订单创建
                    map = HttpInterfaceMethod.getInstance().isSuccessMap(HttpMethod.T1_ORDER_CRETE, msg.obj.toString(),true, ThisActivity);
                    if(null!=map){
                        TradingT1Bean tradingT1Bean = GsonCustom.Gson(ThisActivity, GsonCustom.Instant().toJson(map), TradingT1Bean.class);
                        // The stored amount is the one in the returned order, not the text read
                        // from the intent.
                        PosTradingApplication.setTradeData(TradeData.T1_DEPOSIT,tradingT1Bean.getOrder().getAmount().getAmount(),tradingT1Bean.getOrder().getTrade_no(),bizCode,"");
                        startActivity(new Intent(ThisActivity, TradingSwipingCardActivity.class));
                    }
                    break;
            }
        }
    }

}
