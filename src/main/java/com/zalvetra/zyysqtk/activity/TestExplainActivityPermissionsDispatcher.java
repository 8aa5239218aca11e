/*
 * Handles READ_PHONE_STATE for TestExplainActivity: getDeviceIdWithPermissionCheck reads the
 * device id at once when granted or else asks the user, and onRequestPermissionsResult routes the
 * answer for request code 2 to getDeviceId_2, never or showDenied.
 */
package com.zalvetra.zyysqtk.activity;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class TestExplainActivityPermissionsDispatcher {
  private static final int REQUEST_GETDEVICEID = 2;

  private static final String[] PERMISSION_GETDEVICEID = new String[] {"android.permission.READ_PHONE_STATE"};

  private TestExplainActivityPermissionsDispatcher() {
  }

  static void getDeviceIdWithPermissionCheck(@NonNull TestExplainActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETDEVICEID)) {
      target.getDeviceId_2();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_GETDEVICEID, REQUEST_GETDEVICEID);
    }
  }

  static void onRequestPermissionsResult(@NonNull TestExplainActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETDEVICEID:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.getDeviceId_2();
      } else {
        // A refusal with no rationale to show means the user chose not to be asked again, so never
        // runs.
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
