/*
 * Holds the app's URLs, chosen by the single CONFIG_PATH site setting. Three switch helpers map
 * the SiteType to the old-site, API and mobile-web base URLs, and a fourth maps it to a default
 * exam id. The base URLs are computed once, when the class initialises, into static final fields.
 * getServerUrl adds query parameters for the user id, the source and the channel. The constants
 * that begin with a slash are paths, to be appended to one of the base URLs.
 */
package com.zalvetra.zyysqtk.http;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.zalvetra.zyysqtk.utils.TGConfig;
import com.umeng.socialize.utils.ContextUtil;

/**
 * 网络请求Url类
 */

public class Urls {
    /**
     * Changing this constant switches every derived base URL. It is declared before the fields
     * that call the helpers, so it is already set when static initialisation runs them in textual
     * order.
     */
    public final static SiteType CONFIG_PATH = SiteType.Formal;

    /**
     * Each constant carries a human-readable site label, returned by getSite().
     */
    public enum SiteType {
        Formal("正式站"),
        wz("外正站"),
        test("测试站test"),
        test2("测试站test2"),
        test3("测试站test3"),
        test4("测试站test4");
        private final String Site;

        SiteType(String site) {
            this.Site = site;
        }

        public String getSite() {
            return Site;
        }
    }

    private static String getOldBaseURL() {
        String url = "https://www.edu-site.example";
        switch (CONFIG_PATH) {
            case Formal:
                url = "https://www.edu-site.example";
                break;
            case wz:
                url = "https://wz.edu-site.example";
                break;
            case test:
                url = "https://test.edu-site.example";
                break;
            case test2:
                url = "https://test2.edu-site.example";
                break;
            case test3:
                url = "https://test3.edu-site.example";
                break;
            case test4:
                url = "https://test4.edu-site.example";
                break;
            default:
                url = "https://www.edu-site.example";
                break;
        }
        return url;
    }

    /**
     * Unlike the old-site and mobile-web bases, every API base URL ends in "/", so relative paths
     * can be appended without adding a separator.
     */
    private static String getBaseURL() {
        String url = "https://api.edu-site.example/";
        switch (CONFIG_PATH) {
            case Formal:
                url = "https://api.edu-site.example/";
                break;
            case wz:
                url = "https://wzapi.edu-site.example/";
                break;
            case test:
                url = "https://testapi.edu-site.example/";
                break;
            case test2:
                url = "https://testapi2.edu-site.example/";
                break;
            case test3:
                url = "https://testapi3.edu-site.example/";
                break;
            case test4:
                url = "https://testapi4.edu-site.example/";
                break;
            default:
                url = "https://api.edu-site.example/";
                break;
        }
        return url;
    }

    public static String getMWebBaseUrl() {
        String mWebBaseUrl = "https://m.edu-site.example";
        switch (Urls.CONFIG_PATH) {
            case Formal:
                mWebBaseUrl = "https://m.edu-site.example";
                break;
            case wz:
                mWebBaseUrl = "https://wzm.edu-site.example";
                break;
            case test:
                mWebBaseUrl = "https://mtest.edu-site.example";
                break;
            case test2:
                mWebBaseUrl = "https://mtest2.edu-site.example";
                break;
            case test3:
                mWebBaseUrl = "https://mtest3.edu-site.example";
                break;
            case test4:
                mWebBaseUrl = "https://mtest4.edu-site.example";
                break;
            default:
                mWebBaseUrl = "https://m.edu-site.example";
                break;
        }
        return mWebBaseUrl;
    }

    /**
     * test, test2 and test3 share id 3847. Formal, wz and test4 (through default) all give 228.
     */
    public static int getDefaulExamID() {
        int defaulExamID = 228;
        switch (Urls.CONFIG_PATH) {
            case Formal:
                defaulExamID = 228;
                break;
            case wz:
                defaulExamID = 228;
                break;
            case test:
            case test2:
            case test3:
                defaulExamID = 3847;
                break;
            default:
                defaulExamID = 228;
                break;
        }
        return defaulExamID;
    }

    //老的站点
    public static final String SERVER_URL_OLD = getOldBaseURL();

    //新的站点
    public static final String SERVER_URL_NEW = getBaseURL();

    /**
     * Computed once at class load from CONFIG_PATH. SHARE_FREE_CLASS is built from it and so
     * follows the selected site.
     */
    public static final String MWEB_BASE_URL = getMWebBaseUrl();

    /**
     * This URL is fixed and does not follow CONFIG_PATH.
     */
    public static final String APP_DOWNLOAD = "https://m.edu-site.example/share/ys_download.html";

    //协议
    public static final String ZCXY_URL = "https://www.edu-site.example/zhucexieyi.html";//注册协议
    /**
     * This URL is fixed and does not follow CONFIG_PATH.
     */
    public static final String YSXY_URL = "https://m.edu-site.example/bk/yszc.html";//隐私协议

    //服务器不同，MWEB_BASE_URL 不同，SHARE_FREE_CLASS 也不同
    public static final String SHARE_FREE_CLASS = MWEB_BASE_URL + "/pages/kt_freeplaying.html";

    //智能客服地址
    public static final String LEYU_URL = "https://chat.looyuoms.com/chat/chat/p.do?";


    /**
     * 为url追加用户id、来源和渠道参数；以"tel="结尾的url只追加手机号
     */
    public static String getServerUrl(String url, Context context) {
        // A URL ending in "tel=" only gets the phone number from TGConfig, with no uid, source or
        // channel added. For example, "a.html?tel=" becomes "a.html?tel=" followed by the stored
        // phone.
        if (url.endsWith("tel=")) {
            url = url + TGConfig.getUserPhone();
            return url;
        }
        StringBuilder sBuilder = new StringBuilder();
        // The uid parameter is added only when the URL does not already contain one. For example,
        // "p.html" with user id 42 and channel "x" becomes "p.html?uid=42&source=10&channelStr=x".
        if (!url.contains("uid=")) {
            sBuilder.append("uid=" + TGConfig.getUserTableId());
        }
        sBuilder.append("&source=10");
        String channelStr = null;
        try {
            // The channel comes from the manifest metadata key UMENG_CHANNEL. If the package is
            // not found, the exception is logged and the channelStr parameter is left out.
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(ContextUtil.getPackageName(), PackageManager.GET_META_DATA);
            channelStr = appInfo.metaData.getString("UMENG_CHANNEL");
            sBuilder.append("&channelStr=" + channelStr);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String userParam = sBuilder.toString();
        // The two checks work as a pair. Once "&" has been appended the URL contains "?", so "?"
        // is added only to URLs that had no query string.
        if (url.contains("?")) {
            url = url + "&";
        }
        if (!url.contains("?")) {
            url = url + "?";
        }
        if (userParam != null && !userParam.equals("")) {
            url = url + userParam;
        } else {
            url = url + userParam;
        }
        return url;
    }


    //支付结果页面
    public static final String PAY_SUCCESS = "/pay/order_info.aspx?oid=";
    //支付失败页面
    public static final String PAY_FAIL = "/pay/a_error.htm";
    //订单待支付页面
    public static final String PAY_WAIT = "/tgmobile/package/Android_order.aspx?oid=";
    //订单取消页面
    public static final String PAY_CANCLE = "/pay/a_pendpay.htm";

    //订单物流
    public static final String LOGISTICS = "/pages/myorderdes.html?oid=";

    //在线播放视频域名
    public static final String Video_URL = "http://cdnaliyunv.edu-site.example/";

    //支付结果界面课程详情跳转h5
    public static final String PAY_COURSEDETAILS = "/course/coursedetails.html?pid=";
}
