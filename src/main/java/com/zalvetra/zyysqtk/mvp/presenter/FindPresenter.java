/*
 * Fetches the live broadcast time and passes each reply straight to the page. Failures are only
 * logged, so the page gets no callback when the request fails.
 */
package com.zalvetra.zyysqtk.mvp.presenter;

import com.zalvetra.zyysqtk.base.BasePresenter;
import com.zalvetra.zyysqtk.bean.result.LiveTimeBean;
import com.zalvetra.zyysqtk.mvp.model.FindModel;
import com.zalvetra.zyysqtk.mvp.view.FindView;
import com.zalvetra.zyysqtk.utils.DebugUtil;

import rx.Subscriber;

/**
 * 发现页 Presenter：获取直播时间，每个回复都交给页面（页面自己判断 "001"）
 */
public class FindPresenter extends BasePresenter<FindView> {
    private static final String TAG = "FindPresenter";
    private FindModel model = new FindModel();

    /**
     * 获取直播时间
     */
    public void getLiveTime() {
        addSubscribe(model.getLiveTime().subscribe(new Subscriber<LiveTimeBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                DebugUtil.e(TAG, "获取直播时间失败" + e.getMessage());
            }

            @Override
            public void onNext(LiveTimeBean result) {
                // The message code is not checked here; the page reads it.
                view.showLiveTime(result);
            }
        }));
    }
}
