/*
 * Submits a new nickname under a progress dialog and routes the reply by message code. Code "100"
 * leads to exitLogin with the server message, and anything else goes to showData. A network
 * failure closes the dialog and shows a fixed hint through onError.
 */
package com.zalvetra.zyysqtk.mvp.presenter;

import com.zalvetra.zyysqtk.base.BasePresenter;
import com.zalvetra.zyysqtk.bean.result.PostNickNameBean;
import com.zalvetra.zyysqtk.mvp.model.ModifyNickNameModel;
import com.zalvetra.zyysqtk.mvp.view.ModifyNikeNameView;

import rx.Subscriber;

/**
 * 修改昵称 Presenter："100" 为被踢，交给 exitLogin；其余回复交给 showData（页面自己判断 "001"）
 */
public class ModifyNickNamePresenter extends BasePresenter<ModifyNikeNameView> {
    private static final String TAG = "ModifyNickNamePresenter";
    private ModifyNickNameModel model = new ModifyNickNameModel();

    /**
     * 提交新昵称
     */
    public void postNickName(int userId, String nickName) {
        view.showProgress("提交中...", false);
        addSubscribe(model.postNickName(userId, nickName).subscribe(new Subscriber<PostNickNameBean>() {
            @Override
            public void onCompleted() {
                view.cancleProgress();
            }

            @Override
            public void onError(Throwable e) {
                view.cancleProgress();
                view.onError("请检查网络");
            }

            @Override
            public void onNext(PostNickNameBean bean) {
                view.cancleProgress();
                // Because "100" is checked first, a kicked session never reaches showData, while
                // every other code, failures included, does.
                if ("100".equals(bean.getMsgCode())) { //100为被踢
                    view.exitLogin(bean.getErrMsg());
                } else {
                    view.showData(bean);
                }
            }
        }));
    }
}
