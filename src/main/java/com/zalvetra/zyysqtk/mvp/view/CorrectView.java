/*
 * Callbacks telling the correction screen whether its submission succeeded or failed.
 */
package com.zalvetra.zyysqtk.mvp.view;

import com.zalvetra.zyysqtk.base.IView;

/**
 * 纠错界面view层
 */

public interface CorrectView extends IView {
    void showSuccess();
    void showError();
}
