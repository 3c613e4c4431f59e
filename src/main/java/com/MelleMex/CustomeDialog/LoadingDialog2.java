/*
 * Keeps one shared loading dialog in static fields so any code with a Context can show or hide it
 * without holding a reference. The show overloads fill in defaults and pass the text, text colour
 * and background into statics, which createDialog reads when it builds the dialog on the first
 * show. cacel stops the frame animation, cancels or dismisses the dialog and clears the
 * references, so the next show builds a fresh dialog.
 */
package com.MelleMex.CustomeDialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.MelleMex.R;
import com.MelleMex.Utils.Utils;

public class LoadingDialog2 extends Dialog
{
    private static LoadingDialog loadingDialog = null ;

    private static AnimationDrawable animationDrawable;

    private static Context mContext;
    private static String txtStr;
    private static int txtColor;
    private static int drawable_2;

    public LoadingDialog2(Context context, int themeResId)
    {
        super(context, themeResId);
    }

    public LoadingDialog2(Context context)
    {
        super(context);
    }

    public static void show(Context context)
    {
        show(context, false, "", R.color.White, -1);
    }

    public static void show(Context context, boolean isCancel)
    {
        show(context, isCancel, "", R.color.White, -1);
    }

    public static void show(Context context, boolean isCancel, String txt)
    {
        show(context, isCancel, txt, R.color.White, -1);
    }

    public static void show(Context context, boolean isCancel, String txt, int txtColor)
    {
        show(context, isCancel, txt, txtColor, -1);
    }

    public static void show(Context context, boolean isCancel, String txt, int txtColor, int drawable)
    {
        if (context == null) return ;
        mContext = context ;
        txtStr = txt ;
        LoadingDialog2.txtColor = txtColor ;
        // Passing -1 selects the default rounded background; the shorter overloads always pass -1.
        drawable_2 = (-1 == drawable)?R.drawable.loading_bg_conners_6:drawable;

        // The statics are already updated, but nothing is shown for an activity that is closing.
        if(Utils.scanForActivity(context).isFinishing()) return;
        // An existing dialog is reused as is, so new text, colour or cancelable values apply only
        // when the dialog is rebuilt.
        if (null == loadingDialog) createDialog(context, isCancel);

        if (null != animationDrawable)
            animationDrawable.start();

        if(!loadingDialog.isShowing())
            loadingDialog.show() ;

    }

    public static void cacel()
    {
        // A null context means no show is pending, so there is nothing to close.
        if (mContext == null) return;
        // For a closing activity the dialog is dismissed and dropped without stopping the
        // animation.
        if (Utils.scanForActivity(mContext).isFinishing())
        {
            if (null != loadingDialog && loadingDialog.isShowing())
                loadingDialog.dismiss();
            loadingDialog = null;
            mContext = null;
            return;
        }
        if (null != animationDrawable)
            animationDrawable.stop();

        // If the dialog exists but is not showing, it is kept and reused by the next show.
        if (null != loadingDialog && loadingDialog.isShowing())
        {
            loadingDialog.cancel();
            loadingDialog = null;
        }
        mContext = null;
    }

    /**
     * The iscenter argument receives isCancel and controls only whether Back can cancel the
     * dialog.
     */
    private static void createDialog(Context context, boolean iscenter)
    {
        loadingDialog = new LoadingDialog(context, R.style.LoadingDialogStyle);
        loadingDialog.setContentView(R.layout.loading_dialog_2);
        LayoutParams attributes = loadingDialog.getWindow().getAttributes();
        attributes.gravity = Gravity.CENTER;
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(iscenter);

        ImageView imageView = (ImageView) loadingDialog.findViewById(R.id.loading2ImageView);
        // The image's background in the layout must be an AnimationDrawable, or this cast fails.
        animationDrawable = (AnimationDrawable) imageView.getBackground();

        TextView txtView = (TextView) loadingDialog.findViewById(R.id.loading2Txt);
        txtView.setText(Utils.isEmpty(txtStr) ? "" : txtStr);
        // txtColor is a colour resource id, resolved through the context stored by show.
        txtView.setTextColor(mContext.getResources().getColor(txtColor));
        // Empty text hides the label so only the spinner is shown.
        txtView.setVisibility(Utils.isEmpty(txtStr) ? View.GONE : View.VISIBLE);

        RelativeLayout layout_2 = (RelativeLayout) loadingDialog.findViewById(R.id.loading2Layout);
        layout_2.setBackgroundResource(drawable_2);
    }
}
