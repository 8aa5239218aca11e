/*
 * Builds two account requests for the older Retrofit client. Each method fills TGHttpParameters
 * with its keys and a timestamp, turns them into a JSON string, sends it under a server method
 * name and maps the string reply to TGSMSCode with Gson. Both compose switchThread before the map,
 * so parsing runs downstream of whatever threads it sets.
 */
package com.zalvetra.zyysqtk.mvp.model;

import com.google.gson.Gson;
import com.zalvetra.zyysqtk.bean.result.TGSMSCode;
import com.zalvetra.zyysqtk.http.HttpManager;
import com.zalvetra.zyysqtk.http.RxSchedulers;
import com.zalvetra.zyysqtk.http.TGHttpParameters;

import rx.Observable;
import rx.functions.Func1;

public class PasswordSettingModel {
    /**
     * Despite the name, this sends to the Android.Auth.Register method with the given user name,
     * password, class and channel.
     */
    public Observable<TGSMSCode> getPasswordSetting(String UserName, String Password,
                                                    String LikeClass, String Channel) {
        //准备参数
        TGHttpParameters parame = new TGHttpParameters();
        parame.add("UserName", UserName);
        parame.add("Password", Password);
        // XiaoYanMa is always the fixed literal, never a caller value.
        parame.add("XiaoYanMa", "123456");
        parame.add("LikeClass", LikeClass);
        parame.add("Channel", Channel);
        // appId is the same fixed 10 used by the version requests in MainModel and SettingModel.
        parame.add("appId", 10);
        parame.add("TimeStamp", System.currentTimeMillis());
        String json = parame.getJson(parame);
        return HttpManager.getInstance().initRetrofitOld()
                .getData("Android.Auth.Register", "1", json)
                .compose(RxSchedulers.<String>switchThread())
                .map(new Func1<String, TGSMSCode>() {
                    @Override
                    public TGSMSCode call(String s) {
                        Gson gson = new Gson();
                        return gson.fromJson(s, TGSMSCode.class);
                    }
                });
    }

    /**
     * Sends the mobile number with both password fields to Android.Users.UpdateUserPwd; newPwd and
     * confirmPwd go out as given, with no local comparison.
     */
    public Observable<TGSMSCode> checkCode(String mobile, String newPwd, String confirmPwd) {
        //准备参数
        TGHttpParameters parame = new TGHttpParameters();
        parame.add("Mobile", mobile);
        parame.add("NewPwd", newPwd);
        parame.add("ConfirmPwd", confirmPwd);
        // The timestamp is taken when checkCode runs, not at subscription.
        parame.add("TimeStamp", System.currentTimeMillis());
        String json = parame.getJson(parame);
        return HttpManager.getInstance().initRetrofitOld()
                .getData("Android.Users.UpdateUserPwd", "1", json)
                .compose(RxSchedulers.<String>switchThread())
                .map(new Func1<String, TGSMSCode>() {
                    @Override
                    public TGSMSCode call(String s) {
                        Gson gson = new Gson();
                        return gson.fromJson(s, TGSMSCode.class);
                    }
                });
    }
}
