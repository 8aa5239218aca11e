/*
 * Sends two requests from the live room: a phone report whose reply is only logged, and a live
 * rating whose reply goes to the page. Neither shows a progress dialog, and both only log errors,
 * so a failed rating gives the page no callback.
 */
package com.zalvetra.zyysqtk.mvp.presenter;

import com.zalvetra.zyysqtk.base.BasePresenter;
import com.zalvetra.zyysqtk.bean.request.FeedbackRequest;
import com.zalvetra.zyysqtk.bean.request.MobileRequest;
import com.zalvetra.zyysqtk.bean.result.BaseResult;
import com.zalvetra.zyysqtk.mvp.model.LiveModel;
import com.zalvetra.zyysqtk.mvp.view.LiveView;
import com.zalvetra.zyysqtk.utils.DebugUtil;

import rx.Subscriber;

/**
 * 直播间 Presenter：上报手机号、提交直播评价，不显示进度框
 */
public class LivePresenter extends BasePresenter<LiveView> {
    private static final String TAG = "LivePresenter";
    private LiveModel model = new LiveModel();

    /**
     * 进入直播间后上报手机号，结果不回调页面
     */
    public void sendUserPhone(MobileRequest request) {
        // The model returns the reply as a String, so no message code is parsed here.
        addSubscribe(model.sendUserPhone(request).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                DebugUtil.e(TAG, "上报手机号失败" + e.getMessage());
            }

            @Override
            public void onNext(String s) {
                // The result is logged at debug level only, and the page never learns it.
                DebugUtil.d(TAG, "上报手机号" + s);
            }
        }));
    }

    /**
     * 提交直播评价
     */
    public void sendFeedBack(FeedbackRequest request) {
        addSubscribe(model.sendFeedBack(request).subscribe(new Subscriber<BaseResult>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                DebugUtil.e(TAG, "提交评价失败" + e.getMessage());
            }

            @Override
            public void onNext(BaseResult result) {
                // The reply is passed on without checking its message code.
                view.showFeedBackResult(result);
            }
        }));
    }
}
