package com.zalvetra.zyysqtk.mvp.model;

import com.zalvetra.zyysqtk.bean.result.BaseResult;
import com.zalvetra.zyysqtk.http.HttpManager;
import com.zalvetra.zyysqtk.http.RxSchedulers;

import rx.Observable;

/**
 * Submits a correction report for one question, with the place of the error and its description.
 */
public class CorrectModel {

    public Observable<BaseResult> senCorrectData(int userId, String uesrTel, int questionId, int typeId, String scope, String describe){

        return HttpManager.getInstance()
                .initRetrofitNew()
                .correctExam(userId,uesrTel,questionId,typeId,scope,describe)
                .compose(RxSchedulers.switchThread());

    }
}
