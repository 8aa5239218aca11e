/*
 * Callbacks for sequential practice of wrong questions: the question data, a logout message,
 * commit success, the collect toggle and a blank state.
 */
package com.zalvetra.zyysqtk.mvp.view;

import com.zalvetra.zyysqtk.base.IView;
import com.zalvetra.zyysqtk.bean.result.TiKuKaoShiBean;

/**
 * 错题库 －－ 顺序练习 界面的view层
 */

public interface TiWrongExerciseView extends IView {
    void showWrongExerciseData(TiKuKaoShiBean result);
    void showExitLogin(String msg);
    void showCommitSuccess();
    void showAddCollect();
    void showBlankView();
}
