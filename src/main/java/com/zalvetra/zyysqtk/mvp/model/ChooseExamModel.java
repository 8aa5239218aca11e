/*
 * Fetches the directory list from the new Retrofit client, passing the fixed argument 10, with the
 * shared RxSchedulers.switchThread() transformer applied.
 */
package com.zalvetra.zyysqtk.mvp.model;

import com.zalvetra.zyysqtk.bean.result.DirectoryListBean;
import com.zalvetra.zyysqtk.http.HttpManager;
import com.zalvetra.zyysqtk.http.RxSchedulers;

import rx.Observable;

public class ChooseExamModel {

    public Observable<DirectoryListBean> getDirectory() {
        return HttpManager.getInstance()
                .initRetrofitNew()
                .getDirectory(10)
                .compose(RxSchedulers.switchThread());

    }
}
