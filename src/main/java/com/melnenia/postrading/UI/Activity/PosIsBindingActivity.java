/*
 * Shows the POS card reader that is currently bound, or an empty state that offers to bind one.
 * onResume reads PosTradingApplication.posCardBean() each time, so the view refreshes when the
 * user returns from the binding screen. Pressing the button marks the press and calls
 * tyDisConnectSlowDealReceiver.proxyPattern with this activity as its listener. The callback
 * tyDisConnectSuccesToOperation opens PosBindingActivity only if the page is visible, the press
 * came from this button and location is enabled.
 */
package com.melnenia.postrading.UI.Activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.melnenia.postrading.PosTradingApplication;
import com.melnenia.postrading.R;
import com.melnenia.postrading.Utils.LocationOpen;
import com.melnenia.postrading.databinding.ActivityPosIsBindingBinding;
import com.melnenia.postrading.posTradingActivity;
import com.welvevia.method.tyDisConnectSlowDealReceiver;

public class PosIsBindingActivity extends posTradingActivity implements View.OnClickListener, tyDisConnectSlowDealReceiver.disConnect
{
    private static final String TAG = "PosIsBindingActivity";

    private ActivityPosIsBindingBinding binding;

    /**
     * True between onResume and onPause; a disconnect callback that arrives while the page is
     * hidden is ignored.
     */
    private boolean isShowPage;//是否显示当前Activity
    /**
     * Set by a button press and cleared by the first callback that follows, so one press leads to
     * at most one navigation.
     */
    private boolean isOnclickBtn;

    @Override
    protected void InitView()
    {
        super.InitView();
        binding = DataBindingUtil.setContentView(ThisActivity, R.layout.activity_pos_is_binding);
        binding.posIsBindingTitle.TitleLeft.setOnClickListener(this);
        binding.posIsBindingTitle.TitleLeftView.setBackgroundResource(R.mipmap.back_white);
        binding.posIsBindingTitle.TitleTxt.setText(getResources().getString(R.string.posIsBinding));
        binding.posIsBindingTitle.TitleTxt.setTextColor(getResources().getColor(R.color.White));
        binding.posIsBindingReplace.setOnClickListener(this);
        binding.posIsBindingReplace.setBackgroundResource(R.drawable.btn_corners35_gradient_blue_lightblue);
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        isShowPage = true;

        if(PosTradingApplication.posCardBean() != null )
        {
            binding.posIsBindingContent.posBindingLinearLayout.setVisibility(View.VISIBLE);

            String devName = PosTradingApplication.posCardBean().getBluetoothName();

            // Types 1 to 4 each pick a reader image; any other value leaves the image view's
            // background unchanged.
            int posType = PosTradingApplication.deviceNameType(devName);

            switch(posType)
            {
                case 1:
                    binding.posIsBindingContent.posBindingImg.setBackgroundResource(R.mipmap.pos_lf);
                    break;
                case 2:
                    binding.posIsBindingContent.posBindingImg.setBackgroundResource(R.mipmap.pos_me15c);
                    break;
                case 3:
                    binding.posIsBindingContent.posBindingImg.setBackgroundResource(R.mipmap.pos_me15);
                    break;
                case 4:
                    binding.posIsBindingContent.posBindingImg.setBackgroundResource(R.mipmap.pos_dl);
                    break;
            }

            // Shows the device name and the POS id, separated by one blank line.
            binding.posIsBindingContent.posBindingId.setText(devName + "\n\n" + PosTradingApplication.posCardBean().getPosId());
            // The button reads as "replace" when a reader is bound and as "bind" otherwise, but
            // both labels lead to the same click path.
            binding.posIsBindingReplace.setText(getResources().getString(R.string.posIsBindingReplace));
        }
        else
        {
            binding.posIsBindingContent.posBindingLinearLayout.setVisibility(View.GONE);
            binding.posIsBindingReplace.setText(getResources().getString(R.string.posIsBindingBind));
        }
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.TitleLeft:
                finish();
                break;
            case R.id.posIsBindingReplace:
                isOnclickBtn = true;
                tyDisConnectSlowDealReceiver.proxyPattern(ThisActivity, this);
                break;
        }
    }

    @Override
    public void tyDisConnectSuccesToOperation()
    {
        if(isShowPage)
        {
            if(isOnclickBtn)
            {
                // The flag is cleared before the location check, so if location is off the user
                // has to press the button again after enabling it.
                isOnclickBtn = false;
                //只有打开了gps用户才可以使用替换刷卡器功能
                if (LocationOpen.checkLocation(ThisActivity))
                {
                    startActivity(new Intent(ThisActivity, PosBindingActivity.class));
                }
            }
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        isShowPage = false;
    }
}
