/*
 * Shows a short toast centred on screen using the application context from TGApplication, so
 * callers need no Context of their own.
 */
package com.zalvetra.zyysqtk.utils;

import android.view.Gravity;
import android.widget.Toast;

import com.zalvetra.zyysqtk.TGApplication;

/**
 * 屏幕中间的提示
 */
public class TGCustomToast {
    public static void showInCenter(String msg) {
        Toast toast = Toast.makeText(TGApplication.mContext, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
