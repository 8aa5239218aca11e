/*
 * Sends a close-account request for a user id through the new Retrofit client and returns the
 * BaseResult Observable with RxSchedulers.switchThread() applied.
 */
package com.zalvetra.zyysqtk.mvp.model;

import com.zalvetra.zyysqtk.bean.result.BaseResult;
import com.zalvetra.zyysqtk.http.HttpManager;
import com.zalvetra.zyysqtk.http.RxSchedulers;

import rx.Observable;

public class CloseAccountModel {


    public Observable<BaseResult> closeAccount(int userId) {
        return HttpManager.getInstance().
                initRetrofitNew().
                closeAccount(userId)
                .compose(RxSchedulers.switchThread());
    }
}
