package com.zalvetra.zyysqtk.mvp.view;

import com.zalvetra.zyysqtk.base.IView;

/**
 * Describe:我的界面view层
 */

public interface MineView extends IView {
}
