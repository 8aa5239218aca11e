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
    public Observable<TestReportBean> getReport(String userid, String paperid,
                                                int role, int pagesize, int pageindex) {
        // The ids are passed as strings and the paging values as ints, in the order the service
        // expects.
        Observable<TestReportBean> testReportBeanObservable = HttpManager.getInstance()
                .initRetrofitNew()
                .getTestReport(userid, paperid, role, pagesize, pageindex)
                .compose(RxSchedulers.<TestReportBean>switchThread());
        return testReportBeanObservable;
    }
}
