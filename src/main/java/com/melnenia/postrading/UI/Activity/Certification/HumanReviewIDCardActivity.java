/*
 * Collects the name and ID number for a manual review. TextChanged checks each input field and
 * reports through ChangedId, which stores one flag per field and updates the confirm button's
 * background from both flags. Confirm passes the trimmed values to HumanReviewActivity. This
 * screen stays open; HumanReviewActivity finishes it after a successful submission.
 */
package com.melnenia.postrading.UI.Activity.Certification;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.MelleMex.Utils.Utils;
import com.melnenia.postrading.Enum.TextChangedType;
import com.melnenia.postrading.Listener.TextChangedListener;
import com.melnenia.postrading.R;
import com.melnenia.postrading.Utils.TextChanged;
import com.melnenia.postrading.databinding.ActivityHumanReviewIdcardBinding;
import com.melnenia.postrading.posTradingActivity;

public class HumanReviewIDCardActivity extends posTradingActivity implements View.OnClickListener, TextChangedListener
{

    private ActivityHumanReviewIdcardBinding binding;
    /**
     * Both start false, so confirm shows a hint until each field has reported a valid value.
     */
    private boolean nameBoolean, cardBoolean;

    @Override
    protected void InitView()
    {
        super.InitView();
        binding = DataBindingUtil.setContentView(ThisActivity, R.layout.activity_human_review_idcard);

        binding.humanReviewIDCardTitle.TitleLeft.setOnClickListener(this);
        binding.humanReviewIDCardTitle.TitleLeftView.setBackgroundResource(R.mipmap.back_white);
        binding.humanReviewIDCardTitle.TitleTxt.setText(getResources().getString(R.string.humanRevier));
        binding.humanReviewIDCardTitle.TitleTxt.setTextColor(getResources().getColor(R.color.White));

        binding.humanReviewIDCardConfirm.setOnClickListener(this);

        // Name uses the VALUES rule and the card number uses the IDCARD rule; results come back
        // through ChangedId keyed by the field's view id.
        TextChanged.SetSettingTextChanged(binding.humanReviewIDCardInputName, TextChangedType.VALUES, this);
        TextChanged.SetSettingTextChanged(binding.humanReviewIDCardInputCard, TextChangedType.IDCARD, this);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.TitleLeft:
                this.finish();
                break;
            case R.id.humanReviewIDCardConfirm:
                // The name is checked first, so when both fields are invalid only the name hint
                // appears.
                if (!nameBoolean)
                {
                    Utils.Toast(getResources().getString(R.string.humanRevierNameHint), ThisActivity);
                } else if (!cardBoolean)
                {
                    Utils.Toast(getResources().getString(R.string.humanRevierIDCardHint), ThisActivity);
                } else
                {
                    Intent intent = new Intent(ThisActivity, HumanReviewActivity.class);
                    // The extra keys must match the ones HumanReviewActivity reads.
                    intent.putExtra("humanReviewName", binding.humanReviewIDCardInputName.getText().toString().trim());
                    intent.putExtra("humanReviewIDCard", binding.humanReviewIDCardInputCard.getText().toString().trim());
                    startActivity(intent);
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void ChangedId(int ID, Boolean meeTheRequirements)
    {
        switch (ID)
        {
            case R.id.humanReviewIDCardInputName:
                nameBoolean = meeTheRequirements;
                // The button state is recomputed from both flags whichever field changes; for
                // example, a valid name with an invalid card number gives false.
                setViewBackground(binding.humanReviewIDCardConfirm, nameBoolean && cardBoolean);
                break;
            case R.id.humanReviewIDCardInputCard:
                cardBoolean = meeTheRequirements;
                setViewBackground(binding.humanReviewIDCardConfirm, nameBoolean && cardBoolean);
                break;
        }
    }
}
