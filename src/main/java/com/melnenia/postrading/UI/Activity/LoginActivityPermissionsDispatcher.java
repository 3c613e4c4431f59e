/*
 * Gates the login request on four runtime permissions. toLoginWithCheck calls toLogin when all of
 * them are held; otherwise it either goes through the rationale callback or asks the system
 * directly. The system's answer reaches onRequestPermissionsResult, which LoginActivity forwards,
 * and a result for this request code ends in toLogin, toLoginDenied or toLoginNeverAskAgain. In
 * LoginActivity the last two also send the login request, so a denial does not block login.
 */
package com.melnenia.postrading.UI.Activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class LoginActivityPermissionsDispatcher {
  /**
   * Request code that ties the system's result back to this check; other codes are ignored.
   */
  private static final int REQUEST_TOLOGIN = 1;

  /**
   * hasSelfPermissions passes only when all four are granted, so one missing permission sends the
   * flow to the request path.
   */
  private static final String[] PERMISSION_TOLOGIN = new String[] {"android.permission.ACCESS_FINE_LOCATION", "android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private LoginActivityPermissionsDispatcher() {
  }

  static void toLoginWithCheck(LoginActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_TOLOGIN)) {
      target.toLogin();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_TOLOGIN)) {
        target.toLoginShowRationale(new ToLoginPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_TOLOGIN, REQUEST_TOLOGIN);
      }
    }
  }

  static void onRequestPermissionsResult(LoginActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_TOLOGIN:
        // For a target SDK below 23, grantResults are not relied on; the permissions actually held
        // are checked, and any missing one counts as a denial.
        if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_TOLOGIN)) {
          target.toLoginDenied();
          return;
        }
        // verifyPermissions passes only when every entry is granted; for example, three grants and
        // one denial go to the denial branches.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.toLogin();
        } else {
          // After a denial, no rationale to show means the user chose not to be asked again, which
          // gets its own callback.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_TOLOGIN)) {
            target.toLoginNeverAskAgain();
          } else {
            target.toLoginDenied();
          }
        }
        break;
      default:
        break;
    }
  }

  private static final class ToLoginPermissionRequest implements PermissionRequest {
    /**
     * A weak reference keeps a pending request from holding the activity; once it has been
     * collected, proceed and cancel do nothing.
     */
    private final WeakReference<LoginActivity> weakTarget;

    private ToLoginPermissionRequest(LoginActivity target) {
      this.weakTarget = new WeakReference<LoginActivity>(target);
    }

    @Override
    public void proceed() {
      LoginActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_TOLOGIN, REQUEST_TOLOGIN);
    }

    @Override
    public void cancel() {
      LoginActivity target = weakTarget.get();
      if (target == null) return;
      target.toLoginDenied();
    }
  }
}
