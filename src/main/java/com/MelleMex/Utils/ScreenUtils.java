/*
 * Reads the default display of an activity's window and its metrics.
 */
package com.MelleMex.Utils;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;

/**
 * 描述：屏幕<br/>
 */
public class ScreenUtils {

    private static class ScreenUtilsHoler {
        private static ScreenUtils INSTANCE = new ScreenUtils();
    }

    public static ScreenUtils getInstance() {
        return ScreenUtilsHoler.INSTANCE;
    }

    public Display DefaultDisplay(Activity activity) {
        return activity.getWindowManager().getDefaultDisplay();
    }

    /**
     * Returns a new DisplayMetrics on each call, filled from the default display.
     */
    public DisplayMetrics DisplayMetrics(Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        DefaultDisplay(activity).getMetrics(displayMetrics);
        return displayMetrics;
    }
}
