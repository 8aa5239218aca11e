/*
 * Hands out Retrofit service proxies for the new and old sites, all built over one shared
 * OkHttpClient. Each call resolves the base URL, letting the system property override both sites,
 * and makes sure it ends with a slash. It then returns the proxy cached under that URL, or builds
 * and caches a new one. The client and the cache are created lazily under the instance lock, so
 * concurrent first calls still produce one client and one proxy per URL.
 */
package com.zalvetra.zyysqtk.http;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 网络请求入口：新站点和老站点（api/APIService.aspx 网关）各一个 Retrofit。
 * 系统属性 tg.server.url 设置时，两者都改用这个地址（如本机的测试服务器）。
 */
public class HttpManager {
    /**
     * This property is read on every initRetrofit call, so setting it before a request redirects
     * that call and all later calls for both sites.
     */
    public static final String SERVER_PROPERTY = "tg.server.url";
    private static final HttpManager instance = new HttpManager();
    private OkHttpClient client;
    private final Map<String, TGservice> services = new HashMap<>();

    private HttpManager() {
    }

    public static HttpManager getInstance() {
        return instance;
    }

    /**
     * 新站点（Urls.SERVER_URL_NEW）
     */
    public TGservice initRetrofitNew() {
        return create(baseUrl(Urls.SERVER_URL_NEW));
    }

    /**
     * 老站点（Urls.SERVER_URL_OLD）
     */
    public TGservice initRetrofitOld() {
        return create(baseUrl(Urls.SERVER_URL_OLD));
    }

    private static String baseUrl(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        // An empty property counts as unset.
        if (server != null && !server.isEmpty()) {
            url = server;
        }
        // Retrofit needs a base URL that ends in "/", so a URL without one gets it appended. When
        // the property is set, both sites resolve to the same string.
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * 每个地址只建一次，之后的请求复用它（Retrofit 也缓存解析过的接口方法）
     */
    private synchronized TGservice create(String baseUrl) {
        // The cache is keyed by the resolved URL, so when the property is set the old and new site
        // share one cached service.
        TGservice service = services.get(baseUrl);
        if (service == null) {
            // Scalars is registered before Gson, so plain String and primitive bodies are handled
            // by it and all other types fall through to Gson.
            service = new Retrofit.Builder()
                    .client(getClient())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .baseUrl(baseUrl)
                    .build()
                    .create(TGservice.class);
            services.put(baseUrl, service);
        }
        return service;
    }

    /**
     * One client serves all the services, so these timeouts and interceptors apply to every
     * request of both sites.
     */
    private synchronized OkHttpClient getClient() {
        if (client == null) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
            // HttpParamInterceptor is added before logging, so the logger sees the request after
            // that interceptor has run; the BASIC level logs only request and response lines.
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(new HttpParamInterceptor())
                    .addInterceptor(logging)
                    .build();
        }
        return client;
    }
}
