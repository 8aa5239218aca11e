/*
 * Requests an SMS code for a mobile number on the newer client.
 */
package com.zalvetra.zyysqtk.mvp.model;

import com.zalvetra.zyysqtk.bean.result.BaseResult;
import com.zalvetra.zyysqtk.http.HttpManager;
import com.zalvetra.zyysqtk.http.RxSchedulers;

import rx.Observable;

public class RegisterModel {
    //获取短信验证码
    public Observable<BaseResult> postSmsCode(String mobile, int type) {
        // type is forwarded as given; SMSLoginModel.sendAgain calls the same endpoint with type 4.
        return HttpManager.getInstance().initRetrofitNew()
                .postSmsCode(mobile, type)
                .compose(RxSchedulers.<BaseResult>switchThread());
    }
}
