/*
 * Callbacks for the paper list: the list itself, the result of handing in a paper, and a logout
 * message.
 */
package com.zalvetra.zyysqtk.mvp.view;

import com.zalvetra.zyysqtk.base.IView;
import com.zalvetra.zyysqtk.bean.result.PaperListBean;
import com.zalvetra.zyysqtk.bean.result.TiKuResult;

/**
 * 试卷列表界面的view层
 */

public interface PaperListView extends IView {
    void showPaperList(PaperListBean result);
    void exitLogin(String msg);
    void showJiaoJuan(TiKuResult result);
}
