/*
 * Collects a title, a message, up to two buttons with colours and listeners, and cancel rules,
 * then builds a platform AlertDialog from them in show(). Each setter returns the same object so
 * calls chain. Nothing appears until show(), and each call to it builds a fresh dialog from the
 * current settings.
 */
package com.MelleMex.AlertDialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

/**
 * 描述：提示框<br/>
 * Chain the setters, then show(). The confirm button is the positive button and the cancel button the
 * negative one; either closes the dialog, then runs its listener with the button as the view.
 */
public class AlertDialog {

    private Context mContext;
    private String mTitle;
    private String mShowMsg;
    private String confirmName;
    /**
     * -1 means the platform's own text colour is kept; any other value is read as a colour
     * resource id.
     */
    private int confirmColor = -1;
    private View.OnClickListener confirmListener;
    private String cacelName;
    private int cacelColor = -1;
    private View.OnClickListener cacelListener;
    /**
     * Both default to true, so by default the back key and outside taps both close the dialog.
     */
    private boolean backCancel = true;
    private boolean outsideCancel = true;

    public AlertDialog(Context context) {
        this.mContext = context;
    }

    public AlertDialog setTitle(String title) {
        this.mTitle = title;
        return this;
    }

    public AlertDialog setShowMsg(String msg) {
        this.mShowMsg = msg;
        return this;
    }

    /**
     * @param color 颜色资源id
     */
    public AlertDialog setConfirmButton(String name, int color, View.OnClickListener listener) {
        this.confirmName = name;
        this.confirmColor = color;
        this.confirmListener = listener;
        return this;
    }

    public AlertDialog setConfirmButton(String name, View.OnClickListener listener) {
        return setConfirmButton(name, -1, listener);
    }

    /**
     * @param color 颜色资源id
     */
    public AlertDialog setCacelButton(String name, int color, View.OnClickListener listener) {
        this.cacelName = name;
        this.cacelColor = color;
        this.cacelListener = listener;
        return this;
    }

    public AlertDialog setCacelButton(String name, View.OnClickListener listener) {
        return setCacelButton(name, -1, listener);
    }

    /**
     * @param backCancel    返回键是否关闭
     * @param outsideCancel 点击外部是否关闭
     */
    public AlertDialog setCancelable(boolean backCancel, boolean outsideCancel) {
        this.backCancel = backCancel;
        this.outsideCancel = outsideCancel;
        return this;
    }

    public void show() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mContext);
        if (mTitle != null)
            builder.setTitle(mTitle);
        if (mShowMsg != null)
            builder.setMessage(mShowMsg);
        // A button is added only when it has a name; a null name leaves it off even if a listener
        // or colour was set.
        if (confirmName != null)
            builder.setPositiveButton(confirmName, new ButtonClick(confirmListener));
        if (cacelName != null)
            builder.setNegativeButton(cacelName, new ButtonClick(cacelListener));
        builder.setCancelable(backCancel);
        android.app.AlertDialog dialog = builder.create();
        // Outside taps close the dialog only when the back key may as well; e.g.
        // setCancelable(false, true) leaves both off.
        dialog.setCanceledOnTouchOutside(backCancel && outsideCancel);
        dialog.show();

        // Buttons exist only once the dialog is shown, so colours are applied after show(); the
        // name check keeps getButton from being asked for a button that was never added.
        if (confirmName != null && confirmColor != -1)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(mContext.getResources().getColor(confirmColor));
        if (cacelName != null && cacelColor != -1)
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(mContext.getResources().getColor(cacelColor));
    }

    /**
     * Adapts a View.OnClickListener to the dialog's click callback, passing on the Button that was
     * pressed; a null listener leaves only the dialog's own handling.
     */
    private static class ButtonClick implements DialogInterface.OnClickListener {
        private View.OnClickListener listener;

        ButtonClick(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (listener != null) {
                Button button = ((android.app.AlertDialog) dialog).getButton(which);
                listener.onClick(button);
            }
        }
    }
}
