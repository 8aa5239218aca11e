/*
 * Sends an error report about a question through CorrectModel and reduces every outcome to one of
 * two argument-free callbacks on CorrectView.
 */
package com.zalvetra.zyysqtk.mvp.presenter;

import com.zalvetra.zyysqtk.base.BasePresenter;
import com.zalvetra.zyysqtk.bean.result.BaseResult;
import com.zalvetra.zyysqtk.mvp.model.CorrectModel;
import com.zalvetra.zyysqtk.mvp.view.CorrectView;

import rx.Subscriber;

/**
 * 纠错界面的Presenter："001" 为提交成功，其余回复和网络错误都算失败
 */
public class CorrectPresenter extends BasePresenter<CorrectView> {
    CorrectModel model = new CorrectModel();

    /**
     * 提交纠错；参数按 TGservice.correctExam 的顺序：UserID, UserName, SbjId, SbjType, Scope, Describe
     */
    public void senCorrectData(int userId, String userName, int sbjId, int sbjType, String scope, String describe) {
        view.showProgress("提交中...", false);
        // Arguments are forwarded to the model in the same order they arrive.
        addSubscribe(model.senCorrectData(userId, userName, sbjId, sbjType, scope, describe).subscribe(new Subscriber<BaseResult>() {
            @Override
            public void onCompleted() {
                view.cancleProgress();
            }

            @Override
            public void onError(Throwable e) {
                view.cancleProgress();
                // Network failure and server rejection both end in showError, so the view cannot
                // tell them apart or show any server text.
                view.showError();
            }

            @Override
            public void onNext(BaseResult bean) {
                view.cancleProgress();
                // A null reply counts as failure: code "001" calls showSuccess, while null or
                // "002" calls showError.
                if (bean != null && "001".equals(bean.getMsgCode())) {
                    view.showSuccess();
                } else {
                    view.showError();
                }
            }
        }));
    }
}
