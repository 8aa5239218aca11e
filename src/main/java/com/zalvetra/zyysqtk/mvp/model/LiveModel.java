/*
 * Wraps three requests on the new Retrofit client: sending a user's phone, posting app feedback
 * and fetching a MultipleResult by live id. Each applies RxSchedulers.switchThread(), and only
 * getgetLiveMultiple parses its String reply, using Gson.
 */
package com.zalvetra.zyysqtk.mvp.model;

import com.google.gson.Gson;
import com.zalvetra.zyysqtk.bean.request.FeedbackRequest;
import com.zalvetra.zyysqtk.bean.request.MobileRequest;
import com.zalvetra.zyysqtk.bean.result.BaseResult;
import com.zalvetra.zyysqtk.bean.result.MultipleResult;
import com.zalvetra.zyysqtk.http.HttpManager;
import com.zalvetra.zyysqtk.http.RxSchedulers;

import rx.Observable;
import rx.functions.Func1;

public class LiveModel {



    /**
     * Returns the reply as an unparsed String.
     */
    public Observable<String> sendUserPhone(MobileRequest request) {
        return HttpManager.getInstance()
                .initRetrofitNew()
                .sendUserPhone(request)
                .compose(RxSchedulers.switchThread());

    }

    public Observable<BaseResult> sendFeedBack(FeedbackRequest request) {
        return HttpManager.getInstance()
                .initRetrofitNew()
                .postAppFeedback(request)
                .compose(RxSchedulers.switchThread());

    }

    public Observable<MultipleResult> getgetLiveMultiple(String liveId) {

        return HttpManager.getInstance()
                .initRetrofitNew()
                .getLiveMultiple(liveId)
                .compose(RxSchedulers.<String>switchThread())
                .map(new Func1<String, MultipleResult>() {
                    @Override
                    public MultipleResult call(String s) {

                        return new Gson().fromJson(s,MultipleResult.class);

                    }
                });

    }

}
