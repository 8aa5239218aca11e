/*
 * Submits user feedback through the old client's generic getData endpoint. It packs the phone,
 * type, content and fixed app and device details into TGHttpParameters, turns them into JSON,
 * sends them under a method name and parses the String reply into BaseResult with Gson.
 */
package com.zalvetra.zyysqtk.mvp.model;

import android.os.Build;

import com.google.gson.Gson;
import com.zalvetra.zyysqtk.bean.result.BaseResult;
import com.zalvetra.zyysqtk.http.HttpManager;
import com.zalvetra.zyysqtk.http.RxSchedulers;
import com.zalvetra.zyysqtk.http.TGHttpParameters;

import rx.Observable;
import rx.functions.Func1;

public class FeedBackModel {


    public Observable<BaseResult> sendYiJian(String userPhone, String types, String content){

        TGHttpParameters params = new TGHttpParameters();
        params.add("UserTel", userPhone);
        params.add("TypeID", types);
        params.add("Content", content);
        params.add("appId", 10);
        params.add("AppEdition", "1.3.3");
        // Device fields are read from android.os.Build at call time: the manufacturer name, and
        // the SDK level as an int.
        params.add("DeviceNum", Build.MANUFACTURER);
        params.add("SystemVersion", Build.VERSION.SDK_INT);
        // Unlike CheckSmsCodeModel, the timestamp is added as a long, not a string.
        params.add("TimeStamp", System.currentTimeMillis());
        String json = params.getJson(params);

        return HttpManager.getInstance()
                .initRetrofitOld()
                .getData("Android.Product.SubmitCosumerSuggestion", "1",json)
                .compose(RxSchedulers.switchThread())
                .map(new Func1<String, BaseResult>() {
                    @Override
                    public BaseResult call(String s) {

                        return  new Gson().fromJson(s,BaseResult.class);
                    }
                });


    }
}
