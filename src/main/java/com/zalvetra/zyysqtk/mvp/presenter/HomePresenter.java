/*
 * Issues three independent home-page requests: practice statistics, carousel images and free
 * classes. Each has its own subscription and view callback, so they can be called and can finish
 * in any order. No progress dialog is shown, and errors are only logged, which leaves the page
 * without a callback for that section. The methods share only the model instance.
 */
package com.zalvetra.zyysqtk.mvp.presenter;

import com.zalvetra.zyysqtk.base.BasePresenter;
import com.zalvetra.zyysqtk.bean.result.FreeClassListBean;
import com.zalvetra.zyysqtk.bean.result.LunBoBean;
import com.zalvetra.zyysqtk.bean.result.ZuoTiTongJi;
import com.zalvetra.zyysqtk.mvp.model.HomeModel;
import com.zalvetra.zyysqtk.mvp.view.HomeView;
import com.zalvetra.zyysqtk.utils.DebugUtil;

import rx.Subscriber;

/**
 * 首页 Presenter：做题统计、轮播图、免费课，三个请求各自回调，不显示进度框
 */
public class HomePresenter extends BasePresenter<HomeView> {
    private static final String TAG = "HomePresenter";
    private HomeModel model = new HomeModel();

    /**
     * 获取做题统计
     */
    public void getTongJi(int userId, int directoryId) {
        // userId and directoryId are passed to the model unchanged, and the result is filtered
        // before it reaches the page.
        addSubscribe(model.getTongji(userId, directoryId).subscribe(new Subscriber<ZuoTiTongJi>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                DebugUtil.e(TAG, "获取做题统计失败" + e.getMessage());
            }

            @Override
            public void onNext(ZuoTiTongJi result) {
                // 页面直接读取 Info，没有统计时不回调
                if (result != null && result.getInfo() != null) {
                    view.showTongJi(result);
                }
            }
        }));
    }

    /**
     * 获取轮播图
     */
    public void getLunBo(int directoryId) {
        addSubscribe(model.getLunBo(directoryId).subscribe(new Subscriber<LunBoBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                DebugUtil.e(TAG, "获取轮播图失败" + e.getMessage());
            }

            @Override
            public void onNext(LunBoBean result) {
                // Unlike the other two requests, the carousel reply is forwarded without a null
                // check.
                view.showLunBo(result);
            }
        }));
    }

    /**
     * 获取免费课
     */
    public void getFreeClass(int pageIndex, int directoryId) {
        addSubscribe(model.getFreeClass(pageIndex, directoryId).subscribe(new Subscriber<FreeClassListBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                DebugUtil.e(TAG, "获取免费课失败" + e.getMessage());
            }

            @Override
            public void onNext(FreeClassListBean result) {
                // A null reply is dropped. Only the reply object is checked, not its contents or
                // message code.
                if (result != null) {
                    view.showFreeClass(result);
                }
            }
        }));
    }
}
