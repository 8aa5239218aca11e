/*
 * Stand-in for the Gensee live SDK's GenseeLog (the SDK isn't served here): debug logging to
 * logcat.
 */
package com.gensee.utils;

import android.util.Log;

public class GenseeLog {
    private static final String TAG = "GenseeLog";

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
