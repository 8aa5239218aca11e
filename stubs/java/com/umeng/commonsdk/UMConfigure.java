/*
 * Stand-in for the Umeng common SDK's UMConfigure (the SDK isn't served here): takes the app key
 * and channel at start-up and does nothing with them.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    /** Device type for phones, passed to init. */
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
    }
}
