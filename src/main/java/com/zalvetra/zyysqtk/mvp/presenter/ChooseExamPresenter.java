/*
 * Loads the exam directory for the choose-exam page through ChooseExamModel and hands it to
 * ChooseExamView. Every emitted reply reaches showDirectory untouched. Only a transport error is
 * handled here, by closing the dialog and showing the network hint.
 */
package com.zalvetra.zyysqtk.mvp.presenter;

import com.zalvetra.zyysqtk.base.BasePresenter;
import com.zalvetra.zyysqtk.bean.result.DirectoryListBean;
import com.zalvetra.zyysqtk.mvp.model.ChooseExamModel;
import com.zalvetra.zyysqtk.mvp.view.ChooseExamView;

import rx.Subscriber;

/**
 * 选择考试 Presenter：获取考试目录，每个回复都交给页面（页面自己判断 "001"）
 */
public class ChooseExamPresenter extends BasePresenter<ChooseExamView> {
    private static final String TAG = "ChooseExamPresenter";
    private ChooseExamModel model = new ChooseExamModel();

    /**
     * 获取考试目录
     */
    public void getDirectory() {
        view.showProgress("加载中...", false);
        addSubscribe(model.getDirectory().subscribe(new Subscriber<DirectoryListBean>() {
            @Override
            public void onCompleted() {
                view.cancleProgress();
            }

            @Override
            public void onError(Throwable e) {
                view.cancleProgress();
                // 与页面对非 "001" 回复的提示相同
                view.onError("请检查网络");
            }

            @Override
            public void onNext(DirectoryListBean bean) {
                view.cancleProgress();
                // No null or code check is made here; showDirectory receives exactly what the
                // model emitted.
                view.showDirectory(bean);
            }
        }));
    }
}
