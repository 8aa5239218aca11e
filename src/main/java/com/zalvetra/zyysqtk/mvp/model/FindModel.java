/*
 * Fetches live-session times from the new Retrofit client with the fixed argument 1 and
 * RxSchedulers.switchThread() applied.
 */
package com.zalvetra.zyysqtk.mvp.model;

import com.zalvetra.zyysqtk.bean.result.LiveTimeBean;
import com.zalvetra.zyysqtk.http.HttpManager;
import com.zalvetra.zyysqtk.http.RxSchedulers;

import rx.Observable;

public class FindModel {


    public Observable<LiveTimeBean> getLiveTime() {
        return HttpManager.getInstance()
                .initRetrofitNew()
                .getLiveTime(1)
                .compose(RxSchedulers.switchThread());

    }


}
