/*
 * Lets the user add or change a debit card by entering a card number, a phone number and branch
 * search text, then submitting them. The card number is looked up with cardBinQuery when its field
 * loses focus or after a swipe. Only a "DC" result fills the bank name; any other card type shows
 * a dialog that closes the screen. The branch is chosen in DebitCardUpdateBranchActivity and comes
 * back through onActivityResult. Five boolean flags, set by ChangedId, the lookup and the picker
 * result, gate both the click handlers and the button's look. Every network response arrives on
 * the httpHandler registered with mHttpRequest.
 */
package com.melnenia.postrading.UI.Activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.MelleMex.AlertDialog.AlertDialog;
import com.MelleMex.Utils.Utils;
import com.melnenia.postrading.Enum.TextChangedType;
import com.melnenia.postrading.Http.HttpInterfaceMethod;
import com.melnenia.postrading.Http.HttpMethod;
import com.melnenia.postrading.Listener.TextChangedListener;
import com.melnenia.postrading.Listener.UserInfoListener;
import com.melnenia.postrading.Model.Http.CardBinQueryBean;
import com.melnenia.postrading.Model.Http.HttpBean;
import com.melnenia.postrading.PosTradingApplication;
import com.melnenia.postrading.R;
import com.melnenia.postrading.Utils.TextChanged;
import com.melnenia.postrading.Utils.posTradingUtils;
import com.melnenia.postrading.databinding.ActivityDebitCardUpdateBinding;
import com.melnenia.postrading.posTradingActivity;
import com.evdeto.GsonCustom;

import java.util.Map;

public  class DebitCardUpdateAcctivity extends posTradingActivity implements View.OnClickListener,TextChangedListener{

    /** log tag*/
    private static final String TAG = "DebitCardUpdateAcctivity";

    /** Activity页面对象*/
    private ActivityDebitCardUpdateBinding binding;


    /** 输入卡号成功标识，*/
    private boolean cardNumberInPut;

    /** 读取银行卡信息标识，*/
    private boolean BankNameInsert;

    /** 输入手机号标识，*/
    private boolean bankPhoneInput;

    /** 输入开户行标识，*/
    private boolean branchInput;

    /** 选择开户行标识，*/
    private boolean branchSelete;

    /** intent 跳转标识，*/
    private boolean config;

    /** 查卡bean*/
    private CardBinQueryBean cardBinQueryBean;

    /** 输入支行名称*/
    private String branchName;

    /** 输入支行代码*/
    private String branchCode;

    @Override
    protected void InitView() {
        super.InitView();
        binding= DataBindingUtil.setContentView(ThisActivity,R.layout.activity_debit_card_update);
        binding.debitCardUpdateTitle.TitleLeft.setOnClickListener(this);
        binding.debitCardUpdateTitle.TitleLeftView.setBackgroundResource(R.mipmap.back_white);
        binding.debitCardUpdateTitle.TitleTxt.setTextColor(getResources().getColor(R.color.White));
        //设置不同类型输入框
        TextChanged.SetSettingTextChanged(binding.debitCardUpdateNumber, TextChangedType.VALUES,this);
        // Each field reports whether its text meets its type through ChangedId, keyed by the
        // field's view ID; the phone field uses NAME_PHONE and the other two use VALUES.
        TextChanged.SetSettingTextChanged(binding.debitCardUpdatePhoneNumber, TextChangedType.NAME_PHONE,this);
        TextChanged.SetSettingTextChanged(binding.debitCardUpdateBranch,TextChangedType.VALUES,this);
        //获取ExTra
        if(getIntent()==null){
            getIntentExtraNull();
        }

        String config=getIntent().getStringExtra("debitCardConfig");
        //获取ExTra
        if(getIntent()==null){
            getIntentExtraNull();
        }
        // Only the exact string "debitCardInsert" selects the add labels; any other value selects
        // the update labels, and both modes send the same debitCardUpdate request.
        this.config = config.equals("debitCardInsert");
        if(this.config){
            binding.debitCardUpdateBtn.setText(getResources().getString(R.string.debitCardAdd));
            binding.debitCardUpdateTitle.TitleTxt.setText(getResources().getString(R.string.debitCardAdd));
        }else{
            binding.debitCardUpdateBtn.setText(getResources().getString(R.string.debitCardUpdate));
            binding.debitCardUpdateTitle.TitleTxt.setText(getResources().getString(R.string.debitCardUpdate));
        }

        // The handler is registered before any lookup or submit can run, so their responses reach
        // httpHandler.
        mHttpRequest.RegistHandler(new httpHandler());
        binding.debitCardUpdateNumber.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener(){
            @Override
            public void onFocusChange(android.view.View v, boolean hasFocus) {
                // The lookup runs only when focus leaves the card field and the trimmed text is
                // not empty.
                if(!hasFocus&&!Utils.isEmpty(binding.debitCardUpdateNumber.getText().toString().trim())){
                    //这里不用弹框
                    mHttpRequest.SetDialog(false);
                    HttpInterfaceMethod.getInstance().cardBinQuery(mHttpRequest,binding.debitCardUpdateNumber.getText().toString().trim());
                }
            }
        });
        binding.debitCardUpdateNumber.addTextChangedListener(new TextWatcher(){

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any change to the card number, including the setText after a swipe, clears the
                // bank name, the chosen branch and their flags, so a branch picked for an earlier
                // card cannot be submitted with a new number.
                binding.debitCardUpdateBank.setText("");
                BankNameInsert=false;
                branchCode="";
                branchName="";
                binding.debitCardUpdateBranch.setText("");
                branchSelete=false;
            }});


        //点击事件
        binding.debitCardUpdateSwip.setOnClickListener(this);
        //选择开户行
        binding.debitCardUpdateBranchBtn.setOnClickListener(this);
        binding.debitCardUpdateBtn.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.TitleLeft:
                finish();
                break;
            case R.id.debitCardUpdateBranchBtn://选择开户行
                // The picker opens only once the card number is valid, the lookup has filled the
                // bank name and branch search text is entered; the first failing check shows its
                // toast and stops.
                if(!cardNumberInPut){
                    Utils.Toast(getResources().getString(R.string.debitCardNumberHint),ThisActivity);
                    return;
                }
                if(!BankNameInsert){
                    Utils.Toast(getResources().getString(R.string.debitCardNameNull),ThisActivity);
                    return;
                }
                 if(!branchInput){
                    Utils.Toast(getResources().getString(R.string.debitCardBranchHint),ThisActivity);
                    return;
                }
                try {
                    Intent intent = new Intent(ThisActivity, DebitCardUpdateBranchActivity.class);
                    intent.putExtra("branchValues",binding.debitCardUpdateBranch.getText().toString().trim());
                    // The picker searches with the entered text and the bank code from the card
                    // lookup; request code 3 is matched in onActivityResult.
                    intent.putExtra("branchBankCode",cardBinQueryBean.getCard_model().getBank_code());
                    startActivityForResult(intent, 3);
                }catch (Exception e){
                    Utils.LogDD(TAG,e.toString());
                }
                break;
            case R.id.debitCardUpdateBtn:
                // Submit repeats the field checks and also needs a branch chosen in the picker;
                // each failure shows its own toast and returns without a request.
                if(!cardNumberInPut){
                    Utils.Toast(getResources().getString(R.string.debitCardNumberHint),ThisActivity);
                    return;
                }
                if(!BankNameInsert){
                    Utils.Toast(getResources().getString(R.string.debitCardNameNull),ThisActivity);
                    return;
                }
                if(!bankPhoneInput){
                    Utils.Toast(getResources().getString(R.string.debitCardPhoneNumberHint),ThisActivity);
                    return;
                }
                if(!branchInput){
                    Utils.Toast(getResources().getString(R.string.debitCardBranchHint),ThisActivity);
                    return;
                }

                if(!branchSelete){
                    Utils.Toast(getResources().getString(R.string.debitCardUpdateBranchCheck),ThisActivity);
                    return;
                }
                if(posTradingUtils.onclickBusyness(ThisActivity)){
                    return;
                }
                //如果没有查卡的话，不允许进入添加借记卡
                if(cardBinQueryBean==null||cardBinQueryBean.getCard_model()==null){
                    return;
                }
                // Unlike the card lookups, the submit request shows the request dialog.
                mHttpRequest.SetDialog(true);
                // Bank name comes from the lookup, the holder name from the logged-in member, and
                // the branch name and code from the picker result.
                HttpInterfaceMethod.getInstance().debitCardUpdate(mHttpRequest,branchName,branchCode,cardBinQueryBean.getCard_model().getBank_name(), PosTradingApplication.userInfo().getMember().getName(),binding.debitCardUpdateNumber.getText().toString().trim(),binding.debitCardUpdatePhoneNumber.getText().toString().trim());


                break;
            case R.id.debitCardUpdateSwip:

                Intent intentSwipCard=new Intent(ThisActivity, SwipCardGetNumActivity.class);
                // Request code 5 is matched in onActivityResult, which reads the swiped number
                // from "swipGetNumReturn".
                intentSwipCard.putExtra("swipGetNum","swipGetNumDebit");
                startActivityForResult(intentSwipCard,5);


                break;
        }
    }

    @Override
    public void ChangedId(int ID,Boolean meeTheRequirements) {

        // IDs other than the three watched fields are ignored.
        switch (ID){
            case R.id.debitCardUpdateNumber:
                cardNumberInPut=meeTheRequirements;
                setViewBackground();
                break;

            case R.id.debitCardUpdatePhoneNumber:

                bankPhoneInput=meeTheRequirements;
                setViewBackground();
                break;
            case R.id.debitCardUpdateBranch:
                branchInput=meeTheRequirements;
                setViewBackground();
                break;
        }
    }

    /***
     * 设置Button 状态
     */
    private void setViewBackground(){
        // The button looks enabled only when all five flags hold; for example, valid number, phone
        // and search text with a chosen branch still leave it off if the lookup did not return a
        // "DC" card.
        setViewBackground(binding.debitCardUpdateBtn,cardNumberInPut&&BankNameInsert&&bankPhoneInput&&branchInput&&branchSelete);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The values are joined with no separator, so request 3 with result -1 logs "23-1".
        Utils.LogDD(TAG,2+""+requestCode+resultCode);
        if(requestCode==3){
            // -1 is Activity.RESULT_OK; if the picker is closed without a choice, the earlier
            // branch and flags stay as they were.
            if(resultCode==-1){

                branchCode=data.getStringExtra("branchSeleteCode");
                branchName=data.getStringExtra("branchSeleteName");
                Utils.LogDD(TAG,branchCode+"==="+branchName);
                binding.debitCardUpdateBranch.setText(branchName);
                // The name is displayed even if empty, but branchSelete becomes true only when
                // both code and name are non-empty.
                if(Utils.isEmpty(branchCode)||Utils.isEmpty(branchName)){
                    branchSelete=false;
                }else{
                    branchSelete=true;
                }
                setViewBackground();
            }
        }

        if(requestCode==5){

            if(resultCode==-1){
                String cardNum =data.getStringExtra("swipGetNumReturn");

                // An empty swipe result is ignored, leaving the current number and lookup
                // unchanged.
                if(!Utils.isEmpty(cardNum)){
                    // This setText fires the card watcher, which clears the bank and branch state;
                    // the lookup that follows refills the bank name.
                    binding.debitCardUpdateNumber.setText(cardNum);
                    //这里不用弹框
                    mHttpRequest.SetDialog(false);
                    HttpInterfaceMethod.getInstance().cardBinQuery(mHttpRequest,cardNum);
                }
            }

        }

    }

    /***
     * httpHandler 请求回调
     */
    private class httpHandler extends Handler{
        @Override
        public void handleMessage(Message msg) {
            // Case 296 is parsed as a DEBIT_CARD_UPDATE response and case 295 as a CARD_BIN_QUERY
            // response; other codes are ignored.
            switch (msg.what) {
                case 296:
                    Map<String, Object> mapUpdate = HttpInterfaceMethod.getInstance().isSuccessMap(HttpMethod.DEBIT_CARD_UPDATE,msg.obj.toString(),true,ThisActivity);
                    // A null map from isSuccessMap leaves the screen open; on success the server
                    // message is shown and the screen closes only after the user info refresh
                    // calls back.
                    if(mapUpdate!=null){
                        HttpBean httpBean =GsonCustom.Gson(ThisActivity,GsonCustom.Instant().toJson(mapUpdate), HttpBean.class);
                        Utils.Toast(httpBean.getResult_code_msg(),ThisActivity);
                        PosTradingApplication.refreshUserInfo(ThisActivity, new UserInfoListener() {
                            @Override
                            public void operation() {
                                finish();
                            }
                        },true);

                    }
                    break;

                case 295:
                    Map<String, Object> mapCardBinQuery = HttpInterfaceMethod.getInstance().isSuccessMap(HttpMethod.CARD_BIN_QUERY,msg.obj.toString(),true,ThisActivity);
                    if(mapCardBinQuery!=null){
                        cardBinQueryBean =GsonCustom.Gson(ThisActivity,GsonCustom.Instant().toJson(mapCardBinQuery), CardBinQueryBean.class);

                        // A missing bean or card model changes no flags; a "DC" card type sets the
                        // bank name and its flag, and any other type shows a dialog whose confirm
                        // button closes this screen.
                        if(cardBinQueryBean==null||cardBinQueryBean.getCard_model()==null){
                            break;
                        }else if("DC".equals(cardBinQueryBean.getCard_model().getCard_type())){
                            BankNameInsert=true;
                            setViewBackground();
                            binding.debitCardUpdateBank.setText(cardBinQueryBean.getCard_model().getBank_name());
                        }else{

                            new AlertDialog(ThisActivity).setTitle(getResources().getString(R.string.alertDialogTitle)).setShowMsg(getResources().getString(R.string.cardNumberError)).setConfirmButton(getResources().getString(R.string.confirm), new android.view.View.OnClickListener() {
                                @Override
                                public void onClick(android.view.View v) {
                                    finish();
                                }
                            }).show();


                        }


                    }
                    break;
            }
        }
    }

}
