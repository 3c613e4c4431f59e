/*
 * Runs PosBindingActivity.permissionBluetooch only once coarse location, BLUETOOTH and
 * BLUETOOTH_ADMIN are all held, using the PermissionsDispatcher helpers.
 * permissionBluetoochWithCheck does one of three things: it runs the action at once, hands the
 * activity a rationale request to confirm or cancel, or asks the system directly. The activity
 * must forward its onRequestPermissionsResult here so that the reply to request code 2 reaches the
 * granted, denied or never-ask-again callback.
 */
package com.melnenia.postrading.UI.Activity;

import android.os.Build;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class PosBindingActivityPermissionsDispatcher {
  /**
   * onRequestPermissionsResult acts on this code only and ignores every other request code.
   */
  private static final int REQUEST_PERMISSIONBLUETOOCH = 2;

  private static final String[] PERMISSION_PERMISSIONBLUETOOCH = new String[] {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.BLUETOOTH", "android.permission.BLUETOOTH_ADMIN"};

  private PosBindingActivityPermissionsDispatcher() {
  }

  static void permissionBluetoochWithCheck(PosBindingActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_PERMISSIONBLUETOOCH)) {
      target.permissionBluetooch();
    } else {
      // The rationale path waits for the activity to call proceed or cancel on the request object
      // before anything else happens.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_PERMISSIONBLUETOOCH)) {
        target.permissionBluetoochRationale(new PermissionBluetoochPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_PERMISSIONBLUETOOCH, REQUEST_PERMISSIONBLUETOOCH);
      }
    }
  }

  static void onRequestPermissionsResult(PosBindingActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_PERMISSIONBLUETOOCH:
      // For apps targeting below M, grantResults is not consulted: the current permission state is
      // checked directly, and any missing permission counts as a denial.
      if (PermissionUtils.getTargetSdkVersion(target) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target, PERMISSION_PERMISSIONBLUETOOCH)) {
        target.permissionBluetoochDeied();
        return;
      }
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.permissionBluetooch();
      } else {
        // A refusal with no rationale to show means the user chose never to be asked again, so
        // that case gets its own callback.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_PERMISSIONBLUETOOCH)) {
          target.permissionBluetoochNeverAskAgain();
        } else {
          target.permissionBluetoochDeied();
        }
      }
      break;
      default:
      break;
    }
  }

  private static final class PermissionBluetoochPermissionRequest implements PermissionRequest {
    /**
     * Held weakly so a pending rationale does not keep a closed activity alive; proceed and cancel
     * do nothing once it has been collected.
     */
    private final WeakReference<PosBindingActivity> weakTarget;

    private PermissionBluetoochPermissionRequest(PosBindingActivity target) {
      this.weakTarget = new WeakReference<PosBindingActivity>(target);
    }

    @Override
    public void proceed() {
      PosBindingActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_PERMISSIONBLUETOOCH, REQUEST_PERMISSIONBLUETOOCH);
    }

    @Override
    public void cancel() {
      PosBindingActivity target = weakTarget.get();
      if (target == null) return;
      target.permissionBluetoochDeied();
    }
  }
}
