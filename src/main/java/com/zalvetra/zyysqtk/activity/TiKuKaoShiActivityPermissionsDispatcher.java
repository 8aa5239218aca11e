/*
 * Guards TiKuKaoShiActivity.getDeviceId_2 behind the READ_PHONE_STATE permission. It runs the
 * method at once if the permission is held, and otherwise requests it with code 4, which differs
 * from the code 3 used by TestReportActivity's dispatcher.
 */
package com.zalvetra.zyysqtk.activity;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class TiKuKaoShiActivityPermissionsDispatcher {
  private static final int REQUEST_GETDEVICEID = 4;

  private static final String[] PERMISSION_GETDEVICEID = new String[] {"android.permission.READ_PHONE_STATE"};

  private TiKuKaoShiActivityPermissionsDispatcher() {
  }

  static void getDeviceIdWithPermissionCheck(@NonNull TiKuKaoShiActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETDEVICEID)) {
      target.getDeviceId_2();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_GETDEVICEID, REQUEST_GETDEVICEID);
    }
  }

  static void onRequestPermissionsResult(@NonNull TiKuKaoShiActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETDEVICEID:
      // A grant calls getDeviceId_2; on denial, a false rationale check means never() and a true
      // one means showDenied(); any other request code is ignored.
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
