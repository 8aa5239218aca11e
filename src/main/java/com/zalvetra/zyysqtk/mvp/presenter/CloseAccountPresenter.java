/*
 * Submits an account-closing request for a user id and passes the server's non-null reply to
 * CloseAccountView.showResult, which does the success check. A network failure closes the dialog
 * and shows a fixed message instead.
 */
package com.zalvetra.zyysqtk.mvp.presenter;

import com.zalvetra.zyysqtk.base.BasePresenter;
import com.zalvetra.zyysqtk.bean.result.BaseResult;
import com.zalvetra.zyysqtk.mvp.model.CloseAccountModel;
import com.zalvetra.zyysqtk.mvp.view.CloseAccountView;

import rx.Subscriber;

/**
 * 注销账户界面的Presenter：回复原样交给界面判断
 */
public class CloseAccountPresenter extends BasePresenter<CloseAccountView> {
    CloseAccountModel model = new CloseAccountModel();

    /**
     * 申请注销账户
     */
    public void closeAccount(int userId) {
        view.showProgress("提交中...", false);
        addSubscribe(model.closeAccount(userId).subscribe(new Subscriber<BaseResult>() {
            @Override
            public void onCompleted() {
                view.cancleProgress();
            }

            @Override
            public void onError(Throwable e) {
                view.cancleProgress();
                view.onError("提交失败，请检查网络");
            }

            @Override
            public void onNext(BaseResult bean) {
                view.cancleProgress();
                // A null reply is ignored once the dialog is closed, so the view gets neither
                // showResult nor onError.
                if (bean != null) {
                    view.showResult(bean);
                }
            }
        }));
    }
}
