/*
 * Requests an SMS verification code under a progress dialog and forwards every reply to
 * showSmsCode. The type argument is passed to the model unchanged. A network failure only closes
 * the dialog, so the page gets no callback.
 */
package com.zalvetra.zyysqtk.mvp.presenter;

import com.zalvetra.zyysqtk.base.BasePresenter;
import com.zalvetra.zyysqtk.bean.result.BaseResult;
import com.zalvetra.zyysqtk.mvp.model.RegisterModel;
import com.zalvetra.zyysqtk.mvp.view.RegisterView;

import rx.Subscriber;

/**
 * 注册 / 找回密码第一步 Presenter：发送短信验证码，每个回复都交给页面（"001"、"103"、"104"、"105"）
 */
public class RegisterPresenter extends BasePresenter<RegisterView> {
    private static final String TAG = "RegisterPresenter";
    private RegisterModel model = new RegisterModel();

    /**
     * 获取短信验证码，type：3 注册，1 找回密码
     */
    public void postSmsCode(String phone, int type) {
        view.showProgress("发送中...", false);
        // The phone number is sent as given, with no format check here.
        addSubscribe(model.postSmsCode(phone, type).subscribe(new Subscriber<BaseResult>() {
            @Override
            public void onCompleted() {
                view.cancleProgress();
            }

            @Override
            public void onError(Throwable e) {
                view.cancleProgress();
            }

            @Override
            public void onNext(BaseResult result) {
                view.cancleProgress();
                view.showSmsCode(result);
            }
        }));
    }
}
