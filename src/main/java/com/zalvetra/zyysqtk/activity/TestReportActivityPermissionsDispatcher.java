/*
 * Guards TestReportActivity.getDeviceId_2 behind the READ_PHONE_STATE permission. It calls the
 * method at once when the permission is held, and otherwise requests it with code 3 and finishes
 * the work when the activity forwards the matching result.
 */
package com.zalvetra.zyysqtk.activity;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class TestReportActivityPermissionsDispatcher {
  private static final int REQUEST_GETDEVICEID = 3;

  private static final String[] PERMISSION_GETDEVICEID = new String[] {"android.permission.READ_PHONE_STATE"};

  private TestReportActivityPermissionsDispatcher() {
  }

  static void getDeviceIdWithPermissionCheck(@NonNull TestReportActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETDEVICEID)) {
      target.getDeviceId_2();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_GETDEVICEID, REQUEST_GETDEVICEID);
    }
  }

  static void onRequestPermissionsResult(@NonNull TestReportActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETDEVICEID:
      // On denial, a false rationale check routes to never() and a true one routes to
      // showDenied(); request codes other than 3 are ignored.
      if (PermissionUtils.verifyPermissions(grantResults)) {
          target.getDeviceId_2();
      } else {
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
