package com.zalvetra.zyysqtk.mvp.model;

import com.zalvetra.zyysqtk.bean.result.TestReportBean;
import com.zalvetra.zyysqtk.http.HttpManager;
import com.zalvetra.zyysqtk.http.RxSchedulers;

import rx.Observable;

/**
 * Loads the report shown after a test.
 */
public class TestReportModel {
    //考后报告
    public Observable<TestReportBean> getReport(String deviceId, String reportId,
                                                int directoryId, int typeId, int userId) {
        // The device and report ids are strings and the other values ints, in the order the service
        // expects.
        return HttpManager.getInstance()
                .initRetrofitNew()
                .getTestReport(deviceId, reportId, directoryId, typeId, userId)
                .compose(RxSchedulers.<TestReportBean>switchThread());
    }
}
