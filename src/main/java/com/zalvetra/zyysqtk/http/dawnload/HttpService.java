/*
 * Retrofit GET that streams the body of an absolute or relative URL, sending the given RANGE
 * header.
 */
package com.zalvetra.zyysqtk.http.dawnload;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

/**
 * 获取retrofit对象和下载接口
 */
public interface HttpService {

    @Streaming   //大文件需要加上这个注解，避免整个响应读入内存
    @GET
    Observable<ResponseBody> download(@Header("RANGE") String start, @Url String url);
}
