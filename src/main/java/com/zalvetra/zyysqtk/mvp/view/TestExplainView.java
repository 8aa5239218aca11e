/*
 * Callbacks for the answer explanation screen: explanation data, a collect-icon toggle, an empty
 * wrong-list state and a logout message.
 */
package com.zalvetra.zyysqtk.mvp.view;

import com.zalvetra.zyysqtk.base.IView;
import com.zalvetra.zyysqtk.bean.result.TiKuJiXiBean;

/**
 * 测试 解析 界面的view层
 */

public interface TestExplainView extends IView {
    void exitLogin(String msg);
    void showjiexiList(TiKuJiXiBean.InfoBean result);
    //移除收藏成功与添加收藏成功 这里只是控制图片切换
    void showAddCollect();
    void showWrongEmpty();
}
