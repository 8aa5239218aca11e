/*
 * Wraps four requests on the new Retrofit client: loading a class detail, posting a learning
 * record, reading feedback status and sending feedback. Three of them apply
 * RxSchedulers.switchThread(); postLearningRecord sets its schedulers directly instead.
 */
package com.zalvetra.zyysqtk.mvp.model;

import com.zalvetra.zyysqtk.bean.request.FeedbackRequest;
import com.zalvetra.zyysqtk.bean.request.LearnRequest;
import com.zalvetra.zyysqtk.bean.result.BaseResult;
import com.zalvetra.zyysqtk.bean.result.FeedbackResult;
import com.zalvetra.zyysqtk.bean.result.FreeClassDetailBean;
import com.zalvetra.zyysqtk.http.HttpManager;
import com.zalvetra.zyysqtk.http.RxSchedulers;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DianBoDetailModel {


    /**
     * Argument order differs from the request: userId goes before directoryId in
     * getFreeClassDetail.
     */
    public Observable<FreeClassDetailBean> getDianBoDetailtData(int classId, int directoryId, int userId) {
        return HttpManager.getInstance()
                .initRetrofitNew()
                .getFreeClassDetail(classId, userId, directoryId)
                .compose(RxSchedulers.switchThread());

    }

    /**
     * Subscribes on a fresh thread from Schedulers.newThread and delivers the result on the
     * Android main thread.
     */
    public Observable<BaseResult> postLearningRecord(LearnRequest request) {
        return HttpManager.getInstance()
                .initRetrofitNew()
                .postLearningRecord(request)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unlike the other calls here, the user is given by mobile number.
     */
    public Observable<FeedbackResult> getFeedbackResult(String mobile, int classId, int classType) {
        return HttpManager.getInstance()
                .initRetrofitNew()
                .getFeedbackResult(mobile, classId, classType)
                .compose(RxSchedulers.switchThread());
    }

    /**
     * Same request as LiveModel.sendFeedBack.
     */
    public Observable<BaseResult> sendFeedBack(FeedbackRequest request) {

        return HttpManager.getInstance()
                .initRetrofitNew()
                .postAppFeedback(request)
                .compose(RxSchedulers.switchThread());

    }
}
