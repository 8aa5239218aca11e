/*
 * Single callback reporting the server result of a submitted feedback entry.
 */
package com.zalvetra.zyysqtk.mvp.view;

import com.zalvetra.zyysqtk.base.IView;
import com.zalvetra.zyysqtk.bean.result.BaseResult;

/**
 * Describe:反馈界面view层
 */

public interface FeedBackView extends IView{
    void showResult(BaseResult result);
}
