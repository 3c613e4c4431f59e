/*
 * Serves a fixed list of fragments to a ViewPager by position, one page for each list entry.
 */
package com.MelleMex.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 描述：ViewPager + Fragment 适配器<br/>
 */
public class ViewPagerFragmentAadapter extends FragmentPagerAdapter {

    private List<Fragment> mList;

    public ViewPagerFragmentAadapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.mList = list;
    }

    @Override
    public Fragment getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getCount() {
        // A null list reports zero pages, so the pager never asks getItem for a position.
        return mList == null ? 0 : mList.size();
    }
}
