/*
 * Fetches the answer records for one device and one type from the model and hands each reply
 * straight to the view. The subscription is registered through BasePresenter's addSubscribe.
 */
package com.zalvetra.zyysqtk.mvp.presenter;

import com.zalvetra.zyysqtk.base.BasePresenter;
import com.zalvetra.zyysqtk.bean.result.StudyRecordListBean;
import com.zalvetra.zyysqtk.mvp.model.StudyRecordModel;
import com.zalvetra.zyysqtk.mvp.view.StudyRecordView;
import com.zalvetra.zyysqtk.utils.DebugUtil;

import rx.Subscriber;

/**
 * 答题记录 Presenter：每个回复都交给页面，"002" 由页面显示空白页
 */
public class StudyRecordPresenter extends BasePresenter<StudyRecordView> {
    private static final String TAG = "StudyRecordPresenter";
    private StudyRecordModel model = new StudyRecordModel();

    /**
     * 获取答题记录
     */
    public void getStudyRecord(String deviceId, int typeId) {
        addSubscribe(model.getStudyRecord(deviceId, typeId).subscribe(new Subscriber<StudyRecordListBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged. The view gets no callback and keeps whatever it showed
                // before.
                DebugUtil.e(TAG, "获取答题记录失败" + e.getMessage());
            }

            @Override
            public void onNext(StudyRecordListBean result) {
                // The result is passed on unchecked, including a null or non-success reply, so the
                // view alone decides what to display.
                view.showStudyRecord(result);
            }
        }));
    }
}
