/*
 * Runs the home screen: a banner carousel, a grid of shortcut entries and three payment buttons.
 * Every network reply arrives as a Message on an httpHandler and is dispatched by msg.what. A
 * payment tap records tradingType and starts a request chain. Ordinary pay first checks fee
 * exclusion, then the old deposit check, then the new deposit check, and finally either opens
 * collection or goes through the terminal model query and detail into the deposit screen.
 * Shortcut, banner and popup taps store typeH5 and linkStr before asking for the user id, and the
 * reply reads them back to pick the H5 page.
 */
package com.melnenia.postrading.UI.Fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.MelleMex.Http.HttpRequest;
import com.MelleMex.Utils.Utils;
import com.MelleMex.Utils.popuwindowView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.imagecycleview.ImageCycleView;
import com.melnenia.postrading.Enum.BizCode;
import com.melnenia.postrading.Enum.H5Type;
import com.melnenia.postrading.Enum.TradingType;
import com.melnenia.postrading.Http.HttpInterfaceMethod;
import com.melnenia.postrading.Http.HttpMethod;
import com.melnenia.postrading.Model.FeeDepositBean;
import com.melnenia.postrading.Model.Http.BannerHomeBean;
import com.melnenia.postrading.Model.Http.DepoistCardOldBean;
import com.melnenia.postrading.Model.Http.HomeActiveBean;
import com.melnenia.postrading.Model.Http.HttpBean;
import com.melnenia.postrading.Model.Http.MelneNiaUserIdBean;
import com.melnenia.postrading.Model.Http.PosBizCodeBean;
import com.melnenia.postrading.Model.Http.PosModelQueryBean;
import com.melnenia.postrading.Model.Http.RebindBean;
import com.melnenia.postrading.Model.Http.VipBizcodeGetBean;
import com.melnenia.postrading.PosTradingApplication;
import com.melnenia.postrading.R;
import com.melnenia.postrading.UI.Activity.DebitCardUpdateAcctivity;
import com.melnenia.postrading.UI.Activity.InterceptH5Activtiy;
import com.melnenia.postrading.UI.Activity.TradingCollectActivity;
import com.melnenia.postrading.UI.Activity.TradingDepositActivity;
import com.melnenia.postrading.Utils.posTradingUtils;
import com.melnenia.postrading.databinding.FragmentHomeBinding;
import com.melnenia.postrading.posTradingFragment;
import com.evdeto.GsonCustom;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 首页
 */

public class FragmentHome extends posTradingFragment implements View.OnClickListener {

    private static final String TAG = "FragmentHome";
    private FragmentHomeBinding binding;
    /**
     * Sends form-encoded requests for the payment chain; its replies go to its own httpHandler
     * instance.
     */
    private HttpRequest mHttpRequest;
    /**
     * Sends JSON requests for user id, popup info and popup closing; it also has its own
     * httpHandler, so popup state lives in that instance.
     */
    private HttpRequest mHttpRequestJson;
    /**
     * Set true only at the end of initView; bannerConfig does nothing while it is false.
     */
    private boolean isFragmentSurvive;
    /**
     * Holds the key of the last payment button tapped; detailCollectionType reads it to choose the
     * quick-pay branch, and toCollection passes it on as "collectType".
     */
    private int tradingType;
    /**
     * Filled from the terminal model query reply and forwarded as "depositBizCode" once the biz
     * code detail reply passes its checks.
     */
    private String bizCode;
    /**
     * Holds the banner or popup link until the user id reply arrives, where it becomes the target
     * URL for typeH5 3 and 4.
     */
    private String linkStr;
    /**
     * Last user id received; the same value is also saved to preferences under "USER_ID".
     */
    private int userId;
    /**
     * Chooses the page opened by the user id reply: 1 credit card, 2 invite, 3 banner link, 4
     * popup image. Only the value set before the reply arrives counts, so a later tap replaces an
     * earlier one.
     */
    private int typeH5;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching; the returned root is what the framework adds
        // to the container.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);
        // Must run after binding is assigned, because initView reaches its views through binding.
        initView();
        return binding.getRoot();
    }

    private void initView() {
        // The home title hides its left button and shows the app name in white.
        binding.homeTitle.TitleLeft.setVisibility(View.GONE);
        binding.homeTitle.TitleTxt.setText(getResources().getString(R.string.appName));
        binding.homeTitle.TitleTxt.setTextColor(getResources().getColor(R.color.White));

        binding.homeOrdinary.setOnClickListener(this);
        binding.homeQuick.setOnClickListener(this);
        binding.homeFlash.setOnClickListener(this);

        // The grid is built before the request objects exist. That is safe because its click
        // handlers only look up mHttpRequestJson when a click happens.
        contentConfig();
        mHttpRequest = HttpInterfaceMethod.instance(getActivity(),"application/x-www-form-urlencoded");
        mHttpRequest.RegistHandler(new httpHandler());

        mHttpRequestJson = HttpInterfaceMethod.instance(getActivity(),"application/json");
        mHttpRequestJson.RegistHandler(new httpHandler());

        // Marks setup as done, so banner data passed in later can be shown.
        isFragmentSurvive = true;
    }

    /**
     * Called from outside with banner entries. Their image URLs are passed to the carousel in the
     * same order, so a click position maps straight back to an entry. Afterwards the popup
     * activity info is requested.
     */
    public void bannerConfig(final List<BannerHomeBean.DataBean> dataBean) {
        // Banner data that arrives before initView has finished is dropped, and the popup request
        // is not sent.
        if(!isFragmentSurvive)
            return;

        // An exception while filling the carousel is only logged. The popup request below is still
        // sent.
        try {
            ArrayList<String> arrayList = new ArrayList<>();
            for (int i = 0; i < dataBean.size(); i++) {
                arrayList.add(dataBean.get(i).getImgUrl());
            }
            binding.homeImageCycleView.SendResources(arrayList, new ImageCycleView.ImageCycleViewListener<String>() {
                @Override
                public void displayImage(String resid, ImageView imageView) {
                    // Glide 3 keeps its request in the view tag and rejects a foreign tag, so any
                    // tag on a reused carousel view is cleared first.
                    imageView.setTag(null);
                    Glide.with(getActivity()).load(resid).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
                }

                @Override
                public void onImageClick(int position, View imageView) {
                    // The click position indexes dataBean, which matches the order of arrayList.
                    linkStr = dataBean.get(position).getLink();
                    if(!Utils.isEmpty(linkStr)){ // &jump=h5Page
                        // Links carrying the "jump=h5Page" marker need the user id first. typeH5 3
                        // makes the user id reply build the URL from linkStr, while other links
                        // open directly.
                        if (linkStr.indexOf("jump=h5Page") != -1) {
                            typeH5 = 3;
                            HttpInterfaceMethod.getInstance().melneniaUserIdGet(mHttpRequestJson, PosTradingApplication.spfUtils.getSpfString("loginName"));
                        } else {
                            posTradingUtils.toH5Page(getActivity(), linkStr);
                        }
                    }
                }
            });
        }catch (Exception e){
            Utils.LogDD(TAG,e.toString());
        }

        //获取弹框活动
        HttpInterfaceMethod.getInstance().getActiveInfo(mHttpRequestJson,128);
    }

    /**
     * Builds two parallel lists, so the name and icon at each index belong to the same entry. The
     * audit account gets only the online customer entry; every other account gets four.
     */
    private void contentConfig() {
        final List<String> listName = new ArrayList<>();
        List<Integer> listPic = new ArrayList<>();
        if(posTradingUtils.isAuditAvoidAccount()){ // 备审
            listName.add(getResources().getString(R.string.homeOnlineCustomer));
            listPic.add(R.mipmap.home_online_customer);
        }else {
            listName.add(getResources().getString(R.string.homeCreditCard));
            listName.add(getResources().getString(R.string.homeInvite));
            listName.add(getResources().getString(R.string.homeOnlineCustomer));
            listName.add(getResources().getString(R.string.homeEntrepreneurship));
            listPic.add(R.mipmap.home_credit_card);
            listPic.add(R.mipmap.home_invite);
            listPic.add(R.mipmap.home_online_customer);
            listPic.add(R.mipmap.home_entrepreneurship);
        }

        // Three columns: four entries fill one row of three and put the fourth alone in a second
        // row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),3);
        binding.homeRecyclerView.setLayoutManager(gridLayoutManager);
        // An effectively final reference so the anonymous adapter and listener can read the icon
        // list.
        final List<Integer> finalListPic = listPic;
        BaseQuickAdapter<String, BaseViewHolder> baseQuickAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.fragmetn_home_item,listName) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.fragmentHomeItemTxt,item);
                // The icon is taken from the same position as the name, which relies on both lists
                // having equal length.
                helper.setBackgroundRes(R.id.fragmentHomeItemImg, finalListPic.get(helper.getPosition()));

                View view = helper.getView(R.id.fragmentHomeItemView);
                // Only the last entry shows this view. With four entries that is position 3; with
                // one entry it is position 0.
                view.setVisibility((helper.getLayoutPosition() == listName.size() - 1)?View.VISIBLE:View.GONE);
            }
        };
        binding.homeRecyclerView.setAdapter(baseQuickAdapter);
        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The switch uses the icon id instead of the position, so each entry keeps its
                // action whichever set of entries was built.
                switch (finalListPic.get(position)){
                    case R.mipmap.home_credit_card://信用卡
                            // typeH5 is set before the request so the user id reply opens the
                            // credit card page.
                            typeH5 = 1;
                            HttpInterfaceMethod.getInstance().melneniaUserIdGet(mHttpRequestJson, PosTradingApplication.spfUtils.getSpfString("loginName"));
                        break;
                    case R.mipmap.home_invite://邀请好友
                          // Same as above, but the reply opens the invite page.
                          typeH5 = 2;
                          HttpInterfaceMethod.getInstance().melneniaUserIdGet(mHttpRequestJson, PosTradingApplication.spfUtils.getSpfString("loginName"));
                        break;
                    case R.mipmap.home_online_customer://在线客服
                        posTradingUtils.onlineCustomerService(getActivity());
                        break;
                    case R.mipmap.home_entrepreneurship:
                        Intent intent = new Intent(getActivity(),InterceptH5Activtiy.class);
                        intent.putExtra(InterceptH5Activtiy.TITLE,getResources().getString(R.string.homeEntrepreneurship)); // 分账
                        // This page needs no user id round trip; its URL is built at once from the
                        // H5 domain, the page path and the PHONENUMBER_MPOS type.
                        intent.putExtra(InterceptH5Activtiy.URL,posTradingUtils.H5UrlDetail(getResources().getString(R.string.domainUrlH5)+getResources().getString(R.string.fenZhuanDetails), H5Type.PHONENUMBER_MPOS));
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.homeFlash:// 闪付
                if (isVerify(getActivity(),true) && PosTradingApplication.isPosCard(getActivity(),true)) {
                    if(!PosTradingApplication.isBindDebitCard(getActivity(),true))
                        return;
                    if (posTradingUtils.onclickBusyness(getActivity()))
                        return;

                    // Flash and quick pay go straight to the old deposit check; only ordinary pay
                    // starts with the fee exclusion check.
                    tradingType = TradingType.FLASH_PASS.KEY;
                    checkDepositOld();
                }
                break;
            case R.id.homeOrdinary: //普通刷卡
                if (isVerify(getActivity(),true) && PosTradingApplication.isPosCard(getActivity(),true)) {
                    if(!PosTradingApplication.isBindDebitCard(getActivity(),true))
                        return;
                    if (posTradingUtils.onclickBusyness(getActivity()))
                        return;

                    tradingType = TradingType.ORDINARY_PAY.KEY;
                    feeDespositChueck();
                }
                break;
            case R.id.homeQuick: // 快捷无卡
                if (isVerify(getActivity(),true) && PosTradingApplication.isPosCard(getActivity(),true)) {
                    if(!PosTradingApplication.isBindDebitCard(getActivity(),true))
                        return;
                    if (posTradingUtils.onclickBusyness(getActivity()))
                        return;

                    tradingType = TradingType.QUICK_PAY.KEY;
                    checkDepositOld();
                }
                break;
        }
    }

    /**
     * 分账排查
     */
    public void feeDespositChueck(){
        // Sends the organization id from resources. The FeeDepositBean reply then decides between
        // direct collection and the deposit check.
        HttpInterfaceMethod.getInstance().feeDepsoitCheck(mHttpRequest, getResources().getString(R.string.organizationId));
    }


    /**
     * 入账 (老的)
     */
     private void checkDepositOld() {
        // Its reply is the 308 branch. A success continues to collection, and any other result
        // falls through to checkDeposit.
        HttpInterfaceMethod.getInstance().depositCardOld(mHttpRequest);
    }

    /**
     * 入账
     */
    private void checkDeposit(){
        // Its reply is the 309 branch, which can lead on to posModelQuery.
        HttpInterfaceMethod.getInstance().depositCard(mHttpRequest);
    }

    /**
     * 业务码查询
     */
    private void posModelQuery(){
        // Asks for the model of the current POS terminal under the CARD_PAY_ALL biz code. The 310
        // reply stores the returned code in bizCode.
        HttpInterfaceMethod.getInstance().posModelQuery(mHttpRequest,PosTradingApplication.posCardBean().getPosId(), BizCode.CARD_PAY_ALL.KEY);
    }

    /**
     * 业务码获取详情
     * @param bizCode
     */
    private void posModelDetail(String bizCode){
        // Asks for the details of the given biz code for the current merchant. The 311 reply reads
        // the deposit limit amount from it.
        HttpInterfaceMethod.getInstance().posModelDetail(mHttpRequest,bizCode, PosTradingApplication.posCardBean().getMerchantNo());
    }

    public void detailCollectionType() {
        // For quick pay, both stored biz codes are cleared first, so codes from an earlier fetch
        // do not stay in place. They are refilled, and collection opened, only when the vip biz
        // code reply succeeds.
        if(TradingType.QUICK_PAY.KEY == tradingType){
            PosTradingApplication.spfUtils.setSpfString("quickPayHaveCard", "");
            PosTradingApplication.spfUtils.setSpfString("quickPayNoCard", "");
            HttpInterfaceMethod.getInstance().vipBizcodeGet(mHttpRequest);
        }else {
            toCollection();
        }
    }

    private void toCollection(){
        Intent intentCollect = new Intent(getActivity(), TradingCollectActivity.class);
        // The collection screen learns which payment type was chosen from this extra.
        intentCollect.putExtra("collectType", tradingType);
        startActivity(intentCollect);
    }

    /**
     * 异步回调处理
     */
    private class httpHandler extends Handler {
       private AlertDialog alertDialog;
        /**
         * Keeps the popup shown for the active info, so its close and image listeners dismiss that
         * same window.
         */
        private popuwindowView mPopuwindowView;
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 309: { // 入账
                    // A null map ends the branch silently; otherwise the map is turned back into
                    // JSON and parsed as a HttpBean.
                    Map<String,Object> map = HttpInterfaceMethod.getInstance().isSuccessMap(HttpMethod.DEPOSIT_CARD,msg.obj.toString(),false,true,getActivity());
                    if(map != null){
                        HttpBean httpBean = GsonCustom.Gson(getActivity(), GsonCustom.Instant().toJson(map), HttpBean.class);
                        // On success the flow goes on to collection. Result code "100" means a
                        // deposit is needed, which starts the terminal model query; any other
                        // result shows its message.
                        if(HttpInterfaceMethod.getInstance().IS_SUCCESS.equals(httpBean.getSuccess())){
                            detailCollectionType();
                        }else {
                            if("100".equals(httpBean.getResult_code())){
                                posModelQuery();
                            }else {
                                Utils.Toast(httpBean.getResult_code_msg(),getActivity());
                            }
                        }
                    }
                    break;
                }
                case 308: { // 入账
                    Map<String,Object> map = HttpInterfaceMethod.getInstance().isSuccessMap(HttpMethod.DEPOSIT_CARD_OLD,msg.obj.toString(),false,true,getActivity());
                    if(map != null){
                        DepoistCardOldBean depoistCardBean = GsonCustom.Gson(getActivity(), GsonCustom.Instant().toJson(map), DepoistCardOldBean.class);
                        // A failed old check does not show an error; it retries with the new
                        // deposit check, which is answered in the 309 branch.
                        if(HttpInterfaceMethod.getInstance().IS_SUCCESS.equals(depoistCardBean.getSuccess())){
                            detailCollectionType();
                        }else {
                            checkDeposit();
                        }
                    }
                    break;
                }
                case 310: { // 查询终端机型
                    Map<String,Object> map = HttpInterfaceMethod.getInstance().isSuccessMap(HttpMethod.POS_MODEL_QUERY,msg.obj.toString(),true,getActivity());
                    if(map != null){
                        PosModelQueryBean posModelQueryBean = GsonCustom.Gson(getActivity(), GsonCustom.Instant().toJson(map), PosModelQueryBean.class);
                        // Each level of the reply is null-checked. Without a non-empty biz code
                        // the chain stops here and no message is shown.
                        if(posModelQueryBean != null && posModelQueryBean.getModel() != null && !Utils.isEmpty(posModelQueryBean.getModel().getBiz_code())){
                            bizCode = posModelQueryBean.getModel().getBiz_code();
                            posModelDetail(bizCode);
                        }
                    }
                    break;
                } case 311: { // 获取业务码详情
                    Map<String,Object> map = HttpInterfaceMethod.getInstance().isSuccessMap(HttpMethod.POS_MODEL_DETAIL,msg.obj.toString(),true,getActivity());
                    if(map != null){
                        PosBizCodeBean posBizCodeBean = GsonCustom.Gson(getActivity(), GsonCustom.Instant().toJson(map), PosBizCodeBean.class);
                        // The first biz entry's limits amount is required. For example, a reply
                        // with an empty biz list shows the data error toast instead of opening the
                        // deposit screen.
                        if(posBizCodeBean != null && posBizCodeBean.getBiz_model() != null && posBizCodeBean.getBiz_model().getBiz() != null
                                && !posBizCodeBean.getBiz_model().getBiz().isEmpty()
                                && posBizCodeBean.getBiz_model().getBiz().get(0) != null && posBizCodeBean.getBiz_model().getBiz().get(0).getLimits() != null
                                && !Utils.isEmpty(posBizCodeBean.getBiz_model().getBiz().get(0).getLimits().getLimits_amount())
                                ){
                            Intent intentDeposit = new Intent(getActivity(), TradingDepositActivity.class);
                            intentDeposit.putExtra("depositAmount",posBizCodeBean.getBiz_model().getBiz().get(0).getLimits().getLimits_amount());
                            intentDeposit.putExtra("depositBizCode",bizCode);
                            startActivity(intentDeposit);


                        }else {
                            Utils.Toast(getResources().getString(R.string.dataError),getActivity());
                        }
                    }
                    break;
                }
                case 4423: // 获取用户id
                    // This reply is parsed straight from the response text, without the
                    // success-map step the deposit branches use.
                    MelneNiaUserIdBean melneNiaUserIdBean = GsonCustom.Gson(getActivity(), msg.obj.toString(), MelneNiaUserIdBean.class);
                    if(melneNiaUserIdBean != null && HttpInterfaceMethod.getInstance().isStatusCode(melneNiaUserIdBean.getStatusCode())){
                        // The user id is kept in preferences and in the field before the page
                        // selected by typeH5 is opened.
                        PosTradingApplication.spfUtils.setSpfString("USER_ID",""+melneNiaUserIdBean.getData().getUserId());
                        userId = melneNiaUserIdBean.getData().getUserId();
                        if(typeH5 == 1){
                            posTradingUtils.toH5PageShar(getActivity(),posTradingUtils.H5UrlDetail(getResources().getString(R.string.domainUrlH5)+getResources().getString(R.string.creditCardTransact), H5Type.USERID_PHONENUMBER,melneNiaUserIdBean.getData().getUserId()));
                        }else if(typeH5 == 2){
                            posTradingUtils.toH5PageShar(getActivity(),posTradingUtils.H5UrlDetail(getResources().getString(R.string.domainUrlH5)+getResources().getString(R.string.inviteFriend), H5Type.USERID_PHONENUMBER_INVITE,melneNiaUserIdBean.getData().getUserId()));
                        }else if(typeH5 == 3){ //类型跳转
                            // The banner link itself becomes the base URL, and the user id is
                            // added with the USERID_PHONENUMBER_H5 type.
                            posTradingUtils.toH5PageShar(getActivity(),posTradingUtils.H5UrlDetail(linkStr, H5Type.USERID_PHONENUMBER_H5,melneNiaUserIdBean.getData().getUserId()));
                        }else if( typeH5 == 4){ //弹框图片跳转
                            // Opening the popup link also reports the popup as closed, with the
                            // same argument the close button sends.
                            HttpInterfaceMethod.getInstance().closePop(mHttpRequestJson,2);
                            posTradingUtils.toH5PageShar(getActivity(),posTradingUtils.H5UrlDetail(linkStr, H5Type.USERID_PHONENUMBER_INVITE,melneNiaUserIdBean.getData().getUserId()));
                        }
                    }else {
                        Utils.Toast(melneNiaUserIdBean.getErrorMessage(),getActivity());
                    }
                    break;
                case 4450:
                    VipBizcodeGetBean vipBizcodeGetBean = GsonCustom.Gson(getActivity(), msg.obj.toString(), VipBizcodeGetBean.class);
                    // On success both quick-pay biz codes are stored and collection is opened. On
                    // failure the codes stay empty, as detailCollectionType left them.
                    if(HttpInterfaceMethod.getInstance().isStatusCode(vipBizcodeGetBean.getStatusCode())){
                        PosTradingApplication.spfUtils.setSpfString("quickPayHaveCard", vipBizcodeGetBean.getData().getScBizCode()); // 有卡
                        PosTradingApplication.spfUtils.setSpfString("quickPayNoCard", vipBizcodeGetBean.getData().getKjBizCode()); // 无卡
                        toCollection();
                    }else {
                        Utils.Toast(vipBizcodeGetBean.getErrorMessage(),getActivity());
                    }
                     break;
                case 4455:
                    RebindBean rebindBean = GsonCustom.Gson(getActivity(),msg.obj.toString(),RebindBean.class);
                    // Only isShowing 1 shows the rebind dialog, and the dialog cannot be dismissed
                    // by back or an outside touch. Confirm opens the debit card update screen in
                    // "debitCardUpdate" mode.
                    if(rebindBean.getData() != null && rebindBean.getData().getIsShowing() == 1){ // 1 弹框
                        new com.MelleMex.AlertDialog.AlertDialog(getActivity())
                                .setTitle(getResources().getString(R.string.alertDialogTitle))
                                .setShowMsg(getResources().getString(R.string.needRebind))
                                .setCancelable(false,false)
                                .setCacelButton(getResources().getString(R.string.cacel), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                }).setConfirmButton(getResources().getString(R.string.tobind), new View.OnClickListener() {
                                     @Override
                                     public void onClick(View v) {
                                         Intent intentDebitCardUpdate = new Intent(getActivity(), DebitCardUpdateAcctivity.class);
                                         intentDebitCardUpdate.putExtra("debitCardConfig","debitCardUpdate");
                                         intentDebitCardUpdate.putExtra("debitCardConfig","debitCardUpdate");
                                         startActivity(intentDebitCardUpdate);
                                     }
                                 }).show();


                    }
                    break;
                case 4456:
                    HomeActiveBean homeActiveBean = GsonCustom.Gson(getActivity(),msg.obj.toString(),HomeActiveBean.class);
                    // Only showRules 1 shows the popup, centered on screen, with the image loaded
                    // from the reply's URL.
                    if(homeActiveBean.getData() != null && homeActiveBean.getData().getShowRules() == 1){ // 1 显示
                        final  HomeActiveBean.DataBean data = homeActiveBean.getData();
                        mPopuwindowView = new popuwindowView(getActivity()).setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).setStyle(R.style.AnimationShowHide).setAtLocation(null, Gravity.CENTER);
                        View mView = mPopuwindowView.popuwindowView(R.layout.dialog_home_active);
                        mView.findViewById(R.id.popBack).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The back view only dismisses the popup, without reporting it as
                                // closed.
                                mPopuwindowView.getInstance().dismiss();
                            }
                        });
                        ImageView imageView = (ImageView) mView.findViewById(R.id.image);
                        Glide.with(getActivity()).load(data.getUrl()).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);

                        mView.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The close icon both dismisses the popup and reports it as
                                // closed.
                                mPopuwindowView.getInstance().dismiss();
                                HttpInterfaceMethod.getInstance().closePop(mHttpRequestJson, 2);
                            }
                        });

                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Tapping the image stores its link with typeH5 4 and asks for the
                                // user id. The popup is dismissed at once, and the user id reply
                                // then opens the page and reports the close.
                                typeH5 = 4;
                                linkStr = data.getLink();
                                HttpInterfaceMethod.getInstance().melneniaUserIdGet(mHttpRequestJson, PosTradingApplication.spfUtils.getSpfString("loginName"));
                                mPopuwindowView.getInstance().dismiss();
                            }
                        });
                    }
                    break;
                case 4465:
                    FeeDepositBean feeDepositBean = GsonCustom.Gson(getActivity(),msg.obj.toString(),FeeDepositBean.class);
                    if(feeDepositBean != null){
                        // A null excluded flag shows the result message as a long toast and ends
                        // handling, which has the same effect as the break.
                        if(feeDepositBean.getDorsalin_trade_terminal_exclude_query_response().getExcluded() == null){
                            Toast.makeText(getActivity(),feeDepositBean.getDorsalin_trade_terminal_exclude_query_response().getResult_code_msg(),Toast.LENGTH_LONG).show();
                            return;
                        }
                        // Only the exact string "true" skips the deposit checks and opens
                        // collection; any other value runs the old deposit check.
                        if(feeDepositBean.getDorsalin_trade_terminal_exclude_query_response().getExcluded().equals("true")){
                            toCollection();
                        }else {
                            checkDepositOld();
                        }
                    }
                    break;
            }
        }
    }

}
