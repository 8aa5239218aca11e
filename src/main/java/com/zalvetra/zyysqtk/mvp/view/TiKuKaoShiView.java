/*
 * Callbacks for the question bank exam screen: the question list, the record info result, an error
 * or logout message, closing the page, the collect toggle and a blank state.
 */
package com.zalvetra.zyysqtk.mvp.view;

import com.zalvetra.zyysqtk.base.IView;
import com.zalvetra.zyysqtk.bean.result.TiKuKaoShiBean;
import com.zalvetra.zyysqtk.bean.result.TiKuTiJiaoResult;

/**
 * Describe:题库界面view层
 */
public interface TiKuKaoShiView extends IView {
    void showList(TiKuKaoShiBean result);

    void showRecordInfo(TiKuTiJiaoResult result);

    void showErrorMessage(String msg);

    void exitLogin(String msg);

    void closePage();//结束页面
    void showAddCollect();//添加收藏
    void showBlankView();//空白页面
}
