/*
 * Stand-in for the Umeng share SDK's ContextUtil (the SDK isn't served here): gives this app's
 * package name, as Urls.getServerUrl asks for it.
 */
package com.umeng.socialize.utils;

public class ContextUtil {
    public static String getPackageName() {
        return "com.zalvetra.zyysqtk";
    }
}
