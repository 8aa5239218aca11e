/*
 * Callbacks for SMS-code login: the result of sending the code, and the result of logging in with
 * it.
 */
package com.zalvetra.zyysqtk.mvp.view;

import com.zalvetra.zyysqtk.base.IView;
import com.zalvetra.zyysqtk.bean.result.BaseResult;
import com.zalvetra.zyysqtk.bean.result.LoginResult;

/**
 * Describe:验证码登录界面view层
 */

public interface SMSLoginView extends IView {
    void showSendResoult(BaseResult result);//发送验证码
    void showLoginResoult(LoginResult result);//验证码登录
}
