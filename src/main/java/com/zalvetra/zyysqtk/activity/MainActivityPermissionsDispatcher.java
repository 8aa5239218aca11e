/*
 * Checks whether MainActivity already holds all five permissions and requests them with code 0 if
 * not. It then maps the system's answer to one of MainActivity's three annotated methods.
 */
package com.zalvetra.zyysqtk.activity;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class MainActivityPermissionsDispatcher {
  private static final int REQUEST_APPLYALL = 0;

  private static final String[] PERMISSION_APPLYALL = new String[] {"android.permission.READ_PHONE_STATE", "android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private MainActivityPermissionsDispatcher() {
  }

  static void applyAllWithPermissionCheck(@NonNull MainActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_APPLYALL)) {
      target.applyAll();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_APPLYALL, REQUEST_APPLYALL);
    }
  }

  static void onRequestPermissionsResult(@NonNull MainActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_APPLYALL:
      // If all are granted, applyAll runs. Otherwise, when the system would no longer show a
      // rationale for these permissions, the user chose never to be asked and multiNeverAsk runs;
      // if not, multiDenied runs.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.applyAll();
      } else {
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_APPLYALL)) {
          target.multiNeverAsk();
        } else {
          target.multiDenied();
        }
      }
      break;
      default:
      break;
    }
  }
}
