/*
 * Single callback reporting whether the phone verification code was sent.
 */
package com.zalvetra.zyysqtk.mvp.view;

import com.zalvetra.zyysqtk.base.IView;
import com.zalvetra.zyysqtk.bean.result.BaseResult;

/**
 * Describe:注册界面view层
 */

public interface RegisterView extends IView {
    void showSmsCode(BaseResult result);//发送手机验证码
}
