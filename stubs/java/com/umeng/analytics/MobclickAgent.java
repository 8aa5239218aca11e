/*
 * Stand-in for the Umeng analytics SDK's MobclickAgent (the SDK isn't served here): accepts the
 * settings and events the app reports and sends nothing anywhere.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    /** How page views are collected. */
    public enum PageMode {
        AUTO
    }

    /** The kind of app reporting. */
    public enum EScenarioType {
        E_UM_NORMAL
    }

    /** Counts one occurrence of the event with this ID. */
    public static void onEvent(Context context, String eventId) {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void enableEncrypt(boolean enable) {
    }

    public static void setCatchUncaughtExceptions(boolean enable) {
    }

    public static void setScenarioType(Context context, EScenarioType type) {
    }
}
