/*
 * Shows a consent popup for the privacy policy over an activity and acts on the user's choice. The
 * prompt is centred and the activity window is dimmed to half alpha until the popup is dismissed.
 * The message is built from five string resources with the app name inserted twice, and its middle
 * part is coloured. Tapping the text opens the policy URL in the in-app web page. Cancel finishes
 * the activity and ends the process, while confirm dismisses the popup and then calls the caller's
 * callback.
 */
package com.MelleMex.Utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.MelleMex.H5.H5Activity;
import com.MelleMex.R;

/**
 * 描述：隐私协议<br/>
 */
public class PricacyUtils {

    /**
     * 描述：调起隐私协议<br/>
     *
     * @param appName                 应用名称
     * @param url                     隐私政策链接地址
     * @param layout                  actity布局
     * @param onclickConfirmInterface
     */
    public static void privacyShow(final Activity activity, String appName, final String url, final int layout, final onclickConfirm onclickConfirmInterface) {
        // The layout is inflated with a null parent, and the popup wraps to the size of that
        // content.
        final View contentView = activity.getLayoutInflater().inflate(R.layout.activity_start_privacy, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.AnimationShowHide);
        // This turns off the focus that the constructor's true argument enabled; with outside
        // touches also off, tapping outside does not dismiss the popup.
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        // Colour 0 is fully transparent, so only the inflated layout's own background is visible.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        // The window is dimmed to 0.5 right after showing and set back to 1 by the dismiss
        // listener, so both buttons, which call dismiss, undo the dimming.
        backgroundAlpha(activity, 0.5f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(activity, 1f);
            }
        });

        // The text is privacy1 + appName + privacy2 + privacy3 + appName + privacy4 + privacy5.
        // The span starts at the length of the first three pieces and ends at the length of the
        // first six, so privacy3 + appName + privacy4 is coloured blue. For example, pieces of
        // lengths 5, 3, 4, 6, 3 and 2 give a span over characters 12 to 23.
        SpannableString spannableString = new SpannableString(activity.getResources().getString(R.string.privacy1) + appName + activity.getResources().getString(R.string.privacy2)
                + activity.getResources().getString(R.string.privacy3) + appName + activity.getResources().getString(R.string.privacy4)
                + activity.getResources().getString(R.string.privacy5));
        // The end offset is exclusive, and with INCLUSIVE_EXCLUSIVE, text inserted at the span's
        // start joins it but text inserted at its end does not.
        spannableString.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.blue)),
                (activity.getResources().getString(R.string.privacy1) + appName + activity.getResources().getString(R.string.privacy2)).length(),
                (activity.getResources().getString(R.string.privacy1) + appName + activity.getResources().getString(R.string.privacy2)
                        + activity.getResources().getString(R.string.privacy3) + appName + activity.getResources().getString(R.string.privacy4)).length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        TextView privacyContent = (TextView) contentView.findViewById(R.id.privacyContent);
        privacyContent.setText(spannableString);
        // The whole text view is the click target, not just the blue part; the title is passed to
        // H5Activity through a static call before the page is launched.
        privacyContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                H5Activity.setTitle(activity.getResources().getString(R.string.privacyTitle));
                Utils.toH5Page(activity, url, layout);
            }
        });

        Button privacyCacel = (Button) contentView.findViewById(R.id.privacyCacel);
        privacyCacel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismiss runs first, so the window alpha is restored; then the activity is
                // finished and System.exit(0) ends the whole process.
                popupWindow.dismiss();
                activity.finish();
                System.exit(0);
            }
        });
        Button privacyConfirm = (Button) contentView.findViewById(R.id.privacyConfirm);
        privacyConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback is optional; when it is null, confirm only dismisses the popup.
                popupWindow.dismiss();
                if (onclickConfirmInterface != null)
                    onclickConfirmInterface.onclick();
            }
        });
    }

    /**
     * 描述：确定<br/>
     */
    public interface onclickConfirm {
        /**
         * Implemented by callers to continue after the user accepts.
         */
        void onclick();
    }

    /**
     * 描述：背景透明度<br/>
     */
    private static void backgroundAlpha(Activity mActivity, float bgAlpha) {
        // The window's layout params are read, changed and written back with setAttributes,
        // because changing the fetched object alone is not applied to the window.
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        mActivity.getWindow().setAttributes(lp);
    }

}
