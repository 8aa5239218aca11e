package com.zalvetra.zyysqtk.mvp.model;

import com.zalvetra.zyysqtk.bean.result.BaseResult;
import com.zalvetra.zyysqtk.http.HttpManager;
import com.zalvetra.zyysqtk.http.RxSchedulers;

import rx.Observable;

/**
 * Submits a correction report for one question, with optional image URL.
 */
public class CorrectModel {

    public Observable<BaseResult> senCorrectData(int appid, String uesrTel, int questionId, int typeId, String contont, String imgUrl){

        return HttpManager.getInstance()
                .initRetrofitNew()
                .correctExam(appid,uesrTel,questionId,typeId,contont,imgUrl)
                .compose(RxSchedulers.switchThread());

    }
}
