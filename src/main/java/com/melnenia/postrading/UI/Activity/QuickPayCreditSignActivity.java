/*
 * Collects a credit card's details, requests an SMS code for a quick-pay card opening, then
 * confirms the opening with that code. The card number comes from the launching intent, from
 * typing or from a card swipe screen. Each of these triggers a card-bin query, whose response
 * fills the bank name and accepts only card type "CC". The TextChanged rules report each field's
 * validity through ChangedId, and setViewBackground combines those flags to style the confirm
 * button. The sign request must succeed first: its response starts the countdown, sets
 * isSmsCodeGet and stores requestFlowNo, which confirm then sends with the typed code.
 */
package com.melnenia.postrading.UI.Activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.MelleMex.AlertDialog.AlertDialog;
import com.MelleMex.Utils.ActivityManagers;
import com.MelleMex.Utils.Utils;
import com.MelleMex.Utils.popuwindowView;
import com.melnenia.postrading.Enum.TextChangedType;
import com.melnenia.postrading.Http.HttpInterfaceMethod;
import com.melnenia.postrading.Http.HttpMethod;
import com.melnenia.postrading.Listener.TextChangedListener;
import com.melnenia.postrading.Model.Http.CardBinQueryBean;
import com.melnenia.postrading.Model.Http.QuickCreditCardSignBean;
import com.melnenia.postrading.R;
import com.melnenia.postrading.Utils.MCountDownTimer;
import com.melnenia.postrading.Utils.TextChanged;
import com.melnenia.postrading.Utils.posTradingUtils;
import com.melnenia.postrading.databinding.ActivityQucikpayCreditSignBinding;
import com.melnenia.postrading.posTradingActivity;
import com.evdeto.GsonCustom;

import java.util.Map;

//信用卡开通
public class QuickPayCreditSignActivity extends posTradingActivity implements View.OnClickListener, TextChangedListener {

    /**
     * Assigned in InitView; every click, focus, text and response handler dereferences it, so none
     * of them may run before InitView.
     */
    private ActivityQucikpayCreditSignBinding binding;

    /**
     * Per-field validity flags, all false at start, each set from ChangedId to whatever its
     * TextChanged rule reports for that field.
     */
    private boolean quickPayCreditSignNumInput;
    /**
     * No text rule sets this flag: it becomes true only when a card-bin response reports type
     * "CC", and every edit of the card number resets it to false.
     */
    private boolean quickPayCreditSignCardBankInput;
    private boolean quickPayCreditSignNameInput;
    private boolean quickPayCreditSignIDCardInput;
    private boolean quickPayCreditSignDateInput;
    private boolean quickPayCreditSignCvn2Input;
    private boolean quickPayCreditSignPhoneInput;
    private boolean quickPayCreditSignCodeInput;
    /**
     * True only after a sign request succeeded; ChangedId clears it on edits to any field other
     * than the code, so confirm needs a fresh code after card data changes.
     */
    private boolean isSmsCodeGet;
    private MCountDownTimer mCountDownTimer;
    private popuwindowView popuwindowShowHint;
    /**
     * Latest parsed card-bin response; the sign request reads bank code and name from its card
     * model and returns without sending while it or the model is null.
     */
    private CardBinQueryBean cardBinQueryBean;
    /**
     * Card number handed in under "creditCardToSign"; whether it is empty later decides which
     * screen follows a successful confirmation.
     */
    private String tradeCardNum;
    /**
     * Stays empty until a sign response carries a model, and is sent as it stands with the confirm
     * request.
     */
    private String requestFlowNo="";
    @Override
    protected void InitView() {
        super.InitView();
        binding = (ActivityQucikpayCreditSignBinding) DataBindingUtil.setContentView(ThisActivity, R.layout.activity_qucikpay_credit_sign);
        binding.quickPayCreditSignTitle.TitleLeft.setOnClickListener(this);
        binding.quickPayCreditSignTitle.TitleLeftView.setBackgroundResource(R.mipmap.back_white);
        binding.quickPayCreditSignTitle.TitleTxt.setText(getResources().getString(R.string.quickPayCreditSign));
        binding.quickPayCreditSignTitle.TitleTxt.setTextColor(getResources().getColor(R.color.White));
        binding.quickPayCreditSignSwip.setOnClickListener(this);
        binding.quickPayCreditSignDateHint.setOnClickListener(this);
        binding.quickPayCreditSignCvn2Hint.setOnClickListener(this);
        binding.quickPayCreditSignCodeGet.setOnClickListener(this);
        binding.quickPayCreditSignConfirm.setOnClickListener(this);
        if (getIntent() != null) {
            tradeCardNum = getIntent().getStringExtra("creditCardToSign");
            // A prefilled number marks its flag true directly, because the text is set before the
            // TextChanged rules and the card number watcher are attached below, so neither reacts
            // to this value.
            if (!Utils.isEmpty(tradeCardNum)) {
                quickPayCreditSignNumInput = true;
                binding.quickPayCreditSignNum.setText(tradeCardNum);
            }
        }
        // Bound to the code button, with 60000 and the button's label; started only by a
        // successful sign response and stopped in onDestroy.
        mCountDownTimer = new MCountDownTimer(ThisActivity, binding.quickPayCreditSignCodeGet, 60000, getResources().getString(R.string.quickPayCreditSignCodeGet));
        // Registered before any request is sent so that every response, including the card-bin
        // query just below, is delivered to httpHandler.
        mHttpRequest.RegistHandler(new httpHandler());
        if (!Utils.isEmpty(tradeCardNum)) {
            // Card-bin lookups pass false to SetDialog, while the sign and confirm requests pass
            // true.
            mHttpRequest.SetDialog(false);
            HttpInterfaceMethod.getInstance().cardBinQuery(mHttpRequest, tradeCardNum);
        }
        // Each field gets its own rule type; results come back through ChangedId, keyed by the
        // field's view id.
        TextChanged.SetSettingTextChanged(binding.quickPayCreditSignNum, TextChangedType.VALUES, this);
        TextChanged.SetSettingTextChanged(binding.quickPayCreditSignName, TextChangedType.VALUES, this);
        TextChanged.SetSettingTextChanged(binding.quickPayCreditSignIDCard, TextChangedType.IDCARD, this);
        TextChanged.SetSettingTextChanged(binding.quickPayCreditSignDate, TextChangedType.BANK_CARD_DATE, this);
        TextChanged.SetSettingTextChanged(binding.quickPayCreditSignCvn2, TextChangedType.BANK_CARD_CVN2, this);
        TextChanged.SetSettingTextChanged(binding.quickPayCreditSignPhone, TextChangedType.NAME_PHONE, this);
        TextChanged.SetSettingTextChanged(binding.quickPayCreditSignCode, TextChangedType.VALUES, this);
        binding.quickPayCreditSignNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Leaving the card number field with a non-empty trimmed value re-queries the card
                // bin so the bank name follows the edited number; an empty field sends no query.
                if (!hasFocus && !Utils.isEmpty(binding.quickPayCreditSignNum.getText().toString().trim())) {
                    mHttpRequest.SetDialog(false);
                    HttpInterfaceMethod.getInstance().cardBinQuery(mHttpRequest, binding.quickPayCreditSignNum.getText().toString().trim());
                }
            }
        });
        binding.quickPayCreditSignNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any change to the number, including setText from a swipe result, clears the bank
                // name and flag. Example: a swipe returns a number, this watcher clears the bank,
                // the query in onActivityResult runs, and a "CC" response sets the bank again.
                binding.quickPayCreditSignCardBank.setText("");
                quickPayCreditSignCardBankInput = false;
                setViewBackground();
            }
        });
    }

    @Override
    public void ChangedId(int ID, Boolean meeTheRequirements) {
        // Every field except the code invalidates the SMS code already requested, so the next
        // confirm click asks for a new one.
        if (ID != R.id.quickPayCreditSignCode) {
            isSmsCodeGet = false;
        }
        switch (ID) {
            case R.id.quickPayCreditSignNum:
                quickPayCreditSignNumInput = meeTheRequirements;
                setViewBackground();
                break;
            case R.id.quickPayCreditSignName:
                quickPayCreditSignNameInput = meeTheRequirements;
                setViewBackground();
                break;
            case R.id.quickPayCreditSignIDCard:
                quickPayCreditSignIDCardInput = meeTheRequirements;
                setViewBackground();
                break;
            case R.id.quickPayCreditSignDate:
                quickPayCreditSignDateInput = meeTheRequirements;
                setViewBackground();
                break;
            case R.id.quickPayCreditSignCvn2:
                quickPayCreditSignCvn2Input = meeTheRequirements;
                setViewBackground();
                break;
            case R.id.quickPayCreditSignPhone:
                quickPayCreditSignPhoneInput = meeTheRequirements;
                setViewBackground();
                break;
            case R.id.quickPayCreditSignCode:
                quickPayCreditSignCodeInput = meeTheRequirements;
                setViewBackground();
                break;
        }
    }

    private void setViewBackground() {
        // The confirm button reflects all nine conditions together; a single false flag, such as
        // the bank flag after a number edit, leaves it in the not-ready style.
        setViewBackground(binding.quickPayCreditSignConfirm,
                quickPayCreditSignNumInput &&
                        quickPayCreditSignCardBankInput &&
                        quickPayCreditSignNameInput &&
                        quickPayCreditSignIDCardInput &&
                        quickPayCreditSignDateInput &&
                        quickPayCreditSignCvn2Input &&
                        quickPayCreditSignPhoneInput &&
                        isSmsCodeGet&&
                        quickPayCreditSignCodeInput);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.quickPayCreditSignSwip:
                Intent intentSwipCard = new Intent(ThisActivity, SwipCardGetNumActivity.class);
                intentSwipCard.putExtra("swipGetNum", "swipGetNumCreditSign");
                startActivityForResult(intentSwipCard, 7);
                break;
            case R.id.quickPayCreditSignDateHint:
                showHint(1);
                break;
            case R.id.quickPayCreditSignCvn2Hint:
                showHint(2);
                break;
            case R.id.quickPayCreditSignCodeGet:
                // The code request checks seven fields in form order and toasts only the first one
                // that fails; it does not look at isSmsCodeGet, so a code can be requested again.
                if (!quickPayCreditSignNumInput) {
                    Utils.Toast(getResources().getString(R.string.quickPayCreditSignCardNumHint), ThisActivity);
                } else if (!quickPayCreditSignCardBankInput) {
                    Utils.Toast(getResources().getString(R.string.quickPayCreditSignCardBankHint), ThisActivity);
                } else if (!quickPayCreditSignNameInput) {
                    Utils.Toast(getResources().getString(R.string.quickPayCreditSignNameHint), ThisActivity);
                } else if (!quickPayCreditSignIDCardInput) {
                    Utils.Toast(getResources().getString(R.string.quickPayCreditSignIDCardHint), ThisActivity);
                } else if (!quickPayCreditSignDateInput) {
                    Utils.Toast(getResources().getString(R.string.quickPayCreditSignDateHint), ThisActivity);
                } else if (!quickPayCreditSignCvn2Input) {
                    Utils.Toast(getResources().getString(R.string.quickPayCreditSignCvn2Hint), ThisActivity);
                } else if (!quickPayCreditSignPhoneInput) {
                    Utils.Toast(getResources().getString(R.string.quickPayCreditSignPhoneHint), ThisActivity);
                } else {
                    // When onclickBusyness returns true, the click is dropped without sending
                    // anything.
                    if (posTradingUtils.onclickBusyness(ThisActivity)) {
                        return;
                    }
                    // The sign request needs the bank code and name from the card model, so with
                    // no parsed card-bin response nothing is sent and no message is shown.
                    if (cardBinQueryBean == null || cardBinQueryBean.getCard_model() == null) {
                        return;
                    }
                    mHttpRequest.SetDialog(true);
                    // Sends the trimmed card number, bank code, bank name, date, CVN2, ID card,
                    // phone, name and the organization id string, in that order.
                    HttpInterfaceMethod.getInstance().quickCreditCardSign(mHttpRequest,
                            binding.quickPayCreditSignNum.getText().toString().trim(),
                            cardBinQueryBean.getCard_model().getBank_code(),
                            cardBinQueryBean.getCard_model().getBank_name(),
                            binding.quickPayCreditSignDate.getText().toString().trim(),
                            binding.quickPayCreditSignCvn2.getText().toString().trim(),
                            binding.quickPayCreditSignIDCard.getText().toString().trim(),
                            binding.quickPayCreditSignPhone.getText().toString().trim(),
                            binding.quickPayCreditSignName.getText().toString().trim(),
                            getResources().getString(R.string.organizationId));
                }
                break;
            case R.id.quickPayCreditSignConfirm:
                // Confirm runs the same seven checks, then requires a successful code request and
                // finally a valid code, toasting the first unmet condition.
                if (!quickPayCreditSignNumInput) {
                    Utils.Toast(getResources().getString(R.string.quickPayCreditSignCardNumHint), ThisActivity);
                } else if (!quickPayCreditSignCardBankInput) {
                    Utils.Toast(getResources().getString(R.string.quickPayCreditSignCardBankHint), ThisActivity);
                } else if (!quickPayCreditSignNameInput) {
                    Utils.Toast(getResources().getString(R.string.quickPayCreditSignNameHint), ThisActivity);
                } else if (!quickPayCreditSignIDCardInput) {
                    Utils.Toast(getResources().getString(R.string.quickPayCreditSignIDCardHint), ThisActivity);
                } else if (!quickPayCreditSignDateInput) {
                    Utils.Toast(getResources().getString(R.string.quickPayCreditSignDateHint), ThisActivity);
                } else if (!quickPayCreditSignCvn2Input) {
                    Utils.Toast(getResources().getString(R.string.quickPayCreditSignCvn2Hint), ThisActivity);
                } else if (!quickPayCreditSignPhoneInput) {
                    Utils.Toast(getResources().getString(R.string.quickPayCreditSignPhoneHint), ThisActivity);
                } else if (!isSmsCodeGet) {
                    Utils.Toast(getResources().getString(R.string.quickPayCreditSignCodeGetHint), ThisActivity);
                } else if (!quickPayCreditSignCodeInput) {
                    Utils.Toast(getResources().getString(R.string.quickPayCreditSignCodeHint), ThisActivity);
                } else {
                    if (posTradingUtils.onclickBusyness(ThisActivity)) {
                        return;
                    }
                    mHttpRequest.SetDialog(true);
                    // Only the flow number and the typed code are sent here; the card details
                    // reach the server through the earlier sign request.
                    HttpInterfaceMethod.getInstance().quickCreditCardSignConfirm(mHttpRequest, requestFlowNo, binding.quickPayCreditSignCode.getText().toString().trim());
                }
                break;
            case R.id.TitleLeft:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 7 matches the swipe launch in onClick; a cancelled swipe or an empty
        // returned number leaves the form unchanged.
        if (requestCode == 7 && resultCode == RESULT_OK) { //刷卡成功返回卡号
            String cardNum = data.getStringExtra("swipGetNumReturn");
            if (!Utils.isEmpty(cardNum)) {
                binding.quickPayCreditSignNum.setText(cardNum);
                mHttpRequest.SetDialog(false);
                HttpInterfaceMethod.getInstance().cardBinQuery(mHttpRequest, cardNum);
            }
        }
    }

    /**
     * Type 1 shows the expiry-date sample; any other value shows the CVN sample. Each call builds
     * a new popup and overwrites the field, so onDestroy cancels only the most recent one.
     */
    private void showHint(final int type) {
        popuwindowShowHint = new popuwindowView(ThisActivity)
                .setWidthAndHeight(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .setStyle(R.style.AnimationShowHide)
                .setAtLocation(null, Gravity.CENTER);
        View mView = popuwindowShowHint.popuwindowView(R.layout.activity_qucikpay_credit_sign_popuwindows);
        TextView quickSignPopuwindosTitle = (TextView) mView.findViewById(R.id.quickSignPopuwindosTitle);
        // The title and the image are picked by the same type test, so they always refer to the
        // same sample.
        quickSignPopuwindosTitle.setText(getResources().getString(type == 1 ? R.string.theSampleOfDate : R.string.theSampleOfCvn));
        ImageView quickSignPopuwindosImg = (ImageView) mView.findViewById(R.id.quickSignPopuwindosImg);
        quickSignPopuwindosImg.setBackgroundResource(type==1?R.mipmap.quick_sign_date_hint:R.mipmap.quick_sign_cvn_hint);
        Button quickSignPopuwindosBtn = (Button) mView.findViewById(R.id.quickSignPopuwindosBtn);
        quickSignPopuwindosBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup's own button dismisses it through the shared field, which by then may
                // hold a newer popup.
                popuwindowShowHint.cacel();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCountDownTimer != null) {
            // The countdown holds the code button, so it is stopped when the screen is destroyed.
            mCountDownTimer.Stop();
        }
        if (popuwindowShowHint != null) {
            popuwindowShowHint.cacel();
        }
    }

    /**
     * Runs each response against the outer activity's fields and views; every branch first passes
     * the raw response text to isSuccessMap and acts only on a non-null map.
     */
    private class httpHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                //查询卡bin
                case 295:
                    Map<String, Object> mapCardBinQuery = HttpInterfaceMethod.getInstance().isSuccessMap(HttpMethod.CARD_BIN_QUERY,
                            msg.obj.toString(), true, ThisActivity);
                    if (mapCardBinQuery != null) {
                        // The map is serialized back to JSON and parsed into the bean; a null bean
                        // or missing card model breaks out and leaves the bank flag false.
                        cardBinQueryBean = GsonCustom.Gson(ThisActivity, GsonCustom.Instant().toJson(mapCardBinQuery), CardBinQueryBean.class);
                        if (cardBinQueryBean == null || cardBinQueryBean.getCard_model() == null) {
                            break;
                        } else if ("CC".equals(cardBinQueryBean.getCard_model().getCard_type())) {
                            quickPayCreditSignCardBankInput = true;
                            setViewBackground();
                            binding.quickPayCreditSignCardBank.setText(cardBinQueryBean.getCard_model().getBank_name());
                        } else {
                            new AlertDialog(ThisActivity).setTitle(getResources().getString(R.string.alertDialogTitle))
                                    .setShowMsg(getResources().getString(R.string.creditCardCertificationError))
                                    .setConfirmButton(getResources().getString(R.string.confirm), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            finish();
                                        }
                                    }).show();
                        }
                    }
                    break;
                case 336:
                    //发送短信验证码
                    Map<String, Object> mapQuickCreditCardSign = HttpInterfaceMethod.getInstance().isSuccessMap(HttpMethod.QUICK_CREDIT_CARD_SIGN,
                            msg.obj.toString(), true, ThisActivity);
                    if (mapQuickCreditCardSign != null) {
                        // The countdown starts only after the server accepted the sign request,
                        // not when the button is tapped.
                        mCountDownTimer.Start();
                        Utils.Toast(getResources().getString(R.string.quickPayCreditSignCodeGetSuccess), ThisActivity);
                        // Edits to any field other than the code reset this to false, so the
                        // user must request a new code after changing the card data.
                        isSmsCodeGet = true;
                        // Refreshing here lets confirm become ready at once when every field and
                        // the code are already valid.
                        setViewBackground();
                        QuickCreditCardSignBean quickCreditCardSignBean = GsonCustom.Gson(ThisActivity, GsonCustom.Instant().toJson(mapQuickCreditCardSign), QuickCreditCardSignBean.class);
                        // requestFlowNo changes only when the response carries a model; otherwise
                        // the value from an earlier sign response, or the empty default, is kept.
                        if(quickCreditCardSignBean!=null&&quickCreditCardSignBean.getModel()!=null){
                            requestFlowNo = quickCreditCardSignBean.getModel().getRequest_flow_no();
                        }
                    }
                    break;
                case 337:
                    //确认开通信用卡
                    Map<String, Object> mapQuickCreditCardSignConfirm = HttpInterfaceMethod.getInstance().isSuccessMap(HttpMethod.QUICK_CREDIT_CARD_SIGN_CONFIRM,
                            msg.obj.toString(), true, ThisActivity);
                    if (mapQuickCreditCardSignConfirm != null) {
                        Utils.Toast(getResources().getString(R.string.quickPayCreditSignSuccess), ThisActivity);
                        // Opened without a prefilled card, the flow goes on to the card management
                        // screen; opened with one, it goes on to the swipe trading screen. This
                        // screen closes in both cases.
                        if (Utils.isEmpty(tradeCardNum)) {
                            //信用卡管理
                            ActivityManagers.getInstance().finishActivity(QuickPayCreditManageActivity.class);
                            startActivity(new Intent(ThisActivity, QuickPayCreditManageActivity.class));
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
