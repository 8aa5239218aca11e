/*
 * Single callback that hands the discover screen the live-session time data.
 */
package com.zalvetra.zyysqtk.mvp.view;

import com.zalvetra.zyysqtk.base.IView;
import com.zalvetra.zyysqtk.bean.result.LiveTimeBean;

/**
 * Describe:发现界面view层
 */

public interface FindView extends IView {
    void showLiveTime(LiveTimeBean result);
}
