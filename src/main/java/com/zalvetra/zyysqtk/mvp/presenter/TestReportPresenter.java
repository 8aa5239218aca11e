/*
 * Fetches a past-exam report through TestReportModel and routes the reply to the view by msgCode.
 * "001" shows the report info, "100" forces logout with errMsg, and any other code shows errMsg
 * through showInfo. Progress is shown before the request, and the subscription is registered with
 * addSubscribe.
 */
package com.zalvetra.zyysqtk.mvp.presenter;

import com.zalvetra.zyysqtk.base.BasePresenter;
import com.zalvetra.zyysqtk.bean.result.TestReportBean;
import com.zalvetra.zyysqtk.mvp.model.TestReportModel;
import com.zalvetra.zyysqtk.mvp.view.TestReportView;
import com.zalvetra.zyysqtk.utils.DebugUtil;

import rx.Subscriber;

public class TestReportPresenter extends BasePresenter<TestReportView> {
    public static final String TAG = "TestReportPresenter";
    /**
     * Built at field initialisation, so no constructor is needed.
     */
    TestReportModel model = new TestReportModel();

    /**
     * 获取历年真题报告
     */
    public void getReport(String deviceId, String reportId, int directoryId, int typeId, int userId) {
        view.showProgress("加载中...", false);
        addSubscribe(model.getReport(deviceId, reportId, directoryId,typeId, userId).subscribe(new Subscriber<TestReportBean>() {
            @Override
            public void onCompleted() {
                view.cancleProgress();
            }

            @Override
            public void onError(Throwable e) {
                // Network errors only dismiss progress, leaving the screen unchanged with no
                // message.
                view.cancleProgress();
            }

            @Override
            public void onNext(TestReportBean bean) {
                view.cancleProgress();

                // Each branch logs its outcome under TAG before updating the view.
                if (bean.getMsgCode().equals("001")){
                    DebugUtil.d(TAG,"获取历年真题报告成功了");
                    TestReportBean.InfoBean infoBean = bean.getInfo();
                    view.showReport(infoBean);
                }else if (bean.getMsgCode().equals("100")){
                    DebugUtil.d(TAG,"获取历年真题报告被踢了");
                    view.exitLogin(bean.getErrMsg());
                }else {
                    DebugUtil.d(TAG,"获取历年真题报告失败了");
                    view.showInfo(bean.getErrMsg());
                }

            }
        }));
    }
}
