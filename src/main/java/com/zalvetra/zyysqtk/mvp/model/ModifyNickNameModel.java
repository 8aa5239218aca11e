/*
 * Sends a nickname change for a user as a typed request body on the newer client.
 */
package com.zalvetra.zyysqtk.mvp.model;

import com.zalvetra.zyysqtk.bean.request.PostNickNameRequest;
import com.zalvetra.zyysqtk.bean.result.PostNickNameBean;
import com.zalvetra.zyysqtk.http.HttpManager;
import com.zalvetra.zyysqtk.http.RxSchedulers;

import rx.Observable;

public class ModifyNickNameModel {

    public Observable<PostNickNameBean> postNickName(int userId, String nickName) {
        // userId and nickName are wrapped as given; no check for null or empty names happens here.
        PostNickNameRequest requestBody = new PostNickNameRequest(userId, nickName);
        return HttpManager.getInstance().initRetrofitNew()
                .PostNickName(requestBody)
                .compose(RxSchedulers.<PostNickNameBean>switchThread());
    }
}
