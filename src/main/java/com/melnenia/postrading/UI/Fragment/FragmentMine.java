/*
 * Builds the "mine" tab: a title bar, a header with the member's avatar, masked name and login
 * name, five fixed action views and a vertical list of five menu entries. The first visible hint
 * installs pull-to-refresh and the list once; every visible hint, and every resume while visible,
 * redraws the header from PosTradingApplication.userInfo(). Pulling to refresh asks the
 * application to reload user info and redraws the header in the callback. Clicks open activities,
 * most of them only after isVerify, isPosCard and isBindDebitCard checks that run left to right
 * and stop at the first failure.
 */
package com.melnenia.postrading.UI.Fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.MelleMex.Utils.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnenia.postrading.Listener.UserInfoListener;
import com.melnenia.postrading.Model.Http.UserInfoBean;
import com.melnenia.postrading.PosTradingApplication;
import com.melnenia.postrading.R;
import com.melnenia.postrading.UI.Activity.AboutUsActivity;
import com.melnenia.postrading.UI.Activity.BillsActivity;
import com.melnenia.postrading.UI.Activity.CustomerServiceActivity;
import com.melnenia.postrading.UI.Activity.DebitCardAcivity;
import com.melnenia.postrading.UI.Activity.DebitCardUpdateAcctivity;
import com.melnenia.postrading.UI.Activity.PosIsBindingActivity;
import com.melnenia.postrading.UI.Activity.QuickPayCreditManageActivity;
import com.melnenia.postrading.UI.Activity.RateActivity;
import com.melnenia.postrading.UI.Activity.UpdataPasswordActivity;
import com.melnenia.postrading.databinding.FragmentMineBinding;
import com.melnenia.postrading.posTradingActivity;
import com.melnenia.postrading.posTradingFragment;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class FragmentMine extends posTradingFragment implements View.OnClickListener {

    /**
     * Created in onCreateView; every other method reaches its views through it, so they rely on
     * the view having been inflated first.
     */
    private FragmentMineBinding binding;
    /**
     * isShow records that the one-time list and refresh setup has run; isVisible keeps the last
     * visibility hint so onResume refreshes only while the tab is shown.
     */
    private boolean isShow, isVisible;
    private static final String TAG = "FragmentMine";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mine, container, false);
        initView();
        return binding.getRoot();
    }

    private void initView() {
        binding.mineTitle.TitleLeft.setVisibility(View.GONE);
        binding.mineTitle.TitleTxt.setText(getResources().getString(R.string.mineTitle));
        binding.mineTitle.TitleTxt.setTextColor(getResources().getColor(R.color.White));


        binding.mineLoginOut.setOnClickListener(this);
        binding.mineRate.setOnClickListener(this);
        binding.mineCreditCard.setOnClickListener(this);
        binding.minePos.setOnClickListener(this);
        binding.mineDebitCard.setOnClickListener(this);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Utils.LogDD(TAG, "setUserVisibleHint==" + isVisibleToUser + "===isShow=" + isShow);
        isVisible = isVisibleToUser;
        // The first true hint sets isShow, so the refresh listener and adapter are installed once;
        // later hints skip this block and only redraw the header.
        if (isVisible && !isShow) {
            isShow = true;
            refreshLayoutSet();
            recyclerViewConfig();
        }
        // The header is redrawn on each true hint, including the first one right after setup.
        if (isVisible) {
            dataSet();
        }
    }

    private void refreshLayoutSet() {
        binding.mineSmartRefreshLayout.setEnableRefresh(true);
        binding.mineSmartRefreshLayout.setEnableLoadmore(false);
        binding.mineSmartRefreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        binding.mineSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Passes false as the third argument, where the certification item passes true;
                // finishRefresh(100) ends the refresh animation after a 100 ms delay before the
                // header is redrawn.
                PosTradingApplication.refreshUserInfo(getActivity(), new UserInfoListener() {
                    @Override
                    public void operation() {
                        binding.mineSmartRefreshLayout.finishRefresh(100);
                        dataSet();
                    }
                }, false);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        Utils.LogDD(TAG, "onResume");
        // Redraws the header when coming back to a shown tab, for example after returning from an
        // activity this fragment opened.
        if (isVisible) {
            dataSet();
        }
    }

    private void dataSet() {
        UserInfoBean userInfoBean = PosTradingApplication.userInfo();
        // With no user info or no member, avatar and name keep whatever they showed before; the
        // phone number below is still set.
        if (userInfoBean != null && userInfoBean.getMember() != null) {
            String sex = userInfoBean.getMember().getSex();
            // Only the string "2" selects the girl picture; any other value, null included,
            // selects the boy picture.
            binding.mineHeadImg.setBackgroundResource("2".equals(sex) ? R.mipmap.mine_head_pic_girl : R.mipmap.mine_head_pic_boy);
            String userName = userInfoBean.getMember().getName();
            // An empty name shows the default string; otherwise the name is passed through
            // Utils.HideData with the NAME type before display.
            binding.mineName.setText(Utils.isEmpty(userName) ?
                    getResources().getString(R.string.mineUserNameDefault) : Utils.HideData(Utils.HIDE_DATA_TYPE.NAME, userName));

        }
        // Read from shared preferences under "loginName", so it shows even when no user info is
        // loaded.
        binding.minePhoneNumber.setText(PosTradingApplication.spfUtils.getSpfString("loginName"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mineRate://费率
                startActivity(new Intent(getActivity(), RateActivity.class));
                break;
            case R.id.mineCreditCard://快捷信用卡代还
                // Because of short-circuit &&, isPosCard runs only if isVerify passes, and
                // isBindDebitCard only if both earlier checks pass.
                if (isVerify(getActivity(), true) && PosTradingApplication.isPosCard(getActivity(), true) &&
                        PosTradingApplication.isBindDebitCard(getActivity(), true)) {
                    startActivity(new Intent(getActivity(), QuickPayCreditManageActivity.class));
                }
                break;
            case R.id.mineLoginOut://退出登录
                posTradingActivity.clearLoginStatus(getActivity());
                break;
            case R.id.minePos://绑定POS机
                if (isVerify(getActivity(), true)) {
                    startActivity(new Intent(getActivity(), PosIsBindingActivity.class));
                }
                break;
            case R.id.mineDebitCard://借记卡
                if (isVerify(getActivity(), true) && PosTradingApplication.isPosCard(getActivity(), true)) {
                    // Here the binding check gets false; a bound card opens DebitCardAcivity,
                    // otherwise the update screen opens with extra debitCardConfig set to
                    // "debitCardInsert".
                    if (PosTradingApplication.isBindDebitCard(getActivity(), false)) {
                        startActivity(new Intent(getActivity(), DebitCardAcivity.class));
                    } else {
                        Intent intentDebitCardUpdate = new Intent(getActivity(), DebitCardUpdateAcctivity.class);
                        intentDebitCardUpdate.putExtra("debitCardConfig", "debitCardInsert");
                        startActivity(intentDebitCardUpdate);
                    }
                }
                break;
        }
    }

    private void recyclerViewConfig() {
        // ListConfig and ListPic are parallel: entry i's label and icon share index i, so both
        // lists must keep the same length and order or ListPic.get in convert goes out of bounds.
        List<String> ListConfig = new ArrayList<>();
        ListConfig.clear();
        final List<Integer> ListPic = new ArrayList<>();
        ListPic.clear();
        ListConfig.add(getResources().getString(R.string.mineBills));
        ListConfig.add(getResources().getString(R.string.mineCerification));
        ListConfig.add(getResources().getString(R.string.minePassword));
        ListConfig.add(getResources().getString(R.string.mineOnlineCustomer));
        ListConfig.add(getResources().getString(R.string.mineAboutUs));

        ListPic.add(R.mipmap.mine_bills);
        ListPic.add(R.mipmap.mine_certificaation);
        ListPic.add(R.mipmap.mine_password);
        ListPic.add(R.mipmap.mine_online);
        ListPic.add(R.mipmap.mine_about_us);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.mineRecyclerView.setLayoutManager(linearLayoutManager);
        BaseQuickAdapter<String, BaseViewHolder> baseQuickAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.fragment_mine_item, ListConfig) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.mineItemTxt, item);
                // The icon is picked by the holder's position in the parallel ListPic list.
                helper.setBackgroundRes(R.id.mineItemImg, ListPic.get(helper.getPosition()));
            }
        };

        binding.mineRecyclerView.setAdapter(baseQuickAdapter);

        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Dispatch is by icon resource id, not position, so reordering both lists together
                // keeps each action attached to its entry; two entries sharing one icon would run
                // the same case.
                int intValue = ListPic.get(position);
                switch (intValue) {
                    case R.mipmap.mine_about_us://关于我们
                        startActivity(new Intent(getActivity(), AboutUsActivity.class));
                        break;

                    case R.mipmap.mine_bills://账单
                        if (isVerify(getActivity(), true) && PosTradingApplication.isPosCard(getActivity(), true) &&
                                PosTradingApplication.isBindDebitCard(getActivity(), true)) {
                            startActivity(new Intent(getActivity(), BillsActivity.class));
                        }
                        break;
                    case R.mipmap.mine_certificaation://实名认证
                        // If isVerify passes without prompting, CheckPermission runs at once;
                        // otherwise user info is reloaded (third argument true) and
                        // CheckPermission runs in the callback.
                        if (isVerify(getActivity(), false)) {
                            CheckPermission();
                        } else {
                            PosTradingApplication.refreshUserInfo(getActivity(), new UserInfoListener() {
                                @Override
                                public void operation() {
                                    CheckPermission();
                                }
                            }, true);
                        }
                        break;
                    case R.mipmap.mine_password://修改密码
                        startActivity(new Intent(getActivity(), UpdataPasswordActivity.class));
                        break;
                    case R.mipmap.mine_online://在线客服
                        startActivity(new Intent(getActivity(), CustomerServiceActivity.class));
                        break;
                }
            }
        });
    }
}
