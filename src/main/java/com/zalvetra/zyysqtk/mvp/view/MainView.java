/*
 * Callbacks for the main screen: the app version information, and a notice to show in a popup.
 */
package com.zalvetra.zyysqtk.mvp.view;

import com.zalvetra.zyysqtk.base.IView;
import com.zalvetra.zyysqtk.bean.result.NoticeBean;
import com.zalvetra.zyysqtk.bean.result.VersionBeen;

/**
 * Describe:主界面view层
 */

public interface MainView extends IView{
    void showVersion(VersionBeen result);
    void showNoticePop(NoticeBean result);
}
