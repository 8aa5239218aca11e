package com.zalvetra.zyysqtk.mvp.model;

import com.zalvetra.zyysqtk.bean.result.ErrorListBean;
import com.zalvetra.zyysqtk.http.HttpManager;
import com.zalvetra.zyysqtk.http.RxSchedulers;

import rx.Observable;

/**
 * Paged wrong-answer and favourite lists, both requested at 20 items per page.
 */
public class ErrorListModel {


    public Observable<ErrorListBean> getMyWrongList(int appId, int id, int typeId, int page) {
        return HttpManager.getInstance()
                .initRetrofitNew()
                .getMyWrongProblem(appId, 20, id, typeId, page)
                .compose(RxSchedulers.switchThread());

    }

    public Observable<ErrorListBean> getMyCollectList(int appId, int id, int typeId, int page) {

        return HttpManager.getInstance()
                .initRetrofitNew()
                .getMyCollectPaper(appId, 20, id, typeId, page)
                .compose(RxSchedulers.switchThread());

    }
}
