/*
 * Builder-style wrapper that configures a PopupWindow over an activity and shows it. The setters
 * store size, animation, dismissal, dimming and one of three placement modes in fields, returning
 * this for chaining. popuwindowView(int) then inflates the layout, builds the window from those
 * fields, shows it and returns the inflated view for the caller to fill. While the popup is shown,
 * the activity window is dimmed to half alpha; on dismiss the alpha is restored and the optional
 * DissListener runs. Settings must be made before the show call, because they are read only there.
 */
package com.MelleMex.Utils;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.MelleMex.R;

public class popuwindowView {
    private android.widget.PopupWindow popWindow;
    private Activity mActivity;
    /**
     * -1 is ViewGroup.LayoutParams.MATCH_PARENT, so without setWidthAndHeight both dimensions
     * default to match-parent.
     */
    private int width = -1;
    private int height = -1;
    /**
     * -1 means R.style.AnimationBottomFade is used.
     */
    private int style_2 = -1;
    /**
     * Stays -1 until a placement setter runs; with -1, or mode 3 without an anchor,
     * popuwindowView(int) builds the window but never shows it.
     */
    private int showType = -1;// 1-底部模式 2-顶部模式 3-自设定模式
    private View showTypeView = null;
    private int gravity = -1;
    /**
     * Controls both focusable and outside-touchable; setCacelClose turns it off so that outside
     * taps no longer dismiss the popup.
     */
    private boolean isFouablle = true;
    private boolean isSBackgroundAlpha = true;
    public DissListener dissListener;
    /**
     * Used only in mode 3, and set by the LOCATION overload of setAtLocation.
     */
    private LOCATION locationEnum;

    public enum LOCATION {
        CENTER,//中间
        TOP_CENTER,//上方
        BOTTOM_CENTER//下方
    }

    public popuwindowView(Activity mActivity) {
        super();
        this.mActivity = mActivity;
    }

    /**
     * 背景透明度<br/>
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        mActivity.getWindow().setAttributes(lp);
    }

    /**
     * Dismisses only a window that exists and is showing, so calling it before any show, or twice,
     * does nothing.
     */
    public void cacel() {
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
        }
    }

    /**
     * Null until popuwindowView(int) has run.
     */
    public PopupWindow getInstance() {
        return popWindow;
    }

    /**
     * popwindoe是否显示<br/>
     *
     * @return
     */
    public boolean isShow() {
        return popWindow != null && popWindow.isShowing();
    }

    /**
     * popDialog显示<br/>
     *
     * @param addView
     * @return
     */
    public View popuwindowView(int addView) {
        View popView = mActivity.getLayoutInflater().inflate(addView, null);
        // Each call builds a new window and stores it in the field; the true argument makes it
        // focusable, and isFouablle below may change that.
        popWindow = new PopupWindow(popView, width, height, true);
        popWindow.setAnimationStyle(style_2 == -1 ? R.style.AnimationBottomFade : style_2);
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setFocusable(isFouablle);//点击空白区域，是否取消弹出框
        popWindow.setOutsideTouchable(isFouablle);
        if (showType == 1) {
            // Falls back to the activity's window as the anchor, with bottom-centre gravity by
            // default.
            popWindow.showAtLocation(showTypeView == null ? mActivity.getWindow().getDecorView() : showTypeView, gravity == -1 ? Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL : gravity, 0, 0);
        } else if (showType == 2) {
            // Top mode anchors the popup below showTypeView and falls back to the popup's own
            // inflated view when no anchor is set.
            popWindow.showAsDropDown(showTypeView == null ? popView : showTypeView);
        } else if (showType == 3 && showTypeView != null) {
            // Measured without limits, because the view is not laid out yet, to get the natural
            // size used for centring; these locals hide the width and height fields.
            popView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int width = popView.getMeasuredWidth();
            int height = popView.getMeasuredHeight();
            int[] location = new int[2];
            showTypeView.getLocationOnScreen(location);
            // The x position centres the popup on the anchor: left + anchorWidth/2 - popupWidth/2.
            // For an anchor at (100, 400) sized 200×50 and a popup sized 120×60, x = 140, and y is
            // 340 above, 450 below or 395 centred.
            if (locationEnum.equals(LOCATION.TOP_CENTER))
                popWindow.showAtLocation(showTypeView, Gravity.NO_GRAVITY, location[0]+showTypeView.getWidth()/2-width / 2, location[1]  - height);
            else if(locationEnum.equals(LOCATION.BOTTOM_CENTER))
                popWindow.showAtLocation(showTypeView, Gravity.NO_GRAVITY, location[0]+showTypeView.getWidth()/2-width / 2, location[1] + showTypeView.getHeight());
            else if(locationEnum.equals(LOCATION.CENTER))
                popWindow.showAtLocation(showTypeView, Gravity.NO_GRAVITY, location[0]+showTypeView.getWidth()/2-width / 2, location[1] + showTypeView.getHeight()/2  - height/2);
         }

        // Dims only when the popup is actually showing, so an unset mode does not leave the
        // activity dimmed with no window to undo it.
        if (isSBackgroundAlpha && popWindow.isShowing())
            backgroundAlpha(0.5f);
        // The caller's listener runs first, and then full alpha is restored if dimming is on.
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                if (dissListener != null)
                    dissListener.Listener();
                if (isSBackgroundAlpha)
                    backgroundAlpha(1.0f);
            }
        });
        // Returned so the caller can find child views and wire them up.
        return popView;
    }

    /**
     * 顶部模式<br/>
     * <p/>
     *
     * @param showTypeView 以下面view的左边，添加dialog<br/>
     */
    public popuwindowView setAsDropDown(View showTypeView) {
        // Mode 2: the popup drops down below the anchor.
        this.showType = 2;
        this.showTypeView = showTypeView;
        return this;
    }

    /**
     * 底部模式<br/>
     *
     * @param showTypeView 以showTypeView为参照<br/>
     * @param gravity      {@link android.view.Gravity}
     */
    public popuwindowView setAtLocation(View showTypeView, int gravity) {
        // Mode 1: a gravity of -1 falls back to bottom, centred horizontally.
        this.showType = 1;
        this.showTypeView = showTypeView;
        this.gravity = gravity;
        return this;
    }

    /**
     * 自设定模式<br/>
     *
     * @param showTypeView 以showTypeView为参照<br/>
     * @param locationEnum    LOCATION
     */
    public popuwindowView setAtLocation(View showTypeView,LOCATION locationEnum) {
        // Mode 3: with a null anchor nothing is shown; the location picks one of the three offsets
        // computed in popuwindowView(int).
        this.showType = 3;
        this.showTypeView = showTypeView;
        this.locationEnum = locationEnum;
        return this;
    }

    /**
     * 关闭背景透明度<br/>
     */
    public popuwindowView setBackgroundAlphaClose() {
        // Turns off both the half-alpha dimming on show and the restore on dismiss.
        this.isSBackgroundAlpha = false;
        return this;
    }

    /**
     * 关闭取消窗口<br/>
     * <p/>
     */
    public popuwindowView setCacelClose() {
        this.isFouablle = false;
        return this;
    }

    /**
     * Not chained; the field is read when the popup is dismissed, so the listener can be set even
     * after showing.
     */
    public void setDissListener(DissListener mDissListener) {
        this.dissListener = mDissListener;
    }

    /**
     * 动画<br/>
     *
     * @param style
     * @return
     */
    public popuwindowView setStyle(int style) {
        this.style_2 = style;
        return this;
    }

    /**
     * dialog宽，高<br/>
     *
     * @param width   宽<br/>
     * @param height  高<br/>
     * @return
     */
    public popuwindowView setWidthAndHeight(int width, int height) {
        // Takes pixel sizes or the LayoutParams constants; only the next popuwindowView(int) call
        // uses them.
        this.width = width;
        this.height = height;
        return this;
    }

    /**
     * Called by the dismiss listener before the background alpha is restored.
     */
    public static interface DissListener {
        void Listener();
    }


}
