/*
 * Fetches pages of a user's wrong questions and collected papers from the new Retrofit client,
 * each filtered by directory and a type value, with RxSchedulers.switchThread() applied.
 */
package com.zalvetra.zyysqtk.mvp.model;

import com.zalvetra.zyysqtk.bean.result.ErrorListBean;
import com.zalvetra.zyysqtk.http.HttpManager;
import com.zalvetra.zyysqtk.http.RxSchedulers;

import rx.Observable;

public class ErrorListModel {


    public Observable<ErrorListBean> getMyWrongList(int pageIndex, int directoryId, int userId, int typeId) {
        // Both calls pass a fixed 20 right after the page index, and the caller cannot change it.
        return HttpManager.getInstance()
                .initRetrofitNew()
                .getMyWrongProblem(pageIndex, 20, directoryId, userId, typeId)
                .compose(RxSchedulers.switchThread());

    }

    public Observable<ErrorListBean> getMyCollectList(int pageIndex, int directoryId, int userId, int doType) {

        return HttpManager.getInstance()
                .initRetrofitNew()
                .getMyCollectPaper(pageIndex, 20, directoryId, userId, doType)
                .compose(RxSchedulers.switchThread());

    }
}
