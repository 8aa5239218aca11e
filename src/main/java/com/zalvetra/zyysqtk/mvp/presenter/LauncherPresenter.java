/*
 * Requests the launcher configuration in the background and forwards each reply to the page. There
 * is no progress dialog, and a failure is only logged.
 */
package com.zalvetra.zyysqtk.mvp.presenter;

import com.zalvetra.zyysqtk.base.BasePresenter;
import com.zalvetra.zyysqtk.bean.result.TgConfigBean;
import com.zalvetra.zyysqtk.mvp.model.LauncherModel;
import com.zalvetra.zyysqtk.mvp.view.LauncherView;
import com.zalvetra.zyysqtk.utils.DebugUtil;

import rx.Subscriber;

/**
 * 启动页 Presenter：后台获取配置，不显示进度框；页面自己判断 "001"
 */
public class LauncherPresenter extends BasePresenter<LauncherView> {
    private static final String TAG = "LauncherPresenter";
    private LauncherModel model = new LauncherModel();

    /**
     * 获取配置（CDN、下载地址）
     */
    public void getConfig() {
        addSubscribe(model.getConfig().subscribe(new Subscriber<TgConfigBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // 失败时保留默认配置，启动流程照常进行
                DebugUtil.e(TAG, "获取配置失败" + e.getMessage());
            }

            @Override
            public void onNext(TgConfigBean bean) {
                // The reply is forwarded even when its message code reports failure, so the page
                // must check the code before it uses the configuration.
                view.showConfig(bean);
            }
        }));
    }
}
