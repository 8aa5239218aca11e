/*
 * Single callback that delivers the live class list result to the study screen.
 */
package com.zalvetra.zyysqtk.mvp.view;

import com.zalvetra.zyysqtk.base.IView;
import com.zalvetra.zyysqtk.bean.result.LiveClassResult;

/**
 * Describe:学习界面view层
 */

public interface LiveClassView extends IView {
    void showLiveClass(LiveClassResult result);
}
