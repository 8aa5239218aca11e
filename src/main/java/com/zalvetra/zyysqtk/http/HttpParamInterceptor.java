/*
 * Signs every outgoing OkHttp request. It gathers the lower-cased names of the URL query
 * parameters and of the top-level keys of a JSON body, then sorts and concatenates them. It hashes
 * that string with MD5 together with the current Unix time in seconds and a fixed key. The request
 * is then rebuilt with AppId and Edition query parameters, an android User-Agent, and timestamp
 * and signature headers, and passed on down the chain.
 */
package com.zalvetra.zyysqtk.http;

import com.zalvetra.zyysqtk.utils.DebugUtil;
import com.zalvetra.zyysqtk.utils.StringUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公共参数拦截器
 */
public class HttpParamInterceptor implements Interceptor {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        List<String> paramsList = new ArrayList<>();
        HttpUrl httpUrl = request.url();
        String url = httpUrl.toString();       //get方式,或url上带参数的

        DebugUtil.i("HttpParamInterceptor", url);

        if (url.contains("?")) {
            // Only names enter the signature, never values: for ?b=2&A=1 the list becomes [b, a].
            String paramsStr = url.substring(url.indexOf("?") + 1);
            String[] pairs = paramsStr.split("&");
            for (String pair : pairs) {
                paramsList.add(pair.split("=")[0].toLowerCase());
            }
        }

        //post提交的json
        RequestBody requestBody = request.body();
        if (requestBody != null) {
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            Charset charset = UTF8;
            MediaType contentType = requestBody.contentType();
            // A charset named in Content-Type replaces the UTF-8 default when decoding the body.
            if (contentType != null) {
                charset = contentType.charset(UTF8);
            }
            String body = buffer.readString(charset);
            DebugUtil.i("HttpParamInterceptor", body);
            try {
                JSONObject jsonObject = new JSONObject(body);
                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext())
                    paramsList.add(String.valueOf(keys.next()).toLowerCase());
            } catch (JSONException e) {
                // Bodies that are not a JSON object, such as form-encoded or multipart ones, add
                // no names, and the request still goes out.
                e.printStackTrace();
            }
        }

        // Sorting makes the string independent of parameter order; continuing the example, [a, b]
        // joins to ab.
        Collections.sort(paramsList);

        StringBuffer info = new StringBuffer();
        for (String param : paramsList) {
            DebugUtil.i("HttpParamInterceptor", param);
            info.append(param);
        }

        long timestamp = System.currentTimeMillis() / 1000;
        String timestamp_str = String.valueOf(timestamp);   //当前时间戳 10位

        String infoStr = info.toString();

        // The signature covers timestamp, key and names only; AppId and Edition are appended
        // afterwards and are not part of it.
        String signature = StringUtils.md5(timestamp_str + "tianguieduapi" + infoStr);

        DebugUtil.i("HttpParamInterceptor", signature);
        DebugUtil.i("HttpParamInterceptor", infoStr);
        DebugUtil.i("HttpParamInterceptor", timestamp_str);

        HttpUrl newUrl = httpUrl.newBuilder().addQueryParameter("AppId", "10").addQueryParameter("Edition", "1.3.3").build();

        Request newRequest = request.newBuilder().header("User-Agent", "android")
                .addHeader("timestamp", timestamp_str)
                .addHeader("signature", signature)
                .method(request.method(), request.body()).url(newUrl)
                .build();

        return chain.proceed(newRequest);
    }




}
