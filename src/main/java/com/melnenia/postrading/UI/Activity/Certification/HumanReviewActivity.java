/*
 * Collects two photos for a manual identity review and submits them with the name and ID number
 * passed in by the previous screen. Tapping a photo area starts the camera through CameraPhoto
 * with a file path and request code 1 or 2. onActivityResult reads that file back into a Base64
 * string and shows it as the area's background. Confirm submits only when both Base64 strings are
 * set: it URL-encodes them and calls HttpInterfaceMethod.humanReview after a 500 ms delay. Replies
 * reach httpHandler, which on success refreshes user info, closes HumanReviewIDCardActivity and
 * opens ConfigResultActivity.
 */
package com.melnenia.postrading.UI.Activity.Certification;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.MelleMex.Img.CameraPhoto;
import com.MelleMex.Utils.ActivityManagers;
import com.MelleMex.Utils.Utils;
import com.MelleMex.Utils.popuwindowView;
import com.melnenia.postrading.Http.HttpInterfaceMethod;
import com.melnenia.postrading.Http.HttpMethod;
import com.melnenia.postrading.PosTradingApplication;
import com.melnenia.postrading.R;
import com.melnenia.postrading.Utils.posTradingUtils;
import com.melnenia.postrading.databinding.ActivityHumanReviewBinding;
import com.melnenia.postrading.posTradingActivity;

import java.net.URLEncoder;

public class HumanReviewActivity extends posTradingActivity implements View.OnClickListener
{

    private static final String TAG = "HumanReviewActivity";
    private ActivityHumanReviewBinding binding;
    private popuwindowView mPopuwindowView;

    /**
     * File names appended to the external storage root, so each new capture for a slot reuses the
     * same path.
     */
    private String IDCARD_IMG = "/TradingIDCard.png";
    private String HANDHELD_IMG = "/TradingHandheld.png";

    private CameraPhoto cameraPhoto;

    /**
     * Set in onClick just before the camera starts, then read back in onActivityResult to load the
     * captured file.
     */
    private String pathIDCard, pathHandheld;

    /**
     * Stay empty until a capture returns RESULT_OK and converts without an exception; confirm
     * requires both.
     */
    private String bitmapIDCardBase64, bitmapHandheldBase64;

    /**
     * Read from the "humanReviewName" and "humanReviewIDCard" extras that
     * HumanReviewIDCardActivity puts on its intent.
     */
    private String inputName, inputIDCard;

    @Override
    protected void InitView()
    {
        super.InitView();

        binding = DataBindingUtil.setContentView(ThisActivity, R.layout.activity_human_review);
        mHttpRequest.RegistHandler(new httpHandler());
        // This class shows the loading dialog itself on confirm and cancels it in httpHandler and
        // onDestroy.
        mHttpRequest.SetDialog(false);
        //创建照相功能入口
        cameraPhoto = new CameraPhoto(ThisActivity);


        binding.humanReviewTitle.TitleLeft.setOnClickListener(this);
        binding.humanReviewTitle.TitleLeftView.setBackgroundResource(R.mipmap.back_white);
        binding.humanReviewTitle.TitleTxt.setText(getResources().getString(R.string.humanRevier));
        binding.humanReviewTitle.TitleTxt.setTextColor(getResources().getColor(R.color.White));

        binding.humanReviewIDCardCase.setOnClickListener(this);
        binding.humanReviewIDCard.setOnClickListener(this);
        binding.humanReviewHandheld.setOnClickListener(this);
        binding.humanReviewHandheldCase.setOnClickListener(this);

        binding.humanReviewConfirm.setOnClickListener(this);

        if (getIntent() == null)
        {
            getIntentExtraNull();
        }
        inputName = getIntent().getStringExtra("humanReviewName");
        inputIDCard = getIntent().getStringExtra("humanReviewIDCard");
        // Both extras must be non-empty; otherwise getIntentExtraNull is called.
        if (Utils.isEmpty(inputName) || Utils.isEmpty(inputIDCard))
        {
            getIntentExtraNull();
        }

    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.TitleLeft:
                this.finish();
                break;
            case R.id.humanReviewIDCardCase:
                showHint(0);
                break;
            // Comes from the close image inside the hint popup, whose listener showHint sets to
            // this activity.
            case R.id.hunmanReviewPopuwindiwCacel:
                mPopuwindowView.cacel();
                break;
            case R.id.humanReviewIDCard:
                pathIDCard = Environment.getExternalStorageDirectory().getAbsolutePath() + IDCARD_IMG;
                // Request code 1 matches the ID-card case in onActivityResult, and code 2 matches
                // the handheld case.
                cameraPhoto.toCamera(pathIDCard, 1);
                break;
            case R.id.humanReviewHandheld:
                pathHandheld = Environment.getExternalStorageDirectory().getAbsolutePath() + HANDHELD_IMG;
                cameraPhoto.toCamera(pathHandheld, 2);
                break;
            case R.id.humanReviewHandheldCase:
                showHint(1);
                break;
            case R.id.humanReviewConfirm:
                // With either photo missing, only a hint toast is shown and nothing is sent.
                if (Utils.isEmpty(bitmapIDCardBase64) || Utils.isEmpty(bitmapHandheldBase64))
                {
                    Utils.Toast(getResources().getString(R.string.humanRevierHint), ThisActivity);
                } else
                {
                    // A tap is ignored whenever posTradingUtils.onclickBusyness returns true.
                    if (posTradingUtils.onclickBusyness(ThisActivity))
                    {
                        return;
                    }
                    Utils.ShowLoadingDialog(ThisActivity);
                    // The Handler is created on the main thread, so the request runs there 500 ms
                    // after the loading dialog is shown.
                    new Handler().postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            try
                            {
                                // The handheld image is passed before the ID-card image. Both are
                                // URL-encoded as UTF-8 because Base64 uses '+', '/' and '=', which
                                // form encoding would otherwise change.
                                HttpInterfaceMethod.getInstance().humanReview(mHttpRequest, inputName, inputIDCard, URLEncoder.encode(bitmapHandheldBase64, "utf-8"), URLEncoder.encode(bitmapIDCardBase64, "utf-8"));
                            } catch (Exception e)
                            {
                                // An encoding or call failure is logged and reported with a
                                // data-error toast.
                                Utils.LogDD(TAG,e.toString());
                                Utils.Toast(getResources().getString(R.string.dataError), ThisActivity);
                            }
                        }
                    }, 500);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Opens a popup with a sample picture: type 0 shows the ID-card example, type 1 the handheld
     * example, and any other value leaves the image unset. The popup is kept in mPopuwindowView so
     * the close-button case in onClick can dismiss it. The -2 size is
     * ViewGroup.LayoutParams.WRAP_CONTENT.
     */
    private void showHint(int type)
    {
        mPopuwindowView = new popuwindowView(ThisActivity)
                .setWidthAndHeight(-2, -2)
                .setStyle(R.style.AnimationShowHide)
                .setAtLocation(null, 1);
        View mView = mPopuwindowView.popuwindowView(R.layout.activity_human_review_popuwindow);
        ImageView hunmanReviewPopuwindiwCacel = (ImageView) mView.findViewById(R.id.hunmanReviewPopuwindiwCacel);
        hunmanReviewPopuwindiwCacel.setOnClickListener(this);
        ImageView hunmanReviewPopuwindiwImg = (ImageView) mView.findViewById(R.id.hunmanReviewPopuwindiwImg);

        if (type == 0)
        {
            hunmanReviewPopuwindiwImg.setBackgroundResource(R.mipmap.human_review_idcard);
        } else if (type == 1)
        {
            hunmanReviewPopuwindiwImg.setBackgroundResource(R.mipmap.human_review_handhled);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        Utils.LogDD(TAG,"requestCode===" + requestCode + "=====resultCode=====" + resultCode + "==data=" + data);
        // A cancelled capture is ignored, so any earlier Base64 string and preview for that slot
        // are kept.
        if (resultCode == RESULT_OK)
        {
            switch (requestCode)
            {
                case 1://拍摄身份证照片
                    try
                    {
                        // The Base64 string and the preview are each produced from the saved file;
                        // if conversion throws, the slot keeps its previous value.
                        bitmapIDCardBase64 = cameraPhoto.BitmapToBase64(pathIDCard, 350);
                        binding.humanReviewIDCard.setBackground(new BitmapDrawable(BitmapFactory.decodeFile(pathIDCard)));
                    } catch (Exception e)
                    {
                        Utils.LogDD(TAG,e.toString());
                    }
                    break;
                case 2://双手持有照片
                    try
                    {
                        bitmapHandheldBase64 = cameraPhoto.BitmapToBase64(pathHandheld, 350);
                        binding.humanReviewHandheld.setBackground(new BitmapDrawable(BitmapFactory.decodeFile(pathHandheld)));
                    } catch (Exception e)
                    {
                        Utils.LogDD(TAG,e.toString());
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Dismisses a loading dialog that may still be showing if the screen closes before a reply
        // arrives.
        Utils.CancelLoadingDialog();
    }

    /**
     * 819 only dismisses the loading dialog. 289 carries the reply text in msg.obj, and a non-null
     * result from isSuccessMap counts as success. Other codes are ignored.
     */
    private class httpHandler extends Handler
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case 819:
                    Utils.CancelLoadingDialog();
                    break;
                case 289:
                    Utils.CancelLoadingDialog();
                    if (HttpInterfaceMethod.getInstance().isSuccessMap(HttpMethod.HUMAN_REVIEW, msg.obj.toString(), true, ThisActivity) != null)
                    {
                        PosTradingApplication.refreshUserInfo(ThisActivity,null, false);
                        //关闭参数填写页面
                        ActivityManagers.getInstance().finishActivity(HumanReviewIDCardActivity.class);
                        // Opens the result screen in its "certificationAuditing" state and closes
                        // this one.
                        Intent IntentAudit = new Intent(ThisActivity, ConfigResultActivity.class);
                        IntentAudit.putExtra("configResult", "certificationAuditing");
                        startActivity(IntentAudit);
                        finish();
                    }
                    break;
                default:
                    break;
            }
        }
    }

}
