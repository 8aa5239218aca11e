/*
 * Fetches one page of messages for a user from the newer Retrofit client and composes
 * switchThread.
 */
package com.zalvetra.zyysqtk.mvp.model;

import com.zalvetra.zyysqtk.bean.result.MessageBean;
import com.zalvetra.zyysqtk.http.HttpManager;
import com.zalvetra.zyysqtk.http.RxSchedulers;

import rx.Observable;

public class MessageModel {
    public Observable<MessageBean> getMessageList(int userId, int page) {
        // The two fixed 10 arguments go ahead of page, which is forwarded unchanged.
        return HttpManager.getInstance().initRetrofitNew()
                .getMessageList(userId, 10, 10, page)
                .compose(RxSchedulers.<MessageBean>switchThread());
    }
}
