/*
 * Single callback that delivers the study record list for display.
 */
package com.zalvetra.zyysqtk.mvp.view;

import com.zalvetra.zyysqtk.base.IView;
import com.zalvetra.zyysqtk.bean.result.StudyRecordListBean;

public interface StudyRecordView extends IView{
    void showStudyRecord(StudyRecordListBean result);
}
