/*
 * Final step of the automatic flow. It reads the name and ID number that IdCardConfirmActivity
 * passes under its IDCARD_NAME and IDCARD_NUM keys, then on button click starts the liveness check
 * by calling FaceIdLivenessMethod.FaceIdLiveness with them.
 */
package com.melnenia.postrading.UI.Activity.Certification;

import android.databinding.DataBindingUtil;
import android.view.View;

import com.MelleMex.Utils.Utils;
import com.melnenia.postrading.FaceId.FaceIDLiveness.FaceIdLivenessMethod;
import com.melnenia.postrading.R;
import com.melnenia.postrading.databinding.ActivityMegLiveConfigBinding;
import com.melnenia.postrading.posTradingActivity;

public class MegLiveConfigActivity extends posTradingActivity implements View.OnClickListener
{

    private ActivityMegLiveConfigBinding Binding;

    private FaceIdLivenessMethod faceIdLivenessMethod;

    private String name, idcardNum;

    @Override
    protected void InitView()
    {
        super.InitView();
        Binding = DataBindingUtil.setContentView(ThisActivity, R.layout.activity_meg_live_config);

        Binding.MegLiveConfigTitle.TitleLeft.setOnClickListener(this);
        Binding.MegLiveConfigTitle.TitleLeftView.setBackgroundResource(R.mipmap.back_white);
        Binding.MegLiveConfigTitle.TitleTxt.setText(getResources().getString(R.string.megLiveConfig));
        Binding.MegLiveConfigTitle.TitleTxt.setTextColor(getResources().getColor(R.color.White));

        Binding.MegLiveConfigBtn.setOnClickListener(this);

        if (getIntent() == null)
        {
            finish();
        }
        name = getIntent().getStringExtra(IdCardConfirmActivity.IDCARD_NAME);
        idcardNum = getIntent().getStringExtra(IdCardConfirmActivity.IDCARD_NUM);
        // Both values must be non-empty; otherwise getIntentExtraNull is called.
        if (Utils.isEmpty(name) || Utils.isEmpty(idcardNum))
        {
            getIntentExtraNull();
        }

        // Built with this activity and the inherited request object after the extras are read.
        faceIdLivenessMethod = new FaceIdLivenessMethod(ThisActivity, mHttpRequest);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.TitleLeft:
                this.finish();
                break;
            case R.id.MegLiveConfigBtn:
                // The click does nothing if the liveness helper was never created.
                if (faceIdLivenessMethod != null)
                {
                    faceIdLivenessMethod.FaceIdLiveness(name, idcardNum);
                }
                break;
            default:
                break;
        }
    }
}
