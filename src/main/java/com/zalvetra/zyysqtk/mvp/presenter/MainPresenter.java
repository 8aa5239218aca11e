/*
 * Runs two background calls for the main screen: a version check and a pop-up notice. Each has its
 * own subscription and callback, and no progress dialog is shown. Failures are only logged, so the
 * user sees nothing when either request fails.
 */
package com.zalvetra.zyysqtk.mvp.presenter;

import com.zalvetra.zyysqtk.base.BasePresenter;
import com.zalvetra.zyysqtk.bean.result.NoticeBean;
import com.zalvetra.zyysqtk.bean.result.VersionBeen;
import com.zalvetra.zyysqtk.mvp.model.MainModel;
import com.zalvetra.zyysqtk.mvp.view.MainView;
import com.zalvetra.zyysqtk.utils.DebugUtil;

import rx.Subscriber;

/**
 * 主界面 Presenter：后台检查版本、获取弹窗公告，不显示进度框，失败不提示
 */
public class MainPresenter extends BasePresenter<MainView> {
    private static final String TAG = "MainPresenter";
    private MainModel model = new MainModel();

    /**
     * 检查版本更新
     */
    public void getVersion() {
        // This method and popNotice can be called independently, and their results arrive through
        // separate callbacks.
        addSubscribe(model.getVersion().subscribe(new Subscriber<VersionBeen>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                DebugUtil.e(TAG, "检查版本失败" + e.getMessage());
            }

            @Override
            public void onNext(VersionBeen result) {
                // 旧接口的回复由 Gson 解析，空回复得到 null
                if (result != null) {
                    view.showVersion(result);
                }
            }
        }));
    }

    /**
     * 获取弹窗公告，页面自己判断 "001"
     */
    public void popNotice() {
        addSubscribe(model.popNotice().subscribe(new Subscriber<NoticeBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                DebugUtil.e(TAG, "获取公告失败" + e.getMessage());
            }

            @Override
            public void onNext(NoticeBean result) {
                // There is no null check here, unlike the version reply.
                view.showNoticePop(result);
            }
        }));
    }
}
