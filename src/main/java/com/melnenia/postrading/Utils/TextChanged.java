/*
 * Attaches a watcher to an EditText that, after every edit, checks the whole text against the rule
 * picked by a TextChangedType. It reports the result together with the field's view id to a
 * TextChangedListener, so one listener can serve several fields and tell them apart by id. Only
 * afterTextChanged does any work; the other two callbacks are empty.
 */
package com.melnenia.postrading.Utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.MelleMex.Utils.BankRuleUtils;
import com.MelleMex.Utils.Utils;
import com.melnenia.postrading.Enum.TextChangedType;
import com.melnenia.postrading.Listener.TextChangedListener;

/**
 * 类描述：设置EditText监听，并实现监听回调
 */

public class TextChanged {


    /**
     * SetSettingTextChanged
     *
     * @param editText        UI 控件
     * @param mTextChangedType 变更规则
     * @param mTextChanged    回调值
     */
    public static void SetSettingTextChanged(final EditText editText,
                                             final TextChangedType mTextChangedType, final TextChangedListener mTextChanged) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The full current text is checked on every change, so a paste or a deletion is
                // judged the same way as a typed character.
                String Str = editable.toString();
                if (mTextChangedType == TextChangedType.NAME_PHONE) {
                    mTextChanged.ChangedId(editText.getId(), posTradingUtils.checkLoginName(Str));
                } else if (mTextChangedType == TextChangedType.PASSWORD) {
                    mTextChanged.ChangedId(editText.getId(), posTradingUtils.checkLoginPass(Str));
                    //证件号码判断
                } else if (mTextChangedType == TextChangedType.IDCARD) {

                    // Only the length is checked here: any 18 characters pass, e.g. 17 digits
                    // followed by X, while 17 characters fail.
                    mTextChanged.ChangedId(editText.getId(), !Utils.isEmpty(Str) && Str.length() == 18);

                } else if (mTextChangedType == TextChangedType.VALUES) {
                    mTextChanged.ChangedId(editText.getId(), !Utils.isEmpty(Str));
                } else if (mTextChangedType == TextChangedType.BANK_CARD_DATE) {
                    mTextChanged.ChangedId(editText.getId(), BankRuleUtils.isValidityDate(Str));
                } else if (mTextChangedType == TextChangedType.BANK_CARD_CVN2) {
                    // Passes exactly three characters, e.g. "123" gives true and "12" gives false;
                    // the characters themselves are not checked.
                    mTextChanged.ChangedId(editText.getId(), !Utils.isEmpty(Str) && Str.length() == 3);
                }else {
                    // Any type not listed above always reports false, so a field with such a type
                    // never reads as valid.
                    mTextChanged.ChangedId(editText.getId(), false);
                }

            }
        });
    }


}
