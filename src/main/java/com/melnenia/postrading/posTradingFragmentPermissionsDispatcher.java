/*
 * Checks and requests the camera permission for posTradingFragment and turns the outcome into
 * calls on that fragment. permissionCameraWithCheck runs the action at once when the permission is
 * held, hands the fragment a rationale request when the system asks for one, and otherwise starts
 * the request. onRequestPermissionsResult later maps the answer for request code 0 to granted,
 * denied or never-ask-again.
 */
package com.melnenia.postrading;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class posTradingFragmentPermissionsDispatcher {
  private static final int REQUEST_PERMISSIONCAMERA = 0;

  private static final String[] PERMISSION_PERMISSIONCAMERA = new String[] {"android.permission.CAMERA"};

  private posTradingFragmentPermissionsDispatcher() {
  }

  static void permissionCameraWithCheck(posTradingFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_PERMISSIONCAMERA)) {
      target.permissionCamera();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_PERMISSIONCAMERA)) {
        target.permissionCameraRationale(new PermissionCameraPermissionRequest(target));
      } else {
        target.requestPermissions(PERMISSION_PERMISSIONCAMERA, REQUEST_PERMISSIONCAMERA);
      }
    }
  }

  static void onRequestPermissionsResult(posTradingFragment target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_PERMISSIONCAMERA:
      // For apps targeting below SDK 23 the live permission state is checked first, and if the
      // permission is missing the result is reported as denied without reading grantResults.
      if (PermissionUtils.getTargetSdkVersion(target.getActivity()) < 23 && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_PERMISSIONCAMERA)) {
        target.permissionCameraDeied();
        return;
      }
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.permissionCamera();
      } else {
        // After a refusal, no rationale means the user chose not to be asked again; otherwise it
        // is an ordinary denial.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_PERMISSIONCAMERA)) {
          target.permissionCameraNeverAskAgaion();
        } else {
          target.permissionCameraDeied();
        }
      }
      break;
      default:
      break;
    }
  }

  private static final class PermissionCameraPermissionRequest implements PermissionRequest {
    /**
     * Held weakly so a pending request does not keep a destroyed fragment alive; proceed and
     * cancel do nothing once it has been collected.
     */
    private final WeakReference<posTradingFragment> weakTarget;

    private PermissionCameraPermissionRequest(posTradingFragment target) {
      this.weakTarget = new WeakReference<posTradingFragment>(target);
    }

    @Override
    public void proceed() {
      posTradingFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_PERMISSIONCAMERA, REQUEST_PERMISSIONCAMERA);
    }

    @Override
    public void cancel() {
      posTradingFragment target = weakTarget.get();
      if (target == null) return;
      target.permissionCameraDeied();
    }
  }
}
