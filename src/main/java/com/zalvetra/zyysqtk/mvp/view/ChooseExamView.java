/*
 * Single callback that hands the exam chooser a directory list result.
 */
package com.zalvetra.zyysqtk.mvp.view;

import com.zalvetra.zyysqtk.base.IView;
import com.zalvetra.zyysqtk.bean.result.DirectoryListBean;

public interface ChooseExamView extends IView {
    void showDirectory(DirectoryListBean result);
}
