/*
 * Callbacks for password login: either the login result, or a message shown in a dialog.
 */
package com.zalvetra.zyysqtk.mvp.view;

import com.zalvetra.zyysqtk.base.IView;
import com.zalvetra.zyysqtk.bean.result.LoginResult;

/**
 * Describe:登录界面view层
 */

public interface LoginView extends IView {
    void showDialog(String msg);
    void showLoginResoult(LoginResult result);
}
