/*
 * Single callback giving the launch screen its TgConfigBean configuration result.
 */
package com.zalvetra.zyysqtk.mvp.view;

import com.zalvetra.zyysqtk.base.IView;
import com.zalvetra.zyysqtk.bean.result.TgConfigBean;

/**
 * 启动页面view层
 */

public interface LauncherView extends IView {
    void showConfig(TgConfigBean result);
}
