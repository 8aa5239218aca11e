/*
 * Loads two paged lists, wrong answers and collected questions, through ErrorListModel, and passes
 * each subscription to addSubscribe from BasePresenter. Both requests end in the same view
 * callback, showMyWrongList, so the page cannot tell from the callback which list arrived and must
 * track which request it made. Errors are only logged, so the page gets no callback when a request
 * fails.
 */
package com.zalvetra.zyysqtk.mvp.presenter;

import com.zalvetra.zyysqtk.base.BasePresenter;
import com.zalvetra.zyysqtk.bean.result.ErrorListBean;
import com.zalvetra.zyysqtk.mvp.model.ErrorListModel;
import com.zalvetra.zyysqtk.mvp.view.ErrorListView;
import com.zalvetra.zyysqtk.utils.DebugUtil;

import rx.Subscriber;

/**
 * 我的错题 / 我的收藏列表 Presenter：两个列表都回调 showMyWrongList，每个回复都交给页面，
 * "002" 由页面显示空白页
 */
public class ErrorListPresenter extends BasePresenter<ErrorListView> {
    private static final String TAG = "ErrorListPresenter";
    private ErrorListModel model = new ErrorListModel();

    /**
     * 获取错题列表
     */
    public void getErrorList(int pageIndex, int directoryId, int userId, int typeId) {
        // Every reply is passed on whatever its message code, so the page decides how to show it.
        addSubscribe(model.getMyWrongList(pageIndex, directoryId, userId, typeId).subscribe(new Subscriber<ErrorListBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                DebugUtil.e(TAG, "获取错题列表失败" + e.getMessage());
            }

            @Override
            public void onNext(ErrorListBean result) {
                view.showMyWrongList(result);
            }
        }));
    }

    /**
     * 获取收藏列表
     */
    public void getCollectList(int pageIndex, int directoryId, int userId, int doType) {
        addSubscribe(model.getMyCollectList(pageIndex, directoryId, userId, doType).subscribe(new Subscriber<ErrorListBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                DebugUtil.e(TAG, "获取收藏列表失败" + e.getMessage());
            }

            @Override
            public void onNext(ErrorListBean result) {
                // Reuses the wrong-answer callback instead of a collection-specific one.
                view.showMyWrongList(result);
            }
        }));
    }
}
