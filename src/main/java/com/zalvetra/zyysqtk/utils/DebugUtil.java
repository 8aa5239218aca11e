/*
 * Thin wrappers over android.util.Log that print only while DEBUG is true. String.valueOf turns a
 * null message into the text "null" before it reaches Log.
 */
package com.zalvetra.zyysqtk.utils;

import android.util.Log;

/**
 * 日志输出
 */
public class DebugUtil {
    /**
     * Public and mutable, so any code can switch all four levels off at runtime.
     */
    public static boolean DEBUG = true;

    public static void i(String tag, String msg) {
        if (DEBUG) Log.i(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        if (DEBUG) Log.d(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        if (DEBUG) Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        if (DEBUG) Log.e(tag, String.valueOf(msg));
    }
}
