/*
 * Asks the model for the latest version and drives the settings view from the result. A progress
 * dialog is shown before subscribing and is cancelled on completion, on error and on each result.
 * Only a non-null result reaches showVersion. The subscription goes through BasePresenter's
 * addSubscribe.
 */
package com.zalvetra.zyysqtk.mvp.presenter;

import com.zalvetra.zyysqtk.base.BasePresenter;
import com.zalvetra.zyysqtk.bean.result.VersionBeen;
import com.zalvetra.zyysqtk.mvp.model.SettingModel;
import com.zalvetra.zyysqtk.mvp.view.SettingView;

import rx.Subscriber;

/**
 * 设置界面的Presenter：检查新版本
 */
public class SettingPresenter extends BasePresenter<SettingView> {
    SettingModel model = new SettingModel();

    /**
     * 检查版本更新；Gson 对空回复给出 null，此时不回调
     */
    public void getVersion() {
        view.showProgress("加载中...", false);
        addSubscribe(model.getVersion().subscribe(new Subscriber<VersionBeen>() {
            @Override
            public void onCompleted() {
                view.cancleProgress();
            }

            @Override
            public void onError(Throwable e) {
                view.cancleProgress();
                // Every failure shows the same network message, whatever its cause.
                view.onError("请检查网络");
            }

            @Override
            public void onNext(VersionBeen bean) {
                view.cancleProgress();
                if (bean != null) {
                    view.showVersion(bean);
                }
            }
        }));
    }
}
