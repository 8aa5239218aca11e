/*
 * Callbacks for a screen that sends a registration SMS code and checks it, plus a dialog for an
 * error message.
 */
package com.zalvetra.zyysqtk.mvp.view;

import com.zalvetra.zyysqtk.base.IView;
import com.zalvetra.zyysqtk.bean.result.BaseResult;
import com.zalvetra.zyysqtk.bean.result.TGSMSCode;

/**
 * Describe:注册界面view层
 */

public interface CheckSmsCodeView extends IView {
    void showCheckResoult(TGSMSCode result);//验证注册验证码
    void showSendResoult(BaseResult result);//发送注册验证码
    void showErroDialog(String msg);
}
