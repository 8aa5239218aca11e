/*
 * Runs the two requests of the SMS verification page through CheckSmsCodeModel: checking an
 * entered code and sending a new one. Both show a progress dialog, close it on every terminal
 * path, and send network errors to showErroDialog with the same network hint. The two calls judge
 * success differently. A check succeeds when the reply's message is empty, and a resend succeeds
 * when its message code is "001".
 */
package com.zalvetra.zyysqtk.mvp.presenter;

import android.text.TextUtils;

import com.zalvetra.zyysqtk.base.BasePresenter;
import com.zalvetra.zyysqtk.bean.result.BaseResult;
import com.zalvetra.zyysqtk.bean.result.TGSMSCode;
import com.zalvetra.zyysqtk.mvp.model.CheckSmsCodeModel;
import com.zalvetra.zyysqtk.mvp.view.CheckSmsCodeView;

import rx.Subscriber;

/**
 * 验证短信验证码 Presenter：页面收到 showCheckResoult 就进入设置密码，所以只有成功时才调用它；
 * 失败都用 showErroDialog 提示
 */
public class CheckSmsCodePresenter extends BasePresenter<CheckSmsCodeView> {
    private static final String TAG = "CheckSmsCodePresenter";
    private CheckSmsCodeModel model = new CheckSmsCodeModel();

    /**
     * 校验验证码（旧接口 Android.Auth.JiaoYanMa）
     */
    public void checkCode(String phone, String code) {
        view.showProgress("验证中...", false);
        addSubscribe(model.checkCode(phone, code).subscribe(new Subscriber<TGSMSCode>() {
            @Override
            public void onCompleted() {
                view.cancleProgress();
            }

            @Override
            public void onError(Throwable e) {
                view.cancleProgress();
                // A transport failure never reaches showCheckResoult, so the page stays on code
                // entry.
                view.showErroDialog("请检查网络");
            }

            @Override
            public void onNext(TGSMSCode result) {
                // The dialog is closed before branching, so every one of the three outcomes below
                // runs with it already dismissed.
                view.cancleProgress();
                if (result == null) { // 空回复
                    view.showErroDialog("验证失败");
                } else if (TextUtils.isEmpty(result.getMessage())) {
                    // 旧接口以 errMsg 报告失败，没有 errMsg 即为成功
                    view.showCheckResoult(result);
                } else {
                    // The server's message text is shown as is, with no fallback wording.
                    view.showErroDialog(result.getMessage());
                }
            }
        }));
    }

    /**
     * 重发验证码，type：3 注册，1 找回密码
     */
    public void sendAgain(String mobile, int type) {
        view.showProgress("发送中...", false);
        // The type value is forwarded to the model unchanged.
        addSubscribe(model.sendAgain(mobile, type).subscribe(new Subscriber<BaseResult>() {
            @Override
            public void onCompleted() {
                view.cancleProgress();
            }

            @Override
            public void onError(Throwable e) {
                view.cancleProgress();
                view.showErroDialog("请检查网络");
            }

            @Override
            public void onNext(BaseResult result) {
                view.cancleProgress();
                // 页面收到 showSendResoult 就重新倒计时，所以只在发送成功时调用
                if ("001".equals(result.getMsgCode())) {
                    view.showSendResoult(result);
                } else {
                    // Shows whatever errMsg the reply carries, passed through with no fallback
                    // text.
                    view.showErroDialog(result.getErrMsg());
                }
            }
        }));
    }
}
