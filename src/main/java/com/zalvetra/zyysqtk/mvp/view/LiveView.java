/*
 * Callbacks for the live activity: one reports the result of submitting feedback, the other
 * delivers MultipleResult data.
 */
package com.zalvetra.zyysqtk.mvp.view;

import com.zalvetra.zyysqtk.base.IView;
import com.zalvetra.zyysqtk.bean.result.BaseResult;
import com.zalvetra.zyysqtk.bean.result.MultipleResult;

/**
 * Describe:LiveActivity的view层
 */

public interface LiveView extends IView{
    void showFeedBackResult(BaseResult result);
    void showLiveMultiple(MultipleResult result);
}
