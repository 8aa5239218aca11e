/*
 * Submits a feedback message under a progress dialog and hands the server reply to the page, which
 * judges success itself. A network failure becomes a fixed error text.
 */
package com.zalvetra.zyysqtk.mvp.presenter;

import com.zalvetra.zyysqtk.base.BasePresenter;
import com.zalvetra.zyysqtk.bean.result.BaseResult;
import com.zalvetra.zyysqtk.mvp.model.FeedBackModel;
import com.zalvetra.zyysqtk.mvp.view.FeedBackView;

import rx.Subscriber;

/**
 * 意见反馈界面的Presenter：提交反馈，回复原样交给界面判断
 */
public class FeedBackPresenter extends BasePresenter<FeedBackView> {
    FeedBackModel model = new FeedBackModel();

    /**
     * 提交意见反馈
     */
    public void sendYiJian(String userPhone, String types, String content) {
        // The dialog is shown before subscribing and is closed by each of the three callbacks.
        view.showProgress("提交中...", false);
        addSubscribe(model.sendYiJian(userPhone, types, content).subscribe(new Subscriber<BaseResult>() {
            @Override
            public void onCompleted() {
                view.cancleProgress();
            }

            @Override
            public void onError(Throwable e) {
                // The dialog is closed here as well because in RxJava an error ends the stream
                // without onCompleted.
                view.cancleProgress();
                view.onError("提交失败，请检查网络");
            }

            @Override
            public void onNext(BaseResult bean) {
                view.cancleProgress();
                // A null reply closes the dialog but gives the page no callback.
                if (bean != null) {
                    view.showResult(bean);
                }
            }
        }));
    }
}
