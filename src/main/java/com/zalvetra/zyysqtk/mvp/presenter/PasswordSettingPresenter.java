/*
 * Handles two password flows under progress dialogs: setting a password at registration, and
 * changing it when an account is recovered. isSuccess judges both replies and treats an empty
 * message as success, so the page's success callbacks fire only on success. Every failure, a null
 * reply included, goes to onError with either the server message or a fixed fallback.
 */
package com.zalvetra.zyysqtk.mvp.presenter;

import android.text.TextUtils;

import com.zalvetra.zyysqtk.base.BasePresenter;
import com.zalvetra.zyysqtk.bean.result.TGSMSCode;
import com.zalvetra.zyysqtk.mvp.model.PasswordSettingModel;
import com.zalvetra.zyysqtk.mvp.view.PasswordSettingView;

import rx.Subscriber;

/**
 * 设置密码 Presenter：注册（设置密码）和找回密码（修改密码）。页面收到回调就当作成功，
 * 所以只有成功时才调用；失败以 onError 提示
 */
public class PasswordSettingPresenter extends BasePresenter<PasswordSettingView> {
    private static final String TAG = "PasswordSettingPresenter";
    private PasswordSettingModel model = new PasswordSettingModel();

    /**
     * 注册：设置密码（旧接口 Android.Auth.Register）
     */
    public void getPasswordSetting(String userName, String password, String likeClass, String channel) {
        view.showProgress("提交中...", false);
        // All four arguments are passed to the model unchanged; no validation happens here.
        addSubscribe(model.getPasswordSetting(userName, password, likeClass, channel).subscribe(new Subscriber<TGSMSCode>() {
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
            public void onNext(TGSMSCode result) {
                view.cancleProgress();
                if (isSuccess(result)) {
                    view.showPasswordSettingData(result);
                } else {
                    // A null reply uses the fixed text; otherwise the reply's non-empty message is
                    // shown.
                    view.onError(result == null ? "注册失败" : result.getMessage());
                }
            }
        }));
    }

    /**
     * 找回密码：修改密码（旧接口 Android.Users.UpdateUserPwd，即 PasswordSettingModel.checkCode）
     */
    public void changePassword(String mobile, String newPwd, String confirmPwd) {
        view.showProgress("提交中...", false);
        // The new and confirmation passwords are both sent unchanged, and this presenter does not
        // compare them.
        addSubscribe(model.checkCode(mobile, newPwd, confirmPwd).subscribe(new Subscriber<TGSMSCode>() {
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
            public void onNext(TGSMSCode result) {
                view.cancleProgress();
                if (isSuccess(result)) {
                    view.showPasswordChangeData(result);
                } else {
                    view.onError(result == null ? "修改失败" : result.getMessage());
                }
            }
        }));
    }

    /**
     * 旧接口以 errMsg 报告失败，没有 errMsg 即为成功
     */
    private static boolean isSuccess(TGSMSCode result) {
        // For example, a message that is null or "" gives true, a message with any text gives
        // false, and a null reply gives false.
        return result != null && TextUtils.isEmpty(result.getMessage());
    }
}
