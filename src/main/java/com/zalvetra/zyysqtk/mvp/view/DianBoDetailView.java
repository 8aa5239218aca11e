package com.zalvetra.zyysqtk.mvp.view;

import com.zalvetra.zyysqtk.base.IView;
import com.zalvetra.zyysqtk.bean.result.FeedbackResult;
import com.zalvetra.zyysqtk.bean.result.FreeClassDetailBean;

/**
 * Describe:点播详情界面view层
 */

public interface DianBoDetailView extends IView{
    void showDianBoDetailtData(FreeClassDetailBean result);
    /**
     * isFromIcon is true when the user tapped the feedback icon, so an existing feedback is shown.
     */
    void showFeedBackResult(FeedbackResult result, boolean isFromIcon);
}
