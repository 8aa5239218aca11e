/*
 * Wraps two server calls as RxJava Observables. getVersion collects fixed keys into
 * TGHttpParameters, sends the resulting JSON string through the older Retrofit client and parses
 * the string reply with Gson. popNotice uses the newer client, which already returns a NoticeBean.
 * Both compose RxSchedulers.switchThread.
 */
package com.zalvetra.zyysqtk.mvp.model;

import com.google.gson.Gson;
import com.zalvetra.zyysqtk.bean.result.NoticeBean;
import com.zalvetra.zyysqtk.bean.result.VersionBeen;
import com.zalvetra.zyysqtk.http.HttpManager;
import com.zalvetra.zyysqtk.http.RxSchedulers;
import com.zalvetra.zyysqtk.http.TGHttpParameters;

import rx.Observable;
import rx.functions.Func1;

public class MainModel {
    public Observable<VersionBeen> getVersion() {
        //准备参数
        TGHttpParameters parame = new TGHttpParameters();
        parame.add("Edition", "1.3.3");
        parame.add("appId", 10);
        // The timestamp is read when getVersion runs, not at subscription, so resubscribing the
        // same Observable resends the same value.
        parame.add("TimeStamp", System.currentTimeMillis());
        String json = parame.getJson(parame);
        return HttpManager.getInstance().initRetrofitOld()
                .getData("Android.Users.AppEdition", "1", json)
                .compose(RxSchedulers.<String>switchThread())
                .map(new Func1<String, VersionBeen>() {
                    @Override
                    public VersionBeen call(String s) {
                        Gson gson = new Gson();
                        // Malformed JSON throws here, and RxJava 1 map turns that into onError; an
                        // empty reply parses to null.
                        return gson.fromJson(s, VersionBeen.class);
                    }
                });
    }

    public Observable<NoticeBean> popNotice() {
        return HttpManager.getInstance().initRetrofitNew()
                .popNotice(10)
                .compose(RxSchedulers.<NoticeBean>switchThread());
    }
}
