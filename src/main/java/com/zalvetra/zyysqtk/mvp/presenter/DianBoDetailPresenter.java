/*
 * Backs the on-demand lesson and replay page with four requests to DianBoDetailModel. None of them
 * shows a progress dialog, and failures are only logged through DebugUtil, so the page never gets
 * an error callback. Only the detail load and the feedback query call back into DianBoDetailView.
 * The learning-record upload and the feedback submission just log their message code. Three of the
 * subscriptions go through addSubscribe, while the learning-record upload is subscribed on its
 * own.
 */
package com.zalvetra.zyysqtk.mvp.presenter;

import com.zalvetra.zyysqtk.base.BasePresenter;
import com.zalvetra.zyysqtk.bean.request.FeedbackRequest;
import com.zalvetra.zyysqtk.bean.request.LearnRequest;
import com.zalvetra.zyysqtk.bean.result.BaseResult;
import com.zalvetra.zyysqtk.bean.result.FeedbackResult;
import com.zalvetra.zyysqtk.bean.result.FreeClassDetailBean;
import com.zalvetra.zyysqtk.mvp.model.DianBoDetailModel;
import com.zalvetra.zyysqtk.mvp.view.DianBoDetailView;
import com.zalvetra.zyysqtk.utils.DebugUtil;

import rx.Subscriber;

/**
 * 点播详情 / 回放 Presenter：课程详情、评价查询、学习记录上传和提交评价，不显示进度框
 */
public class DianBoDetailPresenter extends BasePresenter<DianBoDetailView> {
    private static final String TAG = "DianBoDetailPresenter";
    private DianBoDetailModel model = new DianBoDetailModel();

    /**
     * 获取免费课详情
     */
    public void getDianBoDetailtData(int classId, int directoryId, int userId) {
        addSubscribe(model.getDianBoDetailtData(classId, directoryId, userId).subscribe(new Subscriber<FreeClassDetailBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // The page is not told, so it keeps whatever it currently shows when the detail
                // request fails.
                DebugUtil.e(TAG, "获取课程详情失败" + e.getMessage());
            }

            @Override
            public void onNext(FreeClassDetailBean bean) {
                // 页面直接读取 Info，所以只在成功时回调
                if ("001".equals(bean.getMsgCode()) && bean.getInfo() != null) {
                    view.showDianBoDetailtData(bean);
                } else {
                    DebugUtil.d(TAG, "获取课程详情失败了" + bean.getErrMsg());
                }
            }
        }));
    }

    /**
     * 查询是否已评价，isFromIcon 原样带回给页面
     */
    public void getFeedbackResult(String phone, int lessonId, int type, final boolean isFromIcon) {
        // isFromIcon is final so the anonymous subscriber can capture it and hand it back with the
        // reply.
        addSubscribe(model.getFeedbackResult(phone, lessonId, type).subscribe(new Subscriber<FeedbackResult>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                DebugUtil.e(TAG, "查询评价失败" + e.getMessage());
            }

            @Override
            public void onNext(FeedbackResult result) {
                // The reply goes to the page with no null or code check, and the page interprets
                // it.
                view.showFeedBackResult(result, isFromIcon);
            }
        }));
    }

    /**
     * 上传学习记录，结果不回调页面。页面在 onPause 里上传，随后就关闭，所以不随页面取消
     */
    public void postLearningRecord(LearnRequest request) {
        // The subscription returned here is not kept anywhere.
        model.postLearningRecord(request).subscribe(new Subscriber<BaseResult>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                DebugUtil.e(TAG, "上传学习记录失败" + e.getMessage());
            }

            @Override
            public void onNext(BaseResult result) {
                // Only the message code is logged; no success check is made and the page hears
                // nothing.
                DebugUtil.d(TAG, "上传学习记录" + result.getMsgCode());
            }
        });
    }

    /**
     * 提交评价，DianBoDetailView 没有对应回调
     */
    public void sendFeedBack(FeedbackRequest request) {
        // Registered through addSubscribe, unlike the learning-record upload.
        addSubscribe(model.sendFeedBack(request).subscribe(new Subscriber<BaseResult>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                DebugUtil.e(TAG, "提交评价失败" + e.getMessage());
            }

            @Override
            public void onNext(BaseResult result) {
                // The outcome is only logged, since the page has no callback for it.
                DebugUtil.d(TAG, "提交评价" + result.getMsgCode());
            }
        }));
    }
}
