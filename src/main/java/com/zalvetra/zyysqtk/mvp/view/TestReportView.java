/*
 * Callbacks for the test report screen: the report data, a plain info message, or a logout
 * message.
 */
package com.zalvetra.zyysqtk.mvp.view;

import com.zalvetra.zyysqtk.base.IView;
import com.zalvetra.zyysqtk.bean.result.TestReportBean;

/**
 * 测试报告界面的view层
 */

public interface TestReportView extends IView {
    void showReport(TestReportBean.InfoBean result);
    void exitLogin(String msg);

    void showInfo(String info);
}
