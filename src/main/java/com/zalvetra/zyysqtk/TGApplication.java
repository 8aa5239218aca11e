/*
 * Holds process-wide state in static fields and starts statistics once, when the application
 * process is created.
 */
package com.zalvetra.zyysqtk;

import android.app.Application;
import android.content.Context;

import com.zalvetra.zyysqtk.utils.DebugUtil;
import com.zalvetra.zyysqtk.utils.StatisticsUtils;

/**
 * 应用入口：保存全局 Context 和启动配置（CDN 地址、下载地址）
 */
public class TGApplication extends Application {
    public static Context mContext;
    //视频 CDN 域名，启动页的配置请求成功后会被替换
    public static String aliCdn = "";
    public static String downLoad = "";

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before statistics start, so the init call and any later static reader get this
        // context.
        mContext = getApplicationContext();
        StatisticsUtils.initStatistics(DebugUtil.DEBUG, mContext);
    }
}
