/*
 * Requests version data through the older client by sending a fixed JSON parameter string and
 * parsing the string reply into VersionBeen with Gson, the same request MainModel.getVersion
 * builds.
 */
package com.zalvetra.zyysqtk.mvp.model;

import com.google.gson.Gson;
import com.zalvetra.zyysqtk.bean.result.VersionBeen;
import com.zalvetra.zyysqtk.http.HttpManager;
import com.zalvetra.zyysqtk.http.RxSchedulers;
import com.zalvetra.zyysqtk.http.TGHttpParameters;

import rx.Observable;
import rx.functions.Func1;

public class SettingModel {
    public Observable<VersionBeen> getVersion() {
        //准备参数
        TGHttpParameters parame = new TGHttpParameters();
        parame.add("Edition", "1.3.3");
        parame.add("appId", 10);
        // The timestamp is fixed when getVersion runs, so a reused Observable resends it.
        parame.add("TimeStamp", System.currentTimeMillis());
        String json = parame.getJson(parame);
        return HttpManager.getInstance().initRetrofitOld()
                .getData("Android.Users.AppEdition", "1", json)
                .compose(RxSchedulers.<String>switchThread())
                .map(new Func1<String, VersionBeen>() {
                    @Override
                    public VersionBeen call(String s) {
                        Gson gson = new Gson();
                        // Bad JSON surfaces as onError through map.
                        return gson.fromJson(s, VersionBeen.class);
                    }
                });
    }
}
