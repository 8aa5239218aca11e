/*
 * Fetches a page of exam papers and submits a paper, routing both replies by message code. For the
 * list, "001" and "002" reach showPaperList, "100" triggers exitLogin with the error message, and
 * any other code is only logged. Submission runs under a progress dialog. There, a null reply is
 * ignored, "001" reaches showJiaoJuan, "100" calls exitLogin with the message content, and any
 * other code is only logged.
 */
package com.zalvetra.zyysqtk.mvp.presenter;

import com.zalvetra.zyysqtk.base.BasePresenter;
import com.zalvetra.zyysqtk.bean.result.PaperListBean;
import com.zalvetra.zyysqtk.bean.result.TiKuResult;
import com.zalvetra.zyysqtk.mvp.model.PaperListModel;
import com.zalvetra.zyysqtk.mvp.view.PaperListView;
import com.zalvetra.zyysqtk.utils.DebugUtil;

import rx.Subscriber;

/**
 * 试卷列表 Presenter：获取试卷列表和交卷。"100" 为被踢，"002" 交给页面显示空白页
 */
public class PaperListPresenter extends BasePresenter<PaperListView> {
    public static final String TAG = "PaperListPresenter";
    private PaperListModel model = new PaperListModel();

    /**
     * 获取试卷列表
     */
    public void getPaperList(int specialId, int parentSpecialId, int pageIndex, int userId) {
        addSubscribe(model.getPaperList(specialId, parentSpecialId, pageIndex, userId).subscribe(new Subscriber<PaperListBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                DebugUtil.e(TAG, "获取试卷列表失败" + e.getMessage());
            }

            @Override
            public void onNext(PaperListBean bean) {
                // For example, code "002" with no papers still reaches the page, while "003" would
                // only be logged and the page would receive nothing.
                if ("001".equals(bean.getMsgCode()) || "002".equals(bean.getMsgCode())) {
                    view.showPaperList(bean);
                } else if ("100".equals(bean.getMsgCode())) { //100为被踢
                    // The list reply carries its message in getErrMsg, while the submission reply
                    // uses getMsgContent.
                    view.exitLogin(bean.getErrMsg());
                } else {
                    DebugUtil.d(TAG, "获取试卷列表失败了" + bean.getErrMsg());
                }
            }
        }));
    }

    /**
     * 交卷
     */
    public void jiaojuan(String paperId) {
        view.showProgress("提交中...", false);
        addSubscribe(model.jiaojuan(paperId).subscribe(new Subscriber<TiKuResult>() {
            @Override
            public void onCompleted() {
                view.cancleProgress();
            }

            @Override
            public void onError(Throwable e) {
                // A failed submission only closes the dialog, and the page is not told.
                view.cancleProgress();
            }

            @Override
            public void onNext(TiKuResult result) {
                view.cancleProgress();
                // 旧接口的回复由 Gson 解析，空回复得到 null
                if (result == null) {
                    return;
                }
                if ("001".equals(result.getMsgCode())) { // 001为交卷成功，ExtData 为报告 id
                    view.showJiaoJuan(result);
                } else if ("100".equals(result.getMsgCode())) { //100为被踢
                    view.exitLogin(result.getMsgContent());
                } else {
                    DebugUtil.d(TAG, "交卷失败了" + result.getMsgContent());
                }
            }
        }));
    }
}
