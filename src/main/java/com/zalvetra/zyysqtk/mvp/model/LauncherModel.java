/*
 * Fetches a TgConfigBean from the new Retrofit client with no arguments and applies
 * RxSchedulers.switchThread().
 */
package com.zalvetra.zyysqtk.mvp.model;

import com.zalvetra.zyysqtk.bean.result.TgConfigBean;
import com.zalvetra.zyysqtk.http.HttpManager;
import com.zalvetra.zyysqtk.http.RxSchedulers;

import rx.Observable;

public class LauncherModel {


    public Observable<TgConfigBean> getConfig() {
        return HttpManager.getInstance()
                .initRetrofitNew()
                .getConfig()
                .compose(RxSchedulers.switchThread());

    }
}
