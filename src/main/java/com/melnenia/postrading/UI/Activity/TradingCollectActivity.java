/*
 * Drives the amount-entry screen for the ordinary, quick and flash collection kinds chosen by the
 * "collectType" extra, then runs a chain of server checks before opening a card-swiping or
 * merchant-selection screen. Pressing next sends a version check, and each reply handled in
 * httpHandler sends the next request: version check, trade permission, rebind check, a deferred
 * callback, mode lookup, then mode detail. The fields inputAmount, bizCode, tradeType and the
 * flags are state that the UI writes and the handler reads. The mode detail reply checks the
 * amount against the server's limits and stores the trade data before leaving the screen.
 */
package com.melnenia.postrading.UI.Activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CompoundButton;

import com.MelleMex.AlertDialog.AlertDialog;
import com.MelleMex.MoneyNumFormat.MoneyFormat;
import com.MelleMex.Utils.Utils;
import com.melnenia.postrading.Enum.BizCode;
import com.melnenia.postrading.Enum.TradingType;
import com.melnenia.postrading.Http.HttpInterfaceMethod;
import com.melnenia.postrading.Http.HttpMethod;
import com.melnenia.postrading.Model.Http.IsEnableDealBean;
import com.melnenia.postrading.Model.Http.MerchantIsOpenBean;
import com.melnenia.postrading.Model.Http.PosBizCodeBean;
import com.melnenia.postrading.Model.Http.PosModelMerchntsQueryBean;
import com.melnenia.postrading.Model.Http.PosModelQueryBean;
import com.melnenia.postrading.Model.Http.RebindBean;
import com.melnenia.postrading.Model.Http.VersionCheckBean;
import com.melnenia.postrading.Model.TradeData;
import com.melnenia.postrading.PosTradingApplication;
import com.melnenia.postrading.R;
import com.melnenia.postrading.Utils.posTradingUtils;
import com.melnenia.postrading.databinding.ActivityTradingCollectBinding;
import com.melnenia.postrading.posTradingActivity;
import com.evdeto.GsonCustom;
import com.welvevia.method.tyDisConnectSlowDealReceiver;
import com.tencent.bugly.beta.Beta;

import java.math.BigDecimal;
import java.util.Map;

/**
 * 交易
 */
public class TradingCollectActivity extends posTradingActivity implements View.OnClickListener{
    private final static String  TAG ="TradingCollectActivity";
    private ActivityTradingCollectBinding binding;
    /**
     * inputAmount is captured when next is pressed and validated only later, in the mode detail
     * reply. bizCode is filled by the mode query or the optional-merchant reply and goes into the
     * stored trade data.
     */
    private String inputAmount,bizCode ;
    /**
     * Read once from the "collectType" extra, where -1 means the extra was absent.
     */
    private int tradeType ;
    /**
     * Set only when the rebind check passes and the deferred callback is armed. The callback
     * clears it, so one click leads to at most one mode lookup from that callback.
     */
    private boolean isOnclickBtn;
    /**
     * isShowPage follows onResume and onPause, so the callback proceeds only while this screen is
     * in front. isOptionalMerchants mirrors the merchant toggle and decides whether the ordinary
     * flow goes through the optional-merchant biz code lookup.
     */
    private boolean isShowPage,isOptionalMerchants;

    @Override
    protected void InitView() {
        super.InitView();
        binding = DataBindingUtil.setContentView(ThisActivity, R.layout.activity_trading_collect);
        binding.collectTitle.TitleLeft.setOnClickListener(this);
        binding.collectTitle.TitleLeftView.setBackgroundResource(R.mipmap.back_white);
        binding.collectTitle.TitleTxt.setTextColor(getResources().getColor(R.color.White));

        // The same handler class serves both request objects; the JSON one is used only for the
        // rebind check.
        mHttpRequest.RegistHandler(new httpHandler());
        mHttpRequestJson = HttpInterfaceMethod.instance(ThisActivity, "application/json");
        mHttpRequestJson.RegistHandler(new httpHandler());

        if(null==getIntent())getIntentExtraNull();

        tradeType = getIntent().getIntExtra("collectType",-1);
        Utils.LogDD(TAG,"类型:"+tradeType);
        if(-1==tradeType)getIntentExtraNull();
        if(tradeType == TradingType.ORDINARY_PAY.KEY){//普通收款
            binding.collectTitle.TitleTxt.setText(getResources().getString(R.string.collect));
            // The merchant toggle starts hidden for every type. For ordinary collection it is
            // shown only if the merchant-open reply (case 341) reports "true".
            openMerchant(false);
            //查询是否开通多收款商户
            queryMerchantOpen();
            // The key passed here and to noticeShow is "1" for ordinary, "2" for quick and "3" for
            // flash collection.
            binding.collectDoc.setText(posTradingUtils.getDoc("1"));
            posTradingUtils.noticeShow(ThisActivity,"1");
        }else if(tradeType == TradingType.QUICK_PAY.KEY||tradeType == TradingType.FLASH_PASS.KEY){//快捷收款
            binding.collectTitle.TitleTxt.setText(getResources().getString(tradeType == TradingType.FLASH_PASS.KEY?R.string.collectFlash:R.string.collectVip));
            openMerchant(false);
            binding.collectDoc.setText(posTradingUtils.getDoc(tradeType == TradingType.FLASH_PASS.KEY?"3":"2"));
            posTradingUtils.noticeShow(ThisActivity,tradeType==TradingType.FLASH_PASS.KEY?"3":"2");
        }
        String card = "";
        // The card is shown only when its number is longer than 8 characters, as the bank name
        // with the last four digits in parentheses; a 16-character number ending in 4321 gives the
        // bank name followed by "(4321)". If any part is null, the text stays empty.
        if(null!=PosTradingApplication.userInfo()&&null!=PosTradingApplication.userInfo().getMember()&&PosTradingApplication.userInfo().getMember().getCard_no().length()>8){
            String cardNo = PosTradingApplication.userInfo().getMember().getCard_no();
            card = PosTradingApplication.userInfo().getMember().getBank_name()+"("+cardNo.substring(cardNo.length()-4)+")";
        }
        binding.collectDebitCard.setText(card);

        //ON CLICK
        binding.collectNext.setOnClickListener(this);
    }

    /**
     * Its reply is handled in case 341.
     */
    private void queryMerchantOpen() {//是否是选择收款商户
        HttpInterfaceMethod.getInstance().merchantIsOpen(mHttpRequest, getResources().getString(R.string.organizationId));
    }
    /**
     * Showing the section also registers the toggle listener and checks the toggle, so
     * optional-merchant mode is on once the section appears. Hiding it leaves isOptionalMerchants
     * as it was.
     */
    private void openMerchant(boolean isOpen) {//选择商户模块是否显示
        binding.collectToggleButtonRelativeLayout.setVisibility(isOpen?View.VISIBLE:View.GONE);
        if(isOpen){
            binding.collectToggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    isOptionalMerchants = isChecked;
                }
            });
            binding.collectToggleButton.setChecked(true);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.TitleLeft:
                finish();
                break;
            case R.id.collectNext://下一步
                // The trimmed text is kept in the field because the amount is checked only when
                // the mode detail reply arrives.
                inputAmount = binding.collectEdittext.getText().toString().trim();
                if(Utils.isEmpty(inputAmount)){
                    Utils.Toast(getResources().getString(R.string.collectInputHint),ThisActivity);
                }else{
                    // When onclickBusyness returns true, the click is dropped and no version check
                    // is sent.
                    if(posTradingUtils.onclickBusyness(ThisActivity))return;
                    // Starts the reply chain; its result comes back as case 322.
                    HttpInterfaceMethod.getInstance().versionCheck(mHttpRequest);
                }
                break;
        }
    }

    /**
     * Chooses how the biz code is found. Ordinary collection queries the mode first (case 310),
     * quick collection uses the code saved under "quickPayHaveCard", and flash collection uses the
     * fixed flash code; the last two go straight to mode detail (case 311). If tradeType matches
     * none of these, nothing is sent.
     */
    private void detailType() {
        if(tradeType == TradingType.ORDINARY_PAY.KEY){//普通收款
           posModelQuery();
        }else if(tradeType == TradingType.QUICK_PAY.KEY){//快捷收款 有卡收款
           posModelDetail(PosTradingApplication.spfUtils.getSpfString("quickPayHaveCard"));
        }else if(tradeType == TradingType.FLASH_PASS.KEY){//闪付收款
            posModelDetail(BizCode.PAY_FALSH.KEY);
        }
    }

    private void posModelQuery(){//模式查询
        // The query sends the POS id with the D0 biz code.
        HttpInterfaceMethod.getInstance().posModelQuery(mHttpRequest, PosTradingApplication.posCardBean().getPosId(), BizCode.D0.KEY);
    }
    private void posModelDetail(String bizCode){//模式详情
        // Its reply is case 311, which validates the amount against the returned limits.
        HttpInterfaceMethod.getInstance().posModelDetail(mHttpRequest, bizCode, PosTradingApplication.posCardBean().getMerchantNo());
    }



    @Override
    protected void onPause() {
        super.onPause();
        Utils.LogDD(TAG,"onPause");
        isShowPage = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isShowPage = true;
        Utils.LogDD(TAG,"onResume");
    }

    /**
     * Also receives the deferred callback from tyDisConnectSlowDealReceiver, so the chain resumes
     * in tyDisConnectSuccesToOperation.
     */
    private class httpHandler extends Handler implements tyDisConnectSlowDealReceiver.disConnect {
        @Override public void handleMessage(Message msg){
            Map<String,Object> map;
            switch (msg.what){
                case 310://多交易模式查询
                    map = HttpInterfaceMethod.getInstance().isSuccessMap(HttpMethod.POS_MODEL_QUERY, msg.obj.toString(),true, ThisActivity);
                    if(null!=map){
                        PosModelQueryBean posModelQueryBean = GsonCustom.Gson(ThisActivity, GsonCustom.Instant().toJson(map), PosModelQueryBean.class);
                            // The biz code is kept only when the model and its code are present;
                            // otherwise the reply is dropped without a message.
                            if(posModelQueryBean!=null && posModelQueryBean.getModel()!=null&&!Utils.isEmpty(posModelQueryBean.getModel().getBiz_code())){
                                bizCode = posModelQueryBean.getModel().getBiz_code();
                                if(Utils.isEmpty(bizCode)){
                                    Utils.Toast(getResources().getString(R.string.queryModeFail),ThisActivity);
                                    break;
                                }
                                // With the toggle on, the mode code is first traded for an
                                // optional-merchant code (case 323); otherwise the detail is
                                // fetched directly.
                                if(isOptionalMerchants){//可选商户
                                    HttpInterfaceMethod.getInstance().optionalMerchantsBizCode(mHttpRequest,bizCode);
                                }else{
                                    posModelDetail(bizCode);
                            }
                        }
                    }
                    break;
                case 311://模式详情
                    map = HttpInterfaceMethod.getInstance().isSuccessMap(HttpMethod.POS_MODEL_DETAIL, msg.obj.toString(),true, ThisActivity);
                    if(null!=map){
                        final PosBizCodeBean posBizCodeBean = GsonCustom.Gson(ThisActivity,GsonCustom.Instant().toJson(map), PosBizCodeBean.class);
                        // Only the first entry of the biz list is read, and it must carry caps and a
                        // non-empty limits amount. Otherwise a data error is shown.
                        if(posBizCodeBean!=null&&posBizCodeBean.getBiz_model()!=null&&posBizCodeBean.getBiz_model().getBiz()!=null&&!posBizCodeBean.getBiz_model().getBiz().isEmpty()&&posBizCodeBean.getBiz_model().getBiz().get(0)!=null&&posBizCodeBean.getBiz_model().getBiz().get(0).getLimits()!=null&&posBizCodeBean.getBiz_model().getBiz().get(0).getCaps()!=null&&!Utils.isEmpty(posBizCodeBean.getBiz_model().getBiz().get(0).getLimits().getLimits_amount())){
                            // The limits amount becomes the minimum and the caps amount the
                            // maximum, each parsed through BigDecimal, and an empty caps value
                            // gives 0. For example "10.00" and "50000.50" give a minimum of 10.0
                            // and a maximum passed as 50000, because the int cast drops the
                            // fraction.
                            double Mintrading = Utils.isEmpty(posBizCodeBean.getBiz_model().getBiz().get(0).getLimits().getLimits_amount())?0:new BigDecimal(posBizCodeBean.getBiz_model().getBiz().get(0).getLimits().getLimits_amount()).doubleValue();
                            double Maxtrading = Utils.isEmpty(posBizCodeBean.getBiz_model().getBiz().get(0).getCaps().getCaps_acount())?0:new BigDecimal(posBizCodeBean.getBiz_model().getBiz().get(0).getCaps().getCaps_acount()).doubleValue();
                            // AmountFormat receives the raw input text, 8, 2 and the two bounds.
                            // Only when it returns true is trade data stored and the next screen
                            // opened; otherwise the chain ends here.
                            if(MoneyFormat.AmountFormat(ThisActivity,inputAmount,8,2, Mintrading,(int)Maxtrading)){
                              // Quick collection stores no biz code, flash collection stores the
                              // fixed flash code, and ordinary collection stores the code from the
                              // mode lookup.
                              if(tradeType == TradingType.QUICK_PAY.KEY){//快捷收款
                                        PosTradingApplication.setTradeData(TradeData.D0_QUICK_PAY,inputAmount,"","","");
                                    startActivity(new Intent(ThisActivity, TradingSwipingCardActivity.class));
                                }else if(tradeType == TradingType.FLASH_PASS.KEY){//闪付收款
                                    PosTradingApplication.setTradeData(TradeData.D0_FLASH_PAY,inputAmount,"",BizCode.PAY_FALSH.KEY,"");
                                    startActivity(new Intent(ThisActivity, TradingSwipingCardActivity.class));
                                }else{
                                  // The optional-merchant path opens the merchant-selection screen
                                  // instead of the swiping screen.
                                  if(isOptionalMerchants){//可选商户交易
                                      PosTradingApplication.setTradeData(TradeData.D0_COLLECTION_MERCHANTS,inputAmount,"",bizCode,"");
                                      startActivity(new Intent(ThisActivity, TradingOptionalMerchantsActivity.class));
                                  }else{//普通收款
                                      PosTradingApplication.setTradeData(TradeData.D0_COLLECTION,inputAmount,"",bizCode,"");
                                        startActivity(new Intent(ThisActivity, TradingSwipingCardActivity.class));
                                    }
                                }
                            }
                        }else{
                            Utils.Toast(getResources().getString(R.string.dataError),ThisActivity);
                        }
                    }
                    break;
                case 322://版本检查
                    map = HttpInterfaceMethod.getInstance().isSuccessMap(HttpMethod.VERSION_CEHCK, msg.obj.toString(),true, ThisActivity);
                    if(null!=map){
                        VersionCheckBean versionCheckBean = GsonCustom.Gson(ThisActivity, GsonCustom.Instant().toJson(map), VersionCheckBean.class);
                            // A value equal to IS_SUCCESS means a forced update, so the user is
                            // told to upgrade and the chain stops. Any other value sends the
                            // permission check, whose reply is case 4454.
                            if(HttpInterfaceMethod.getInstance().IS_SUCCESS.equals(versionCheckBean.getIs_enforce_update())){//需要升级
                                Utils.Toast(getResources().getString(R.string.updatehint),ThisActivity);
                                Beta.checkUpgrade(false,false);
                            }else{
                                //查询设备是否可交易
                            HttpInterfaceMethod.getInstance().isEnableDeal(mHttpRequest);
                        }
                    }
                    break;
                case 4454://设备是否可交易
                    // This reply is parsed straight from msg.obj without isSuccessMap, so a null
                    // bean or null data simply ends the chain.
                    IsEnableDealBean isEnableDealBean = GsonCustom.Gson(ThisActivity, msg.obj, IsEnableDealBean.class);
                    if(null!=isEnableDealBean&&null!=isEnableDealBean.getData()){
                        // Any value other than 1 blocks trading and shows the server's tips. A
                        // value of 1 moves on to the rebind check through the JSON request object,
                        // with two zero arguments.
                        if(1!=isEnableDealBean.getData().getIsAllowTrade()){
                            Utils.Toast(""+isEnableDealBean.getData().getTips(),ThisActivity);
                        }else {
                            HttpInterfaceMethod.getInstance().isEnableRebind(mHttpRequestJson,0,0);
                        }
                    }
                    break;
                case 4455://是否需要重新绑卡
                    RebindBean rebindBean = GsonCustom.Gson(ThisActivity, msg.obj.toString(), RebindBean.class);
                    if(null!=rebindBean.getData()){
                        // A value of 1 shows a non-cancellable dialog. Its cancel button does
                        // nothing, and its confirm button opens the debit card update screen with
                        // "debitCardConfig" set to "debitCardUpdate"; the chain stops either way.
                        if(rebindBean.getData().getIsShowing()==1){//需要重新绑卡
                            new AlertDialog(ThisActivity).setTitle(getResources().getString(R.string.alertDialogTitle)).setShowMsg(getResources().getString(R.string.needRebind))
                                    .setCancelable(false,false)
                                    .setCacelButton(getResources().getString(R.string.cacel), new View.OnClickListener() {
                                        @Override public void onClick(View v) {}
                                    })
                                    .setConfirmButton(getResources().getString(R.string.tobind), new View.OnClickListener() {
                                        @Override public void onClick(View v) {
                                            Intent intentDebitCardUpdate = new Intent(ThisActivity,DebitCardUpdateAcctivity.class);
                                            intentDebitCardUpdate.putExtra("debitCardConfig","debitCardUpdate");
                                            startActivity(intentDebitCardUpdate);
                                        }
                                    })
                                    .show();
                        }else{//延时操作
                            // The flag must be set before the callback is registered, because
                            // tyDisConnectSuccesToOperation ignores the callback while it is
                            // false.
                            isOnclickBtn = true;
                            tyDisConnectSlowDealReceiver.proxyPattern(ThisActivity,this);
                        }
                    }
                    break;
                case 323://通过openbizCode查询对应的bizCode
                    map = HttpInterfaceMethod.getInstance().isSuccessMap(HttpMethod.OPTIONAL_MERCHANTS_BIZCODE, msg.obj.toString(),true, ThisActivity);
                    if(null!=map){
                        PosModelMerchntsQueryBean posModelQueryBean = GsonCustom.Gson(ThisActivity, GsonCustom.Instant().toJson(map), PosModelMerchntsQueryBean.class);
                            // An empty optional-merchant code shows the mode failure message;
                            // otherwise the code is used for the mode detail request.
                            bizCode = posModelQueryBean.getZixuan_biz_code();
                            if(Utils.isEmpty(bizCode)){
                                Utils.Toast(getResources().getString(R.string.queryModeFail),ThisActivity);
                            }else{
                                //模式详情
                                posModelDetail(bizCode);
                            }
                    }
                    break;
                case 341://是否开通选择收款商户
                    map = HttpInterfaceMethod.getInstance().isSuccessMap(HttpMethod.MERCHANT_IS_OPEN, msg.obj.toString(),false, ThisActivity);
                    if(null!=map){
                        MerchantIsOpenBean merchantIsOpenBean = GsonCustom.Gson(ThisActivity, GsonCustom.Instant().toJson(map), MerchantIsOpenBean.class);
                        // Only the exact string "true" reveals the merchant toggle. Any other
                        // value, or a failed reply, leaves it hidden.
                        if("true".equals(merchantIsOpenBean.getOpen())){
                            openMerchant(true);
                        }
                    }
                    break;
            }
        }

        /**
         * Runs when the deferred operation reports success. It needs both the screen in front and
         * a pending click, and it clears the click flag before continuing, so a second callback
         * does nothing.
         */
        @Override
        public void tyDisConnectSuccesToOperation() {//延时到之后回调成功来到这里
            Utils.LogDD(TAG,"收到了对应回调开始跳转="+isShowPage+"="+isOnclickBtn);
            if(isShowPage&&isOnclickBtn){
                isOnclickBtn = false;
                detailType();
            }
        }
    }

}
