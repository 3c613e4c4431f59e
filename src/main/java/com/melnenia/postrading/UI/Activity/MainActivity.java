/*
 * Hosts the app's two main pages in a ViewPager kept in step with a bottom navigation bar, and
 * runs a chain of startup network requests. InitView inflates the layout and calls loadFragment,
 * which shows a loading dialog, then sets up the pager and registers one shared Handler on both
 * request objects. operation(), a UserInfoListener callback, starts the chain. Each response
 * branch in httpHandler sends the next request: box query, notice, doc, banner, user id, tab ad.
 * Results go to shared preferences, the home fragment, and the userId and linkStr fields read by
 * the share button.
 */
package com.melnenia.postrading.UI.Activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import com.MelleMex.Adapter.ViewPagerFragmentAadapter;
import com.MelleMex.Utils.ActivityManagers;
import com.MelleMex.Utils.Utils;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.bumptech.glide.Glide;
import com.melnenia.postrading.Enum.H5Type;
import com.melnenia.postrading.Http.HttpInterfaceMethod;
import com.melnenia.postrading.Http.HttpMethod;
import com.melnenia.postrading.Listener.UserInfoListener;
import com.melnenia.postrading.Model.CardPointInfoBean;
import com.melnenia.postrading.Model.Http.BannerHomeBean;
import com.melnenia.postrading.Model.Http.DocGetBean;
import com.melnenia.postrading.Model.Http.MelneNiaUserIdBean;
import com.melnenia.postrading.Model.Http.NoticeGetBean;
import com.melnenia.postrading.Model.Http.PosCardDataQueryBean;
import com.melnenia.postrading.Model.TabAdBean;
import com.melnenia.postrading.PosTradingApplication;
import com.melnenia.postrading.R;
import com.melnenia.postrading.Services.LocationService;
import com.melnenia.postrading.UI.Fragment.FragmentHome;
import com.melnenia.postrading.UI.Fragment.FragmentMine;
import com.melnenia.postrading.Utils.posTradingUtils;
import com.melnenia.postrading.databinding.ActivityMainBinding;
import com.melnenia.postrading.posTradingActivity;
import com.evdeto.GsonCustom;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The tab and page callbacks mirror each other. onTabSelected moves the pager and onPageSelected
 * moves the bar, so either control keeps the other in step.
 */
public class MainActivity extends posTradingActivity implements BottomNavigationBar.OnTabSelectedListener, ViewPager.OnPageChangeListener, UserInfoListener {

    private static final String TAG = "MainActivity";

    private ActivityMainBinding binding;

    /**
     * Static reference assigned in InitView; getMainactivity returns null until the first InitView
     * has run.
     */
    private static MainActivity mainActivity;

    /**
     * 获取主界面Activity
     */
    public static Activity getMainactivity() {
        return mainActivity;
    }

    private FragmentHome fragmentHome;
    private FragmentMine fragmentMine;

    @Override
    protected void InitView() {
        super.InitView();
        // Every later use of binding, including the delayed runnable and the Glide loads, depends
        // on InitView having run first.
        binding = DataBindingUtil.setContentView(ThisActivity, R.layout.activity_main);
        mainActivity = this;
        binding.shareActive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // linkStr is set only by the tab-ad response, so taps before that response arrives
                // do nothing.
                if (linkStr != null) {
                    posTradingUtils.toH5PageShar(MainActivity.this, posTradingUtils.H5UrlDetail(linkStr, H5Type.APP_LOADING, userId));
                }
            }
        });

        loadFragment();
        // The location service is started once per InitView, independent of the request chain.
        startService(new Intent(ThisActivity, LocationService.class));//定位，收款时上送经纬度
    }

    /**
     * 图片加载
     *
     * @param isHaveSucess 判断有无成功数据加载
     */
    public void changeTab(boolean isHaveSucess, String imgUrl) {
        // Always targets bottom item index 1, the second tab, replacing its icon with either the
        // remote image or the bundled default.
        if (isHaveSucess) {
            //成功时图片
            Glide.with(this).load(imgUrl).into(binding.bottomBar.getBottomItem(1).getImageView());
        } else {
            //默认图片
            Glide.with(this).load(R.drawable.page_activity_nomal).into(binding.bottomBar.getBottomItem(1).getImageView());
        }
    }

    private void loadFragment() {
        // Fragments are created only when absent, so a repeated call reuses the same instances in
        // the new list.
        if (fragmentHome == null) {
            fragmentHome = new FragmentHome();
        }
        if (fragmentMine == null) {
            fragmentMine = new FragmentMine();
        }

        final List<Fragment> List = new ArrayList<>();
        List.add(fragmentHome);
        List.add(fragmentMine);

        // The handler must exist before the runnable below registers it, since every response of
        // the chain is delivered to it.
        mhttpHandler = new httpHandler();

        // The dialog stays up until either the banner branch or the 819 branch of httpHandler
        // cancels it.
        Utils.ShowLoadingDialog(ThisActivity);
        // Posting with a 1 ms delay runs the pager setup on the next pass of the main looper,
        // after InitView has returned.
        mhttpHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.mainVerpager.setAdapter(new ViewPagerFragmentAadapter(getSupportFragmentManager(), List));
                // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs
                // never destroys either one.
                binding.mainVerpager.setOffscreenPageLimit(2);
                binding.mainVerpager.setCurrentItem(0);
                binding.mainVerpager.setOnPageChangeListener(MainActivity.this);
                binding.bottomBar.setViewPager(binding.mainVerpager);
                binding.bottomBar.setCurrentItem(0);

                //设置请求访问
                mHttpRequest.RegistHandler(mhttpHandler);
                // Both request objects get SetDialog(false); the chain relies on the single
                // loading dialog shown above.
                mHttpRequest.SetDialog(false);

                mHttpRequestJson.RegistHandler(mhttpHandler);
                mHttpRequestJson.SetDialog(false);

                //获取用户数据
                PosTradingApplication.refreshUserInfo(ThisActivity, MainActivity.this, false);
            }
        }, 1);

    }

    @Override
    public void operation() {
        // Entry point of the request chain; every later request is fired from a handler branch.
        queryPosCardData();
    }

    ///////////////// MainActviity ///////////////////////

    @Override
    public void onTabSelected(int i) {
        binding.mainVerpager.setCurrentItem(i);
    }

    @Override
    public void onTabUnselected(int i) {

    }

    @Override
    public void onTabReselected(int i) {

    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        binding.bottomBar.setCurrentItem(i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    ///////////////// MainActviity ///////////////////////

    ///////////////// Private Function /////////////////////////

    /**
     * 蓝牙盒子数据查询
     */
    private void queryPosCardData() {
        //查询盒子本地信息数据
        CardPointInfoBean cardBeanNow = PosTradingApplication.posCardBean();
        Utils.LogDD(TAG, "本地蓝牙参数==" + cardBeanNow);

        //本地无数据时从服务器查询
        if (cardBeanNow == null) {
            // With no local box data the server is queried. Its response (case 328) saves data and
            // then calls queryNotice, so both branches continue at the notice step.
            HttpInterfaceMethod.getInstance().bluetoochQuery(mHttpRequest, getResources().getString(R.string.signKey));
        } else {
            queryNotice();
        }
    }

    /**
     * 公告查询
     */
    private void queryNotice() {
        // Cleared before the request so that a failed or empty response leaves no stale notices
        // behind.
        PosTradingApplication.spfUtils.setSpfString("noticeData", "");

        HttpInterfaceMethod.getInstance().noticeGet(mHttpRequest);
    }

    /**
     * 白皮书查询
     */
    private void queryDoc() {
        // Cleared before the request for the same reason; case 280 writes it only when docs are
        // present.
        PosTradingApplication.spfUtils.setSpfString("docData", "");

        HttpInterfaceMethod.getInstance().docGet(mHttpRequest, getResources().getString(R.string.organizationId));
    }

    /**
     * Banner查询
     */
    private void queryBanner() {
        // Sent on the JSON request object, so the response arrives as case 4422 with the raw body.
        HttpInterfaceMethod.getInstance().bannerGet(mHttpRequestJson, 0);
    }

    ///////////////// Private Function /////////////////////////

    ///////////////// Logic ///////////////////

    /**
     * 数据按modify排序并保存
     */
    private void detailPosDataSave(List<PosCardDataQueryBean.ModelListBean> ModelListBeans) {
        Utils.LogDD(TAG, "未移除前=" + GsonCustom.Instant().toJson(ModelListBeans));

        //移除macIsNull
        for (int i = 0; i < ModelListBeans.size(); i++) {
            // Entries with an empty Bluetooth MAC are dropped; i-- rechecks the index that the
            // next element shifted into. Example: [A(empty), B] removes A, i becomes -1, then 0,
            // and B is checked.
            if (Utils.isEmpty(ModelListBeans.get(i).getBlue_tooth_mac())) {
                ModelListBeans.remove(i);
                i--;
            }
        }
        Utils.LogDD(TAG, "移除后未排序=" + GsonCustom.Instant().toJson(ModelListBeans));
        if (ModelListBeans.size() > 1) {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Exchange sort, newest first: a swap happens when item i is earlier than item j.
            // Example: 10:00, 12:00, 11:00 becomes 12:00, 10:00, 11:00 on i=0, then 12:00, 11:00,
            // 10:00 on i=1.
            for (int i = 0; i < ModelListBeans.size() - 1; i++) {
                for (int j = i + 1; j < ModelListBeans.size(); j++) {
                    // A fresh ParsePosition is needed for each parse because parse advances the
                    // index it is given.
                    ParsePosition pos1 = new ParsePosition(0);
                    ParsePosition pos2 = new ParsePosition(0);
                    // Uses gmt_modified, falling back to gmt_create when modified is empty, in the
                    // pattern yyyy-MM-dd HH:mm:ss.
                    Date i_dt1 = df.parse(Utils.isEmpty(ModelListBeans.get(i).getGmt_modified()) ? ModelListBeans.get(i).getGmt_create() : ModelListBeans.get(i).getGmt_modified(), pos1);
                    Date i_dt2 = df.parse(Utils.isEmpty(ModelListBeans.get(j).getGmt_modified()) ? ModelListBeans.get(j).getGmt_create() : ModelListBeans.get(j).getGmt_modified(), pos2);
                    if (i_dt1.before(i_dt2)) {
                        PosCardDataQueryBean.ModelListBean t = ModelListBeans.get(i);
                        ModelListBeans.set(i, ModelListBeans.get(j));
                        ModelListBeans.set(j, t);
                    }
                }
            }
            Utils.LogDD(TAG, "已排序=" + GsonCustom.Instant().toJson(ModelListBeans));
        }

        // Only the newest entry is saved locally; if every entry was removed for a missing MAC,
        // nothing is saved.
        if (ModelListBeans.size() > 0) {
            PosTradingApplication.savePosCardLocal(ModelListBeans.get(0).getTerm_id(),
                    ModelListBeans.get(0).getTerm_mac(),
                    ModelListBeans.get(0).getQdcrm_user_id(),
                    ModelListBeans.get(0).getBlue_tooth_name(),
                    ModelListBeans.get(0).getBlue_tooth_mac(),
                    ModelListBeans.get(0).getTerm_pos_no());
        }
    }

    ///////////////// Logic ///////////////////

    /**
     * 设置页面返回之间时间
     */
    private long timeLast;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Two back presses within 2000 ms exit. Example: a press at t shows the toast and
            // stores t; a press at t+1500 exits; a press at t+2500 would show the toast again.
            if (System.currentTimeMillis() - timeLast > 2000) {
                timeLast = System.currentTimeMillis();
                Utils.Toast("再按一次即可退出", ThisActivity);
            } else {
                ActivityManagers.getInstance().AppExit(ThisActivity);
                finish();
            }
            // Back is always consumed here, so the system never finishes the activity on a single
            // press.
            return true;
        }
        // Only the back key is consumed here; other keys reach the default handling.
        return super.onKeyDown(keyCode, event);
    }

    ///////////////// 处理网络访问 ///////////////////
    private httpHandler mhttpHandler;

    /**
     * Filled by case 4423; until then it stays 0 for the share link and the ad request.
     */
    private int userId;

    private String linkStr;

    /**
     * Each branch parses its response and starts the next query. The order is 328 (box), 279
     * (notice), 280 (doc), 4422 (banner), 4423 (user id), 4464 (tab ad).
     */
    private class httpHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 280://白皮书
                    Utils.LogDD(TAG, "DOC_GET");
                    // isSuccessMap yields a map or null. On null nothing is stored, but the chain
                    // still moves on to the banner query.
                    Map<String, Object> docGetMap = HttpInterfaceMethod.getInstance().isSuccessMap(HttpMethod.DOC_GET, msg.obj.toString(), false, ThisActivity);

                    if (docGetMap != null) {
                        DocGetBean docGetBean = GsonCustom.Gson(ThisActivity, GsonCustom.Instant().toJson(docGetMap), DocGetBean.class);
                        if (docGetBean != null) {
                            if (docGetBean.getDocs() != null && docGetBean.getDocs().size() != 0) {
                                PosTradingApplication.spfUtils.setSpfString("docData", GsonCustom.Instant().toJson(docGetBean.getDocs()));

                            }
                        }
                    }
                    queryBanner();
                    break;
                case 279://公告
                    Utils.LogDD(TAG, "NOTICE_GET");
                    Map<String, Object> noticeGetMap = HttpInterfaceMethod.getInstance().isSuccessMap(HttpMethod.NOTICE_GET, msg.obj.toString(), false, ThisActivity);

                    if (noticeGetMap != null) {
                        NoticeGetBean noticeGetBean = GsonCustom.Gson(ThisActivity, GsonCustom.Instant().toJson(noticeGetMap), NoticeGetBean.class);
                        if (noticeGetBean != null) {
                            if (noticeGetBean.getNotices() != null && noticeGetBean.getNotices().size() != 0) {
                                PosTradingApplication.spfUtils.setSpfString("noticeData", GsonCustom.Instant().toJson(noticeGetBean.getNotices()));
                                // The notice display is triggered only when at least one notice
                                // was stored.
                                posTradingUtils.noticeShow(ThisActivity, "0");
                            }
                        }
                    }
                    queryDoc();
                    break;
                case 328://盒子查询
                    Utils.LogDD(TAG, "BLUETOOCH_INFO_QUERY");
                    Map<String, Object> bluetoochInfoQueryMap = HttpInterfaceMethod.getInstance().isSuccessMap(HttpMethod.BLUETOOCH_INFO_QUERY, msg.obj.toString(), false, ThisActivity);

                    if (bluetoochInfoQueryMap != null) {
                        PosCardDataQueryBean modelBean = GsonCustom.Gson(ThisActivity, GsonCustom.Instant().toJson(bluetoochInfoQueryMap), PosCardDataQueryBean.class);
                        if (modelBean != null && modelBean.getModel_list() != null && modelBean.getModel_list().size() != 0) {
                            //数据按modify排序并保存
                            detailPosDataSave(modelBean.getModel_list());
                        }
                    }
                    // Runs whether or not the box data was found, so the chain never stops at this
                    // step.
                    queryNotice();
                    break;

                case 4422://ban查询
                    Utils.LogDD(TAG, "BANNER");
                    // Unlike the branches above, the banner body is parsed directly and validated
                    // through isStatusCode.
                    BannerHomeBean bannerBean = GsonCustom.Gson(ThisActivity, msg.obj.toString(), BannerHomeBean.class);
                    if (bannerBean != null && HttpInterfaceMethod.getInstance().isStatusCode(bannerBean.getStatusCode())) {
                        if (fragmentHome != null)
                            fragmentHome.bannerConfig(bannerBean.getData());
                    }

                    //查询用户id
                    HttpInterfaceMethod.getInstance().melneniaUserIdGet(mHttpRequestJson, PosTradingApplication.spfUtils.getSpfString("loginName"));

                    // The loading dialog ends here, so the user id and tab-ad steps run without
                    // it.
                    Utils.CancelLoadingDialog();
                    break;

                case 4423://查询user_id
                    MelneNiaUserIdBean melneNiaUserIdBean = GsonCustom.Gson(MainActivity.this, msg.obj.toString(), MelneNiaUserIdBean.class);
                    // If parsing or the status check fails, the chain ends here and no tab ad is
                    // requested.
                    if (melneNiaUserIdBean != null && HttpInterfaceMethod.getInstance().isStatusCode(melneNiaUserIdBean.getStatusCode())) {
                        userId = melneNiaUserIdBean.getData().getUserId();
                        PosTradingApplication.spfUtils.setSpfString("USER_ID", String.valueOf(userId));

                        HttpInterfaceMethod.getInstance().getTabAd(mHttpRequest, 128);
                    }
                    break;
                case 4464://查询ad中心Tab入口
                    TabAdBean tabAdBean = GsonCustom.Gson(MainActivity.this, msg.obj.toString(), TabAdBean.class);

                    if (tabAdBean != null && tabAdBean.getData() != null) {
                        String link = tabAdBean.getData().getLink();
                        String telPhone = PosTradingApplication.spfUtils.getSpfString("loginName");

                        link = link + "?phoneNumber=" + telPhone + "&userId=" + posTradingUtils.userIdRsa(userId);
                        // The share button combines this link with userId through H5UrlDetail when
                        // tapped.
                        linkStr = tabAdBean.getData().getLink();

                        String imgUrl = tabAdBean.getData().getUrl();
                        //成功时图片
                        Glide.with(MainActivity.this).load(imgUrl).into(binding.shareActive);
                    }
                    break;
                case 819:
                    // This branch only logs and dismisses the dialog; no further request is sent
                    // from it.
                    Utils.LogDD(TAG, "VISIT_FAIL");
                    Utils.CancelLoadingDialog();
                    break;
            }
        }
    }

}
