/*
 * Single callback that delivers the user's wrong-question list to the screen for display.
 */
package com.zalvetra.zyysqtk.mvp.view;

import com.zalvetra.zyysqtk.base.IView;
import com.zalvetra.zyysqtk.bean.result.ErrorListBean;

/**
 * Describe:错题列表界面view层
 */

public interface ErrorListView extends IView{
    void showMyWrongList(ErrorListBean result);
}
