/*
 * Shows the name, number and front image from the automatic check so the user can accept or reject
 * them. Its public key constants are shared: IdCardConfigActivity writes them and
 * MegLiveConfigActivity reads two of them. Accepting opens MegLiveConfigActivity with the name and
 * number and leaves this screen open. Rejecting closes IdCardConfigActivity and this screen, then
 * opens the manual entry screen HumanReviewIDCardActivity.
 */
package com.melnenia.postrading.UI.Activity.Certification;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.MelleMex.Utils.ActivityManagers;
import com.MelleMex.Utils.Utils;
import com.melnenia.postrading.R;
import com.melnenia.postrading.databinding.ActivityIdCardConfirmBinding;
import com.melnenia.postrading.posTradingActivity;

public class IdCardConfirmActivity extends posTradingActivity implements View.OnClickListener
{

    private final static String TAG = "IdCardConfirmActivity";

    /**
     * IDCARD_PATH_STR is only read for the log line here.
     */
    public static String IDCARD_PATH_STR = "idardPathStr";
    public static String IDCARD_NAME = "idardName";
    public static String IDCARD_NUM = "idardNum";
    public static String FRONTIMG = "FRONTIMG";

    private ActivityIdCardConfirmBinding Binding;

    private String Name,IDCardNum;

    @Override
    protected void InitView()
    {
        super.InitView();
        Binding = DataBindingUtil.setContentView(ThisActivity, R.layout.activity_id_card_confirm);

        Binding.IdCardConfirmTitle.TitleLeft.setOnClickListener(this);
        Binding.IdCardConfirmTitle.TitleLeftView.setBackgroundResource(R.mipmap.back_white);
        Binding.IdCardConfirmTitle.TitleTxt.setText(getResources().getString(R.string.idCardConfirm));
        Binding.IdCardConfirmTitle.TitleTxt.setTextColor(getResources().getColor(R.color.White));

        if (getIntent()== null){
            finish();
        }

        String s = getIntent().getStringExtra(IDCARD_PATH_STR);

        Name = getIntent().getStringExtra(IDCARD_NAME);

        byte[] bis = getIntent().getByteArrayExtra(FRONTIMG);

        IDCardNum = getIntent().getStringExtra(IDCARD_NUM);

        Utils.LogDD(TAG, s+"==="+Name+"==="+IDCardNum);

        // Name and number must both be non-empty; otherwise getIntentExtraNull is called.
        if (Utils.isEmpty(Name) || Utils.isEmpty(IDCardNum))
        {
            getIntentExtraNull();
        }

        // decodeByteArray returns null for bytes it cannot decode, and setImageBitmap(null) then
        // leaves the picture empty.
        Bitmap bitmap = BitmapFactory.decodeByteArray(bis, 0, bis.length);

        Binding.IdCardConfirmPic.setImageBitmap(bitmap);

        Binding.IdCardConfirmName.setText(Name);

        Binding.IdCardConfirmNum.setText(IDCardNum);

        Binding.IdCardConfirmFalse.setOnClickListener(this);
        Binding.IdCardConfirmTrue.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.TitleLeft:
                this.finish();
                break;
            case R.id.IdCardConfirmTrue:
                Intent intentMegLive = new Intent(ThisActivity,MegLiveConfigActivity.class);
                // The same key constants are reused so MegLiveConfigActivity can read the values
                // back.
                intentMegLive.putExtra(IDCARD_NAME,Name);
                intentMegLive.putExtra(IDCARD_NUM,IDCardNum);
                startActivity(intentMegLive);
                break;
            case R.id.IdCardConfirmFalse:
                //关闭上一层
                ActivityManagers.getInstance().finishActivity(IdCardConfigActivity.class);
                Intent intent = new Intent(ThisActivity,HumanReviewIDCardActivity.class);
                startActivity(intent);
                this.finish();
                break;
            default:
                break;
        }
    }
}
