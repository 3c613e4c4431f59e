/*
 * Shows the title and content that JpushReceiver stored when a notification was opened, in a
 * dialog over this activity's layout. It closes at once if either text is empty, and otherwise
 * when the confirm button is pressed.
 */
package com.melnenia.postrading.push;

import android.view.View;

import com.MelleMex.AlertDialog.AlertDialog;
import com.MelleMex.Utils.Utils;
import com.melnenia.postrading.R;
import com.melnenia.postrading.posTradingActivity;

/**
 * 极光推送显示页面
 */
public class JpushActivity extends posTradingActivity {
    @Override
    protected void InitView() {
        super.InitView();
        setContentView(R.layout.activity_jpush_show);

        // These are static fields, so a notification opened later overwrites what this check sees.
        if (Utils.isEmpty(JpushReceiver.title)||Utils.isEmpty(JpushReceiver.content)){
            finish();
        }else {
            ShowAlertDialog();
        }

    }

    private void ShowAlertDialog() {
        // setCancelable(false,false) keeps the dialog open, so the confirm button is the way out.
        new AlertDialog(ThisActivity).setCancelable(false,false)
                .setTitle(JpushReceiver.title)
                .setShowMsg(JpushReceiver.content)
                  .setConfirmButton(getResources().getString(R.string.ikonw), R.color.blue, new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                      finish();
                    }
                  })

                .show();

    }
}
