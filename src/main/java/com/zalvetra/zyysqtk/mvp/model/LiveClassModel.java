/*
 * Fetches a user's open-class list from the new Retrofit client.
 */
package com.zalvetra.zyysqtk.mvp.model;

import com.zalvetra.zyysqtk.bean.result.LiveClassResult;
import com.zalvetra.zyysqtk.http.HttpManager;
import com.zalvetra.zyysqtk.utils.TGConfig;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LiveClassModel {

    public Observable<LiveClassResult> getLiveClass(int userId){

        // The directory id is read from TGConfig on each call and the other two arguments are
        // fixed at 0 and 1; the request runs on a new thread and results arrive on the main
        // thread.
        return HttpManager.getInstance()
                .initRetrofitNew()
                .getOpenClassList(userId, 0, TGConfig.getDirectoryID2(), 1)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
