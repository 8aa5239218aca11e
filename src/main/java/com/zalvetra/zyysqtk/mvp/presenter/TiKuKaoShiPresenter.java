/*
 * Runs the question-bank exam flow: loading practice questions by directory or the questions of a
 * paper, submitting answers, and collecting a question. Requests come from TiKuKaoShiModel, and
 * each subscription is registered with addSubscribe. Two subscriber styles are mixed: submitting
 * and paper loading wrap a TGOnHttpCallBack in TGSubscriber and report through onSuccessful and
 * onFaild, while collecting and practice loading use a plain rx Subscriber. In every method the
 * progress message is shown first and dismissed in each outcome callback. msgCode "001" means
 * success, and where "100" is checked it leads to exitLogin.
 */
package com.zalvetra.zyysqtk.mvp.presenter;

import com.zalvetra.zyysqtk.base.BasePresenter;
import com.zalvetra.zyysqtk.bean.request.TiKuTiJiao;
import com.zalvetra.zyysqtk.bean.result.BaseResult;
import com.zalvetra.zyysqtk.bean.result.TiKuKaoShiBean;
import com.zalvetra.zyysqtk.bean.result.TiKuTiJiaoResult;
import com.zalvetra.zyysqtk.http.TGOnHttpCallBack;
import com.zalvetra.zyysqtk.http.TGSubscriber;
import com.zalvetra.zyysqtk.mvp.model.TiKuKaoShiModel;
import com.zalvetra.zyysqtk.mvp.view.TiKuKaoShiView;
import com.zalvetra.zyysqtk.utils.DebugUtil;

import rx.Subscriber;

public class TiKuKaoShiPresenter extends BasePresenter<TiKuKaoShiView> {

    private static final String TAG = "TGTiKuKaoShiPresenter";
    /**
     * Created in the constructor and shared by all four requests.
     */
    private TiKuKaoShiModel model;

    public TiKuKaoShiPresenter() {
        model = new TiKuKaoShiModel();
    }


    /**
     * 提交答题数据
     */
    public void tikuSubmit(TiKuTiJiao tiJiao) {
        view.showProgress("提交中...", false);
        // The callback receives either the parsed TiKuTiJiaoResult in onSuccessful or a message
        // string in onFaild.
        addSubscribe(model.tikuSubmit(tiJiao)
                .subscribe(new TGSubscriber<>(new TGOnHttpCallBack<TiKuTiJiaoResult>() {
                    @Override
                    public void onSuccessful(TiKuTiJiaoResult result) {
                        view.cancleProgress();
                        if (result.getMsgCode().equals("001")) { //发送成功
                            // The whole result, not just its info, is handed to the view.
                            view.showRecordInfo(result);
                        } else if (result.getMsgCode().equals("100")) { //被踢
                            view.exitLogin(result.getErrMsg());
                        } else {
                            view.showErrorMessage(result.getErrMsg());
                        }
                    }

                    @Override
                    public void onFaild(String msg) {
                        view.cancleProgress();
                        // Failure text from the wrapper is shown as is.
                        view.showErrorMessage(msg);
                    }
                })));

    }

    /**
     * 添加收藏
     */
    public void addCollect(int typeId, int paperId, int sbjId) {
        view.showProgress("加载中...", false);
        addSubscribe(model.addCollect(typeId, paperId, sbjId).subscribe(new Subscriber<BaseResult>() {
            @Override
            public void onCompleted() {
                view.cancleProgress();
            }

            @Override
            public void onError(Throwable e) {
                view.cancleProgress();
            }

            @Override
            public void onNext(BaseResult bean) {
                view.cancleProgress();
                // Only success is handled here. After progress is hidden, "100" and every other
                // code are ignored, so this call never causes a logout.
                if (bean.getMsgCode().equals("001")) { // 001为添加收藏成功
                    view.showAddCollect();
                }
            }
        }));
    }

    /**
     * 获取刷题数据
     */
    public void getBrushProblem(String deviceId, int userId, int directoryId) {
        // Loads questions by device, user and directory; "002" means the set has no questions and
        // shows the blank view instead of an error.
        view.showProgress("加载中...", false);
        addSubscribe(model.getBrushProblem(deviceId, userId, directoryId).subscribe(new Subscriber<TiKuKaoShiBean>() {
            @Override
            public void onCompleted() {
                view.cancleProgress();
            }

            @Override
            public void onError(Throwable e) {
                // Network errors only hide progress, so the screen stays as it was with no
                // message.
                view.cancleProgress();
            }

            @Override
            public void onNext(TiKuKaoShiBean tiKuKaoShiBean) {
                view.cancleProgress();
                if (tiKuKaoShiBean.getMsgCode().equals("001")){
                    DebugUtil.d(TAG,"获取题数据成功"+tiKuKaoShiBean.toString());
                    view.showList(tiKuKaoShiBean);
                }else if (tiKuKaoShiBean.getMsgCode().equals("100")){
                    DebugUtil.d(TAG,"获取题数据被踢"+tiKuKaoShiBean.toString());
                    // This reply type uses msgContent for both the logout text and the error text.
                    view.exitLogin(tiKuKaoShiBean.getMsgContent());
                }else if (tiKuKaoShiBean.getMsgCode().equals("002")){
                    DebugUtil.d(TAG,"获取题数据为空"+tiKuKaoShiBean.toString());
                    view.showBlankView();
                }else {
                    DebugUtil.d(TAG,"获取题数据失败"+tiKuKaoShiBean.toString());
                    // Any code other than "001", "100" or "002" lands here.
                    view.showErrorMessage(tiKuKaoShiBean.getMsgContent());

                }
            }
        }));
    }


    /**
     * 获取试卷题目
     */
    public void getPaperProblem(int userId, int paperId, int isContinue) {
        view.showProgress("加载中...", false);
        // Uses the same code routing as practice loading, including "002" for the blank view.
        // isContinue is forwarded unchanged to the model, and the log lines mark this as the
        // continue path.
        addSubscribe(model.getPaperProblem(userId,paperId,isContinue).subscribe(new TGSubscriber<>(new TGOnHttpCallBack<TiKuKaoShiBean>() {
            @Override
            public void onSuccessful(TiKuKaoShiBean tiKuKaoShiBean) {
                view.cancleProgress();
                if (tiKuKaoShiBean.getMsgCode().equals("001")){
                    DebugUtil.d(TAG,"获取继续题数据成功"+tiKuKaoShiBean.toString());
                    view.showList(tiKuKaoShiBean);
                }else if (tiKuKaoShiBean.getMsgCode().equals("100")){
                    DebugUtil.d(TAG,"获取继续题数据被踢"+tiKuKaoShiBean.toString());
                    view.exitLogin(tiKuKaoShiBean.getMsgContent());
                }else if (tiKuKaoShiBean.getMsgCode().equals("002")){
                    DebugUtil.d(TAG,"获取继续题数据为空"+tiKuKaoShiBean.toString());
                    view.showBlankView();
                }else {
                    DebugUtil.d(TAG,"获取继续题数据失败"+tiKuKaoShiBean.toString());
                    view.showErrorMessage(tiKuKaoShiBean.getMsgContent());
                }
            }

            @Override
            public void onFaild(String msg) {
                // Unlike tikuSubmit, the failure message is dropped here and only progress is
                // hidden.
                view.cancleProgress();
            }
        })));
    }

}
