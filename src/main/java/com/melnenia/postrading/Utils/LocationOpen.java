/*
 * Checks that GPS or network location is switched on, and if neither is, shows a dialog that leads
 * to the system location settings. The dialog does not block: the method returns false at once, so
 * callers must check again once the user comes back.
 */
package com.melnenia.postrading.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;

import com.MelleMex.AlertDialog.AlertDialog;
import com.melnenia.postrading.R;

/**
 * 描述：定位开关
 */
public class LocationOpen {

    /**
     * 定位是否打开；未打开时提示去设置中打开
     *
     * @return true 已打开
     */
    public static boolean checkLocation(final Activity activity) {
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // Either provider is enough; the user is asked only when both are off.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            return true;
        }
        new AlertDialog(activity)
                .setTitle(activity.getResources().getString(R.string.locationOpenTitle))
                .setShowMsg(activity.getResources().getString(R.string.locationOpenHint))
                .setCacelButton(activity.getResources().getString(R.string.locationOpenCacel), new View.OnClickListener() {
                    // Adds no action of its own to the cancel button.
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setConfirmButton(activity.getResources().getString(R.string.locationOpenSetting), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the system screen; this class gets no result back from it.
                        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .show();
        return false;
    }
}
