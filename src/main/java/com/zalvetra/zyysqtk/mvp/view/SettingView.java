/*
 * Single callback that hands the settings screen the app version result.
 */
package com.zalvetra.zyysqtk.mvp.view;

import com.zalvetra.zyysqtk.base.IView;
import com.zalvetra.zyysqtk.bean.result.VersionBeen;

/**
 * Describe:设置界面view层
 */

public interface SettingView extends IView {
    void showVersion(VersionBeen result);
}
