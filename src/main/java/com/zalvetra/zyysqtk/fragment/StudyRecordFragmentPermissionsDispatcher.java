/*
 * Routes the READ_PHONE_STATE check for StudyRecordFragment. getDeviceIdWithPermissionCheck calls
 * getDeviceId at once when the permission is held, and otherwise requests it with code 1.
 * onRequestPermissionsResult later turns that code's result into a call to getDeviceId, never or
 * showDenied.
 */
package com.zalvetra.zyysqtk.fragment;

import android.Manifest;

import androidx.annotation.NonNull;

import permissions.dispatcher.PermissionUtils;

final class StudyRecordFragmentPermissionsDispatcher {
  private static final int REQUEST_GETDEVICEID = 1;

  private static final String[] PERMISSION_GETDEVICEID = new String[] {Manifest.permission.READ_PHONE_STATE};

  private StudyRecordFragmentPermissionsDispatcher() {
  }

  static void getDeviceIdWithPermissionCheck(@NonNull StudyRecordFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_GETDEVICEID)) {
      target.getDeviceId();
    } else {
      target.requestPermissions(PERMISSION_GETDEVICEID, REQUEST_GETDEVICEID);
    }
  }

  static void onRequestPermissionsResult(@NonNull StudyRecordFragment target, int requestCode,
      @NonNull int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETDEVICEID:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.getDeviceId();
      } else  {
        // After a denial, no rationale to show means further prompts are blocked, so never is
        // called; otherwise showDenied is called.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETDEVICEID)) {
          target.never();
        } else {
          target.showDenied();
        }
        
      }
      break;
      default:
      break;
    }
  }
}
