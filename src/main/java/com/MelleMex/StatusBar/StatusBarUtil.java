/*
 * Sets an activity's status bar to a colour darkened by an alpha amount, through one shared
 * instance.
 */
package com.MelleMex.StatusBar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

/**
 * 描述：状态栏<br/>
 */
public class StatusBarUtil {

    private static class StatusBarUtilHoler {
        private static StatusBarUtil INSTANCE = new StatusBarUtil();
    }

    public static StatusBarUtil getInstance() {
        return StatusBarUtilHoler.INSTANCE;
    }

    /**
     * 设置状态栏颜色<br/>
     * Needs Android 5.0; older systems keep their own status bar.
     *
     * @param color 颜色值
     * @param alpha 0-255, darkens the colour: 0 keeps it, 255 makes it black
     */
    public void setColor(Activity activity, int color, int alpha) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            return;
        Window window = activity.getWindow();
        // Lollipop draws a status bar colour only when the window draws system bar backgrounds and
        // is not translucent, hence both flag changes.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusColor(color, alpha));
    }

    private int statusColor(int color, int alpha) {
        // Each channel is scaled by 1 - alpha/255 and rounded; e.g. red 200 with alpha 51 gives
        // 200 * 0.8 = 160. The result is always opaque.
        float a = 1 - alpha / 255f;
        int red = (int) (Color.red(color) * a + 0.5);
        int green = (int) (Color.green(color) * a + 0.5);
        int blue = (int) (Color.blue(color) * a + 0.5);
        return Color.rgb(red, green, blue);
    }
}
