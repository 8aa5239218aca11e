/*
 * Maps the connection checks of TGCommonUtils onto three int codes. isNetworkConnected is a plain
 * pass-through.
 */
package com.zalvetra.zyysqtk.utils;

import android.content.Context;

/**
 * 网络状态（检测由 TGCommonUtils 完成）
 */
public class NetUtil {
    public static final int NETWORK_NONE = -1;
    public static final int NETWORK_MOBILE = 0;
    public static final int NETWORK_WIFI = 1;

    public static boolean isNetworkConnected(Context context) {
        return TGCommonUtils.isNetworkConnected(context);
    }

    /**
     * -1 无网络，0 移动网络，1 WIFI
     */
    public static int getNetWorkState(Context context) {
        // WIFI is checked first, so a device reporting both WIFI and mobile data gets NETWORK_WIFI
        // (1).
        if (TGCommonUtils.isWifiConnected(context)) {
            return NETWORK_WIFI;
        }
        if (TGCommonUtils.isGprsConnected(context)) {
            return NETWORK_MOBILE;
        }
        // Returned when neither check reports a connection.
        return NETWORK_NONE;
    }
}
