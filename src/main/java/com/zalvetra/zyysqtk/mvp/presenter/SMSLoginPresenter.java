/*
 * Handles SMS-code login in two steps that share only the model. sendAgain requests a code and
 * forwards every reply to showSendResoult. login then submits the request object and forwards the
 * reply to showLoginResoult only on "001". Both steps show a progress dialog and report network
 * failures through onError with the same fixed text, so that text does not tell the page which
 * step failed.
 */
package com.zalvetra.zyysqtk.mvp.presenter;

import com.zalvetra.zyysqtk.base.BasePresenter;
import com.zalvetra.zyysqtk.bean.request.SMSLoginRequest;
import com.zalvetra.zyysqtk.bean.result.BaseResult;
import com.zalvetra.zyysqtk.bean.result.LoginResult;
import com.zalvetra.zyysqtk.mvp.model.SMSLoginModel;
import com.zalvetra.zyysqtk.mvp.view.SMSLoginView;

import rx.Subscriber;

/**
 * 验证码登录 Presenter：发送验证码的每个回复都交给页面；登录只在 "001" 时交给页面，
 * 其余以 onError 提示
 */
public class SMSLoginPresenter extends BasePresenter<SMSLoginView> {
    private static final String TAG = "SMSLoginPresenter";
    private SMSLoginModel model = new SMSLoginModel();

    /**
     * 验证码登录
     */
    public void login(SMSLoginRequest request) {
        view.showProgress("登录中...", false);
        addSubscribe(model.smsLogin(request).subscribe(new Subscriber<LoginResult>() {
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
            public void onNext(LoginResult result) {
                view.cancleProgress();
                // Unlike the password login, failures here go to onError rather than a dialog, so
                // a rejected code and a network error share one callback.
                if ("001".equals(result.getMsgCode())) { // 001为登录成功
                    view.showLoginResoult(result);
                } else {
                    view.onError(result.getErrMsg());
                }
            }
        }));
    }

    /**
     * 发送登录验证码
     */
    public void sendAgain(String mobile) {
        view.showProgress("发送中...", false);
        // The mobile number is passed unchanged, and this presenter keeps no send count or timer.
        addSubscribe(model.sendAgain(mobile).subscribe(new Subscriber<BaseResult>() {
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
            public void onNext(BaseResult result) {
                view.cancleProgress();
                // 页面自己区分 "001"、"103" 和其他
                view.showSendResoult(result);
            }
        }));
    }
}
