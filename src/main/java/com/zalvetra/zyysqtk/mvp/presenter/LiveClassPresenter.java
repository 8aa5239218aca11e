/*
 * Loads the live class list for one user and forwards every reply to the page without inspecting
 * it. Errors are only logged, so on failure the page receives no callback.
 */
package com.zalvetra.zyysqtk.mvp.presenter;

import com.zalvetra.zyysqtk.base.BasePresenter;
import com.zalvetra.zyysqtk.bean.result.LiveClassResult;
import com.zalvetra.zyysqtk.mvp.model.LiveClassModel;
import com.zalvetra.zyysqtk.mvp.view.LiveClassView;
import com.zalvetra.zyysqtk.utils.DebugUtil;

import rx.Subscriber;

/**
 * 直播课列表 Presenter：每个回复都交给页面（页面把空列表显示为空白页）
 */
public class LiveClassPresenter extends BasePresenter<LiveClassView> {
    private static final String TAG = "LiveClassPresenter";
    private LiveClassModel model = new LiveClassModel();

    /**
     * 获取直播课列表
     */
    public void getLiveClass(int userId) {
        addSubscribe(model.getLiveClass(userId).subscribe(new Subscriber<LiveClassResult>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                DebugUtil.e(TAG, "获取直播课列表失败" + e.getMessage());
            }

            @Override
            public void onNext(LiveClassResult result) {
                // There is no null or message-code check, so the page must handle both.
                view.showLiveClass(result);
            }
        }));
    }
}
