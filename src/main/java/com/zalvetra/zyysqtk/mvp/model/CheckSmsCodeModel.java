/*
 * Checks an SMS code and asks for a new one. checkCode goes through the old client's generic
 * getData endpoint, sending a JSON parameter set under a method name and parsing the String reply
 * into TGSMSCode with Gson. sendAgain uses the new client's typed postSmsCode call.
 */
package com.zalvetra.zyysqtk.mvp.model;

import com.google.gson.Gson;
import com.zalvetra.zyysqtk.bean.result.BaseResult;
import com.zalvetra.zyysqtk.bean.result.TGSMSCode;
import com.zalvetra.zyysqtk.http.HttpManager;
import com.zalvetra.zyysqtk.http.RxSchedulers;
import com.zalvetra.zyysqtk.http.TGHttpParameters;

import rx.Observable;
import rx.functions.Func1;

public class CheckSmsCodeModel {


    public Observable<TGSMSCode> checkCode(String username, String code) {

        TGHttpParameters parameters = new TGHttpParameters();
        parameters.add("UserName", username);
        parameters.add("Code", code);
        // Sent as a decimal string of the current epoch milliseconds.
        parameters.add("TimeStamp", String.valueOf(System.currentTimeMillis()));
        String json = parameters.getJson(parameters);

        return HttpManager.getInstance()
                .initRetrofitOld()
                .getData("Android.Auth.JiaoYanMa", "1", json)
                .compose(RxSchedulers.switchThread())
                .map(new Func1<String, TGSMSCode>() {
                    @Override
                    public TGSMSCode call(String s) {
                        // A reply that Gson cannot parse throws inside map, which RxJava passes to
                        // the subscriber as onError.
                        return new Gson().fromJson(s,TGSMSCode.class);
                    }
                });

    }
    public Observable<BaseResult> sendAgain(String mobile, int type) {

        return HttpManager.getInstance()
                .initRetrofitNew()
                .postSmsCode(mobile, type)
                .compose(RxSchedulers.switchThread());

    }
}
