/*
 * Logs in with account and password under a progress dialog. A reply with code "001" goes to
 * showLoginResoult. Any other code shows its error message in a dialog, and a transport failure
 * shows a fixed network hint.
 */
package com.zalvetra.zyysqtk.mvp.presenter;

import com.zalvetra.zyysqtk.base.BasePresenter;
import com.zalvetra.zyysqtk.bean.result.LoginResult;
import com.zalvetra.zyysqtk.mvp.model.LoginModel;
import com.zalvetra.zyysqtk.mvp.view.LoginView;

import rx.Subscriber;

/**
 * 密码登录 Presenter："001" 交给 showLoginResoult，其余以对话框提示
 */
public class LoginPresenter extends BasePresenter<LoginView> {
    private static final String TAG = "LoginPresenter";
    private LoginModel model = new LoginModel();

    /**
     * 账号密码登录
     */
    public void login(String userName, String pwd) {
        view.showProgress("登录中...", false);
        addSubscribe(model.login(userName, pwd).subscribe(new Subscriber<LoginResult>() {
            @Override
            public void onCompleted() {
                view.cancleProgress();
            }

            @Override
            public void onError(Throwable e) {
                view.cancleProgress();
                // A network error and a rejected login both use showDialog; only this path uses
                // the fixed text.
                view.showDialog("请检查网络");
            }

            @Override
            public void onNext(LoginResult result) {
                view.cancleProgress();
                // Comparing on the literal avoids a null pointer when the code is missing. The
                // reply itself is dereferenced, so the model must not emit null.
                if ("001".equals(result.getMsgCode())) { // 001为登录成功
                    view.showLoginResoult(result);
                } else {
                    view.showDialog(result.getErrMsg());
                }
            }
        }));
    }
}
