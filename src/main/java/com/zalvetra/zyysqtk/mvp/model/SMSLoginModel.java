/*
 * Handles SMS login on the newer client: smsLogin posts a prepared request object for a
 * LoginResult, and sendAgain asks for a fresh code.
 */
package com.zalvetra.zyysqtk.mvp.model;

import com.zalvetra.zyysqtk.bean.request.SMSLoginRequest;
import com.zalvetra.zyysqtk.bean.result.BaseResult;
import com.zalvetra.zyysqtk.bean.result.LoginResult;
import com.zalvetra.zyysqtk.http.HttpManager;
import com.zalvetra.zyysqtk.http.RxSchedulers;

import rx.Observable;

public class SMSLoginModel {
    public Observable<LoginResult> smsLogin(SMSLoginRequest smsLoginRequest) {
        return HttpManager.getInstance().initRetrofitNew()
                .SmsLogin(smsLoginRequest)
                .compose(RxSchedulers.<LoginResult>switchThread());
    }

    /**
     * Reuses postSmsCode with the type fixed at 4.
     */
    public Observable<BaseResult> sendAgain(String mobile) {
        return HttpManager.getInstance()
                .initRetrofitNew()
                .postSmsCode(mobile, 4)
                .compose(RxSchedulers.<BaseResult>switchThread());
    }
}
