// Stand-in for chaychan's BottomBarLayout library (com.chaychan.library.BottomBarLayout), not served by any registry:
// a row of BottomBarItem children tied to a ViewPager. A click on item i shows page i; a page change selects its item.
package com.chaychan.library;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class BottomBarLayout extends LinearLayout {
    private ViewPager mViewPager;

    public BottomBarLayout(Context context) {
        super(context);
    }

    public BottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private List<BottomBarItem> items() {
        List<BottomBarItem> items = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof BottomBarItem) items.add((BottomBarItem) getChildAt(i));
        }
        return items;
    }

    /**
     * Accepts any number of items. The library instead throws IllegalArgumentException when the
     * child count differs from the pager adapter's page count.
     */
    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        List<BottomBarItem> items = items();
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            items.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentItem(position);
                }
            });
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setCurrentItem(position);
            }
        });
    }

    public void setCurrentItem(int position) {
        List<BottomBarItem> items = items();
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setSelected(i == position);
        }
        if (mViewPager != null && mViewPager.getCurrentItem() != position) {
            mViewPager.setCurrentItem(position, false);
        }
    }

    public BottomBarItem getBottomItem(int position) {
        return items().get(position);
    }
}
