/*
 * Logs in with a username and password through the new Retrofit client and returns the LoginResult
 * Observable with RxSchedulers.switchThread() applied.
 */
package com.zalvetra.zyysqtk.mvp.model;

import com.zalvetra.zyysqtk.bean.result.LoginResult;
import com.zalvetra.zyysqtk.http.HttpManager;
import com.zalvetra.zyysqtk.http.RxSchedulers;

import rx.Observable;

public class LoginModel {


    public Observable<LoginResult> login(String username, String pwd) {
        return HttpManager.getInstance().
                initRetrofitNew().
                login(username, pwd)
                .compose(RxSchedulers.switchThread());
    }
}
