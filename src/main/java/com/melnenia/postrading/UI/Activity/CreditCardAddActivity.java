/*
 * Binds a credit card. The user enters the card number, name, ID number and phone number, the
 * card's BIN is checked against the server, and the card is then submitted. ChangedId sets four of
 * the five readiness flags from the TextChanged callbacks. The bank flag is set only when a BIN
 * query response reports card type "CC", and all five flags together decide the confirm button's
 * state in setViewBackground. The card number reaches the BIN query when the number field loses
 * focus or when the swipe screen returns. The BIN response is kept in cardBinQueryBean and
 * supplies the bank code, bank name and card type to the add request. Both responses come back
 * through httpHandler, keyed by message codes 295 and 306.
 */
package com.melnenia.postrading.UI.Activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.MelleMex.AlertDialog.AlertDialog;
import com.MelleMex.Utils.ActivityManagers;
import com.MelleMex.Utils.Utils;
import com.melnenia.postrading.Enum.TextChangedType;
import com.melnenia.postrading.Http.HttpInterfaceMethod;
import com.melnenia.postrading.Http.HttpMethod;
import com.melnenia.postrading.Listener.TextChangedListener;
import com.melnenia.postrading.Model.Http.CardBinQueryBean;
import com.melnenia.postrading.PosTradingApplication;
import com.melnenia.postrading.R;
import com.melnenia.postrading.Utils.TextChanged;
import com.melnenia.postrading.Utils.posTradingUtils;
import com.melnenia.postrading.databinding.ActivityCreditCardAddBinding;
import com.melnenia.postrading.posTradingActivity;
import com.evdeto.GsonCustom;

import java.util.Map;

/**   
 *   
 * 项目名称：POSTradingAndroid   
 * 类名称：CreditCardAddActivity   
 * 功能描述：信用卡添加
 */
public class CreditCardAddActivity extends posTradingActivity implements View.OnClickListener, TextChangedListener {
    //对象
    private ActivityCreditCardAddBinding binding;
    /**
     * Holds the last parsed BIN query result. It stays null until a response parses, and while it
     * or its card model is null the confirm click silently does nothing.
     */
    private CardBinQueryBean cardBinQueryBean;
    //变量
    private boolean bankCardInput, BankNameInsert, nameInput, IDCardInput, phoneInput;
    //数据
    private String tradeCardNum;//交易信用卡绑定

    @Override
    protected void InitView() {
        super.InitView();
        // Every view reference below goes through binding, so it must be set before any listener
        // is attached.
        binding = DataBindingUtil.setContentView(ThisActivity, R.layout.activity_credit_card_add);

        //标题栏
        binding.creditCardCertificationTitle.TitleLeft.setOnClickListener(this);
        binding.creditCardCertificationTitle.TitleLeftView.setBackgroundResource(R.mipmap.back_white);
        binding.creditCardCertificationTitle.TitleTxt.setText(getResources().getString(R.string.creditCardCertification));
        binding.creditCardCertificationTitle.TitleTxt.setTextColor(getResources().getColor(R.color.White));

        // The handler is registered before any request can fire, so both the BIN and add responses
        // reach httpHandler.
        mHttpRequest.RegistHandler(new httpHandler());

        // Each field gets a validation type, and the outcome arrives in ChangedId as the field's
        // view id plus whether the content meets the rule; the number field uses VALUES like the
        // name field.
        TextChanged.SetSettingTextChanged(binding.creditCardCertificationNum, TextChangedType.VALUES, this);
        TextChanged.SetSettingTextChanged(binding.creditCardCertificationName, TextChangedType.VALUES, this);
        TextChanged.SetSettingTextChanged(binding.creditCardCertificationIDCard, TextChangedType.IDCARD, this);
        TextChanged.SetSettingTextChanged(binding.creditCardCertificationPhone, TextChangedType.NAME_PHONE, this);

        binding.creditCardCertificationNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The BIN query runs only when the number field loses focus with non-empty trimmed
                // text; it sets SetDialog(false), whereas the final submit sets true.
                if (!hasFocus) {
                    if (!Utils.isEmpty(binding.creditCardCertificationNum.getText().toString().trim())) {
                        mHttpRequest.SetDialog(false);
                        HttpInterfaceMethod.getInstance().cardBinQuery(mHttpRequest, binding.creditCardCertificationNum.getText().toString().trim());
                    }
                }
            }
        });

        binding.creditCardCertificationNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any change to the number clears the shown bank name and the bank flag, so a bank
                // verified for an earlier number cannot be submitted with a new one; a fresh BIN
                // query must set it again.
                binding.creditCardCertificationType.setText("");
                BankNameInsert = false;
            }
        });

        binding.creditCardCertificationSwip.setOnClickListener(this);
        binding.creditCardCertificationConfirm.setOnClickListener(this);
        // tradeCardNum stays null when the extra is absent, and that later picks the screen opened
        // after success; setting the text here fires the watcher above, and the BIN query waits
        // until the field loses focus.
        if (getIntent() != null) {
            tradeCardNum = getIntent().getStringExtra("creditCardToBind");
            binding.creditCardCertificationNum.setText(tradeCardNum);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.TitleLeft://返回
                finish();
                break;
            case R.id.creditCardCertificationSwip://刷卡
                Intent intentSwipCard = new Intent(ThisActivity, SwipCardGetNumActivity.class);
                intentSwipCard.putExtra("swipGetNum", "swipGetNumCredit");
                // Request code 6 is the one matched in onActivityResult to read the swiped number.
                startActivityForResult(intentSwipCard, 6);
                break;
            case R.id.creditCardCertificationConfirm://确定
                // The checks run in a fixed order: number, bank, name, ID, phone. Only the first
                // failing one shows its hint toast before returning.
                if (!bankCardInput) {
                    Utils.Toast(getResources().getString(R.string.creditCardCertificationNumHint), ThisActivity);
                    return;
                }
                if (!BankNameInsert) {
                    Utils.Toast(getResources().getString(R.string.creditCardCertificationTypeHint), ThisActivity);
                    return;
                }
                if (!nameInput) {
                    Utils.Toast(getResources().getString(R.string.creditCardCertificationNameHint), ThisActivity);
                    return;
                }
                if (!IDCardInput) {
                    Utils.Toast(getResources().getString(R.string.creditCardCertificationIDCardHint), ThisActivity);
                    return;
                }
                if (!phoneInput) {
                    Utils.Toast(getResources().getString(R.string.creditCardCertificationPhoneHint), ThisActivity);
                    return;
                }

                // When posTradingUtils.onclickBusyness reports true, the click is dropped.
                if (posTradingUtils.onclickBusyness(ThisActivity))
                    return;
                if (this.cardBinQueryBean == null || this.cardBinQueryBean.getCard_model() == null)
                    return;
                String tremId = "";
                // The terminal id falls back to an empty string when there is no pos card bean.
                if (PosTradingApplication.posCardBean() != null)
                    tremId = PosTradingApplication.posCardBean().getTermId();
                mHttpRequest.SetDialog(true);
                // Arguments go in this order: name, card number, ID number, phone, terminal id,
                // then bank code, bank name and card type from the BIN result.
                HttpInterfaceMethod.getInstance().creditCardAdd(mHttpRequest,
                        binding.creditCardCertificationName.getText().toString().trim(),
                        binding.creditCardCertificationNum.getText().toString().trim(),
                        binding.creditCardCertificationIDCard.getText().toString().trim(),
                        binding.creditCardCertificationPhone.getText().toString().trim(),
                        tremId, this.cardBinQueryBean.getCard_model().getBank_code(),
                        this.cardBinQueryBean.getCard_model().getBank_name(),
                        this.cardBinQueryBean.getCard_model().getCard_type());
                break;
        }
    }


    @Override
    public void ChangedId(int ID, Boolean meeTheRequirements) {
        // ID is the view id of the field whose validity changed, and ids not listed here are
        // ignored. Each case stores the flag and then refreshes the button.
        switch (ID) {
            case R.id.creditCardCertificationNum://银行卡号
                bankCardInput = meeTheRequirements;
                setViewBackground();
                break;
            case R.id.creditCardCertificationName://姓名
                nameInput = meeTheRequirements;
                setViewBackground();
                break;
            case R.id.creditCardCertificationIDCard://用户身份证号
                IDCardInput = meeTheRequirements;
                setViewBackground();
                break;
            case R.id.creditCardCertificationPhone://预留手机号
                phoneInput = meeTheRequirements;
                setViewBackground();
                break;
        }
    }

    //监听提交按钮状态设置
    private void setViewBackground() {
        // The button state is the AND of all five flags. For example, if all four fields are valid
        // but the BIN response has not arrived, it is false.
        setViewBackground(binding.creditCardCertificationConfirm, bankCardInput && BankNameInsert &&
                nameInput && IDCardInput && phoneInput);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 6://刷卡获取卡号
                // data is read only on RESULT_OK, and an empty number is ignored. Because setText
                // fires the watcher that clears the bank flag, the BIN query is issued immediately
                // here rather than waiting for focus loss.
                if (resultCode == Activity.RESULT_OK) {
                    String cardNum = data.getStringExtra("swipGetNumReturn");
                    if (!Utils.isEmpty(cardNum)) {
                        binding.creditCardCertificationNum.setText(cardNum);
                        mHttpRequest.SetDialog(false);
                        HttpInterfaceMethod.getInstance().cardBinQuery(mHttpRequest, cardNum);
                    }
                }
                break;
        }
    }

    /**
     * 内部类
     * 处理网络请求结果
     */
    private class httpHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            Map<String, Object> map;
            switch (msg.what) {
                case 295://信用卡查询
                    // isSuccessMap returns null for a failed response. On success the map is
                    // serialized back to JSON and parsed into CardBinQueryBean, replacing any
                    // earlier result even if parsing yields null.
                    if ((map = HttpInterfaceMethod.getInstance().isSuccessMap(HttpMethod.CARD_BIN_QUERY, msg.obj.toString(), true, ThisActivity)) != null) {
                        cardBinQueryBean = GsonCustom.Gson(ThisActivity, GsonCustom.Instant().toJson(map), CardBinQueryBean.class);
                        // A missing bean or card model leaves the bank flag and button unchanged.
                        if (cardBinQueryBean == null || cardBinQueryBean.getCard_model() == null) {
                            break;
                        } else if ("CC".equals(cardBinQueryBean.getCard_model().getCard_type())) {//信用卡
                            BankNameInsert = true;
                            setViewBackground();
                            binding.creditCardCertificationType.setText(cardBinQueryBean.getCard_model().getBank_name());
                        } else {
                            new AlertDialog(ThisActivity).setTitle(getResources().getString(R.string.alertDialogTitle)).
                                    setShowMsg(getResources().getString(R.string.creditCardCertificationError)).
                                    setConfirmButton(getResources().getString(R.string.confirm), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            finish();
                                        }
                                    }).show();
                        }
                    }
                    break;
                case 306://信用卡添加
                    if ((map = HttpInterfaceMethod.getInstance().isSuccessMap(HttpMethod.CREDIT_CARD_ADD, msg.obj.toString(), true, ThisActivity)) != null) {
                        Utils.Toast(getResources().getString(R.string.creditCardCertificationSuccess), ThisActivity);
                        // Opened without a card to bind: any CreditCardActivity held by
                        // ActivityManagers is finished and a new one started. Otherwise it moves
                        // on to TradingSwipingCardActivity. Either way this screen then finishes.
                        if (Utils.isEmpty(tradeCardNum)) {
                            ActivityManagers.getInstance().finishActivity(CreditCardActivity.class);
                            startActivity(new Intent(ThisActivity, CreditCardActivity.class));
                        } else {
                            startActivity(new Intent(ThisActivity, TradingSwipingCardActivity.class));
                        }
                        finish();
                    }
                    break;
            }
        }
    }
}
