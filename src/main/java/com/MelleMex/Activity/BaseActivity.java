/*
 * Base activity that subclasses extend by implementing InitView, which onCreate calls after
 * storing the activity reference and before the status bar is coloured black. Every touch passes
 * through dispatchTouchEvent: the press point is recorded on down, and the release point is
 * compared with it on up. Subclasses can override two hooks, both off by default, to hide the
 * keyboard on a tap and to close the activity with a rightward swipe. getResources pins the font
 * scale to 1.0 so the system font size setting does not resize text.
 */
package com.MelleMex.Activity;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;

import com.MelleMex.R;
import com.MelleMex.StatusBar.StatusBarUtil;
import com.MelleMex.Utils.ScreenUtils;
import com.MelleMex.Utils.Utils;

public abstract class BaseActivity extends AppCompatActivity
{
    public Activity ThisActivity;
    float downX, downY;

    protected abstract void InitView();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ThisActivity = this;
        // ThisActivity is assigned first so InitView and setStatusBar can use it.
        InitView();

        setStatusBar();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent paramMotionEvent)
    {
        int action = paramMotionEvent.getAction();
        switch (action)
        {
            case MotionEvent.ACTION_DOWN:
                // Kept in fields because the matching ACTION_UP arrives in a later call and needs
                // these to measure the swipe.
                downX = paramMotionEvent.getX();
                downY = paramMotionEvent.getY();

                if (isClickHideKeyboard()) Utils.hideKeyboard(paramMotionEvent, getCurrentFocus(), ThisActivity);
                break;
            case MotionEvent.ACTION_UP:
                float upX = paramMotionEvent.getX();
                float upY = paramMotionEvent.getY();
                if (isSlideBack())
                {
                    // A swipe to the right over a quarter of the screen width, staying roughly horizontal, closes the activity
                    int activityLength = ScreenUtils.getInstance().DefaultDisplay(ThisActivity).getWidth()/4;
                    // Integer division of the display width; on a 1080 px wide screen the swipe
                    // must exceed 270 px horizontally and drift less than 90 px vertically.
                    int sideLength = ScreenUtils.getInstance().DefaultDisplay(ThisActivity).getWidth()/12;
                    if ((upX - downX) > activityLength && Math.abs(upY - downY) < sideLength)
                    {
                        finish();
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
            default:
        }

        // The event is always passed on, so neither the keyboard hiding nor the swipe check
        // consumes the touch.
        return super.dispatchTouchEvent(paramMotionEvent);
    }

    @Override
    public Resources getResources()
    {
        Resources res = super.getResources();
        if (res != null)
        {
            // The configuration is changed in place and then applied with updateConfiguration, so
            // later calls see 1.0 and skip this block.
            if (res.getConfiguration().fontScale != 1.0f)
            {
                Configuration newConfig = res.getConfiguration();
                newConfig.fontScale = 1.0f;
                res.updateConfiguration(newConfig, res.getDisplayMetrics());
            }
        }
        return res;
    }

    protected boolean isClickHideKeyboard()
    {
        return false;
    }

    protected boolean isSlideBack()
    {
        return false;
    }

    protected void setStatusBar()
    {
        StatusBarUtil.getInstance()
                .setColor(ThisActivity,getResources().getColor(R.color.Black), 0);
    }
}
