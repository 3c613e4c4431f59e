package com.MelleMex.CustomeDialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.MelleMex.R;
import com.MelleMex.Utils.Utils;

/**
 * 描述：加载框<br/>
 * One loading dialog at a time, shown over the activity behind the given context. A context with no
 * activity behind it (the application) shows nothing.
 */
public class LoadingDialog extends Dialog {

    private static LoadingDialog loadingDialog = null;

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static void show(Context context, boolean isCancel) {
        Activity activity = Utils.scanForActivity(context);
        if (activity == null || activity.isFinishing())
            return;
        if (loadingDialog != null) {
            // Already up over this activity: repeated calls do not stack dialogs.
            if (loadingDialog.isShowing() && Utils.scanForActivity(loadingDialog.getContext()) == activity)
                return;
            cacel();
        }
        loadingDialog = new LoadingDialog(activity, R.style.LoadingDialogStyle);
        loadingDialog.setContentView(R.layout.loading_dialog_2);
        loadingDialog.setCanceledOnTouchOutside(false);
        // The flag only controls the back key.
        loadingDialog.setCancelable(isCancel);
        ImageView imageView = (ImageView) loadingDialog.findViewById(R.id.loading2ImageView);
        ((AnimationDrawable) imageView.getBackground()).start();
        loadingDialog.show();
    }

    public static void cacel() {
        if (loadingDialog == null)
            return;
        ImageView imageView = (ImageView) loadingDialog.findViewById(R.id.loading2ImageView);
        ((AnimationDrawable) imageView.getBackground()).stop();
        // A finishing activity takes its windows with it, so only a live one is dismissed.
        Activity activity = Utils.scanForActivity(loadingDialog.getContext());
        if (loadingDialog.isShowing() && activity != null && !activity.isFinishing())
            loadingDialog.dismiss();
        loadingDialog = null;
    }
}
