/*
 * Shared contract that lets presenters show or hide a progress dialog and report an error message
 * on any view.
 */
package com.zalvetra.zyysqtk.base;

/**
 * 所有 View 接口的公共部分：进度框和错误提示
 */
public interface IView {
    void showProgress(String msg, boolean cancelable);

    void cancleProgress();

    void onError(String msg);
}
