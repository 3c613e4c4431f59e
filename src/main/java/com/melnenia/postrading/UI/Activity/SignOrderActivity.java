/*
 * Shows a transaction slip for the order passed in the "posMarchantQuery" extra as a
 * SignOrderShowBean, together with the customer's signature image. On confirm it snapshots the
 * visible slip as a JPEG, encodes it with dorsalinBase64.encode and returns the string to the
 * caller under "requestUploadSignImgBase64". InitView sets up the title bar and then calls
 * dataDetail, which fills an eleven-row list and the signature view and wires the confirm button.
 * onClick handles both the back arrow and the confirm button.
 */
package com.melnenia.postrading.UI.Activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.MelleMex.Utils.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnenia.postrading.Model.SignOrderShowBean;
import com.melnenia.postrading.R;
import com.melnenia.postrading.Utils.dorsalinBase64;
import com.melnenia.postrading.Views.SignView;
import com.melnenia.postrading.databinding.ActivitySignOrderBinding;
import com.melnenia.postrading.posTradingActivity;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SignOrderActivity extends posTradingActivity implements View.OnClickListener {

    private ActivitySignOrderBinding binding;

    @Override
    protected void InitView() {
        super.InitView();
        binding = DataBindingUtil.setContentView(ThisActivity , R.layout.activity_sign_order);
        binding.signOrderTitle.TitleLeft.setOnClickListener(this);
        binding.signOrderTitle.TitleLeftView.setBackgroundResource(R.mipmap.back_white);
        binding.signOrderTitle.TitleTxt.setText(getResources().getString(R.string.signOrder));
        binding.signOrderTitle.TitleTxt.setTextColor(getResources().getColor(R.color.White));
        // Must run after the binding exists, because it fills the bound views and only then wires
        // the confirm button.
        dataDetail();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.TitleLeft:
                finish();
                break;
            case R.id.signOrderBtn:
                // Capturing signOrderLinearLayout takes the slip and signature as currently laid
                // out on screen. A null capture returns early, leaving the screen open with no
                // result.
                Bitmap mBitmap = convertViewToBitmap(binding.signOrderLinearLayout);
                if (mBitmap == null) {
                    return;
                }
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // JPEG at quality 90 keeps no alpha channel, so the capture needs an opaque fill,
                // which convertViewToBitmap supplies when it draws by hand.
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
                String img = dorsalinBase64.encode(baos.toByteArray());
                Intent intent = new Intent();
                intent.putExtra("requestUploadSignImgBase64", img);
                // Only this path sets RESULT_OK. The back arrow finishes without a result, so the
                // caller sees RESULT_CANCELED.
                setResult(RESULT_OK , intent);
                finish();
                break;
        }
    }

    /**
     * Loads the signature bitmap from the bean's image path through SignView.GetSignPic. The list
     * is built first, from the same bean.
     */
    private void dataDetail(){
        if(getIntent() == null){
            getIntentExtraNull();
        }
        SignOrderShowBean signOrderShowBean = (SignOrderShowBean) getIntent().getSerializableExtra("posMarchantQuery");
        if(signOrderShowBean == null){
            getIntentExtraNull();
        }
        recyclerViewNew(signOrderShowBean);
        Bitmap bitmap = SignView.GetSignPic(signOrderShowBean.getImgPath());
        binding.signOrderImg.setImageBitmap(bitmap);
        binding.signOrderBtn.setOnClickListener(this);
    }

    /**
     * Builds two parallel lists of eleven entries each, one of labels and one of values. Rows pair
     * them by position, so both lists must keep the same order and length.
     */
    private void recyclerViewNew(SignOrderShowBean signOrderShowBean){

        List<String> listType = new ArrayList<>();
        listType.add(getResources().getString(R.string.signOrderCardIssuers));
        listType.add(getResources().getString(R.string.signOrderReceiveSpecial));
        listType.add(getResources().getString(R.string.signOrderCardNum));
        listType.add(getResources().getString(R.string.signOrderTradingType));
        listType.add(getResources().getString(R.string.signOrderBatchNum));
        listType.add(getResources().getString(R.string.signOrderCertificateNum));
        listType.add(getResources().getString(R.string.signOrderReferenceNum));
        listType.add(getResources().getString(R.string.signOrderDate));
        listType.add(getResources().getString(R.string.signOrderCardOtganization));
        listType.add(getResources().getString(R.string.signOrderAmount));
        listType.add(getResources().getString(R.string.signOrderRemake));

        List<String> listContent = new ArrayList<>();
        listContent.add(signOrderShowBean.getBankName());
        listContent.add(signOrderShowBean.getAcqNo());
        String cardNum = signOrderShowBean.getCardNum();
        // Numbers of eight or more characters keep their first and last four, e.g.
        // "6222021234567890" becomes "6222**** ****7890". Shorter numbers are shown whole and an
        // empty one shows "".
        listContent.add(Utils.isEmpty(cardNum) ? "" :
                (cardNum.length() < 8 ? cardNum : cardNum.substring(0 , 4) + "**** ****" + cardNum.substring(cardNum.length() - 4)));
        // A fixed literal is shown as the trading type, whatever the bean holds.
        listContent.add("消费");
        listContent.add(signOrderShowBean.getBatchNo());
        listContent.add(signOrderShowBean.getTerminalSn());
        // Reference number and remark rows are left blank.
        listContent.add("");
        // Shows the time this screen is built, not a time taken from the bean.
        listContent.add(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        listContent.add(signOrderShowBean.getCardOrg());
        listContent.add(signOrderShowBean.getAmount());
        listContent.add("");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ThisActivity);
        binding.signOrderRecyclerView.setLayoutManager(linearLayoutManager);
        BaseQuickAdapter<String , BaseViewHolder> baseQuickAdapter =
                new BaseQuickAdapter<String, BaseViewHolder>(R.layout.activity_sign_order_item , listType) {
                    @Override
                    protected void convert(BaseViewHolder helper, String item) {
                        helper.setText(R.id.signOrderItemType , item);
                        // The value is looked up by the holder's position in listContent. A label
                        // without a matching value at the same index would throw here.
                        helper.setText(R.id.signOrderItemContent , listContent.get(helper.getPosition()));
                    }
                };
        binding.signOrderRecyclerView.setAdapter(baseQuickAdapter);
    }

    /**
     * 截屏工具
     */
    public static Bitmap convertViewToBitmap(View view) {
        // Both specs are UNSPECIFIED with size 0, so the view reports its natural size. The
        // drawing cache is then built from the view's current width and height.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        // When the cache is empty, a view with no size yields null. Otherwise the view is drawn by
        // hand onto an ARGB_4444 bitmap over its own background, or over plain white when it has
        // none, so transparent areas get a fill.
        if (bitmap == null) {
            if (view.getWidth() <= 0 || view.getHeight() <= 0) {
                return null;
            }
            try {
                bitmap = Bitmap.createBitmap(view.getWidth(),
                        view.getHeight(), Bitmap.Config.ARGB_4444);
                Canvas c = new Canvas(bitmap);
                Drawable bgDrawable = view.getBackground();
                if (bgDrawable != null) {
                    bgDrawable.draw(c);
                } else {
                    c.drawColor(Color.WHITE);
                }
                view.draw(c);
            } catch (Exception e) {
                if (bitmap != null) {
                    bitmap.recycle();
                }
            }
        }
        return bitmap;
    }

}
