/*
 * Backs the wrong-question exercise screen: loading the user's wrong questions, submitting answers
 * and collecting a question. All three go through TiWrongExerciseModel, with subscriptions
 * registered by addSubscribe. Loading routes msgCode "001" to the exercise data, "100" to
 * showExitLogin, "002" to the blank view and anything else to onError. Submitting and collecting
 * check only for "001", so a "100" reply never triggers logout from those calls.
 */
package com.zalvetra.zyysqtk.mvp.presenter;

import com.zalvetra.zyysqtk.base.BasePresenter;
import com.zalvetra.zyysqtk.bean.request.TiKuTiJiao;
import com.zalvetra.zyysqtk.bean.result.BaseResult;
import com.zalvetra.zyysqtk.bean.result.TiKuKaoShiBean;
import com.zalvetra.zyysqtk.bean.result.TiKuTiJiaoResult;
import com.zalvetra.zyysqtk.http.TGOnHttpCallBack;
import com.zalvetra.zyysqtk.http.TGSubscriber;
import com.zalvetra.zyysqtk.mvp.model.TiWrongExerciseModel;
import com.zalvetra.zyysqtk.mvp.view.TiWrongExerciseView;
import com.zalvetra.zyysqtk.utils.DebugUtil;

import rx.Subscriber;

public class TiWrongExerxisePresenter extends BasePresenter<TiWrongExerciseView> {

    private static final String TAG = "TiWrongExerxisePresenter";
    /**
     * Created in the constructor and used by each request.
     */
    private TiWrongExerciseModel model;

    public TiWrongExerxisePresenter() {
        model = new TiWrongExerciseModel();
    }

    /**
     * 获取我的错题的题数据
     */
    public void getWrongProblem(int directoryId, int userId, int paperId, int typeId) {
        view.showProgress("加载中...", false);
        // Arguments reach the model in the same order: directory, user, paper, type.
        addSubscribe(model.getWrongProblem(directoryId, userId, paperId, typeId).subscribe(new Subscriber<TiKuKaoShiBean>() {
            @Override
            public void onCompleted() {
                view.cancleProgress();
            }

            @Override
            public void onError(Throwable e) {
                // A network error only hides progress, and neither a message nor the blank view is
                // shown.
                view.cancleProgress();
            }

            @Override
            public void onNext(TiKuKaoShiBean tiKuKaoShiBean) {
                // Progress is dismissed before branching, so every code path ends with it hidden;
                // onCompleted then calls cancleProgress again.
                view.cancleProgress();
                if (tiKuKaoShiBean.getMsgCode().equals("001")){
                    DebugUtil.d(TAG,"获取我的错题的题题目成功");
                    view.showWrongExerciseData(tiKuKaoShiBean);
                }else if (tiKuKaoShiBean.getMsgCode().equals("100")){
                    DebugUtil.d(TAG,"获取我的错题的题题目被踢");
                    // This view names its logout method showExitLogin, not exitLogin as the other
                    // views do.
                    view.showExitLogin(tiKuKaoShiBean.getMsgContent());
                }else if (tiKuKaoShiBean.getMsgCode().equals("002")){
                    DebugUtil.d(TAG,"获取我的错题的题题目为空");
                    view.showBlankView();
                }else {
                    DebugUtil.d(TAG,"获取我的错题的题题目失败");
                    view.onError(tiKuKaoShiBean.getMsgContent());
                }
            }
        }));
    }


    /**
     * 提交答题数据
     */
    public void tikuSubmit(TiKuTiJiao tiJiao) {
        view.showProgress("提交中...", false);
        // Uses the TGSubscriber wrapper, whose onFaild supplies a ready message string.
        addSubscribe(model.tikuSubmit(tiJiao).
                subscribe(new TGSubscriber<>(new TGOnHttpCallBack<TiKuTiJiaoResult>() {
                    @Override
                    public void onSuccessful(TiKuTiJiaoResult result) {
                        view.cancleProgress();
                        if (result.getMsgCode().equals("001")) { //发送成功
                            view.showCommitSuccess();
                        } else {
                            // Every code other than "001", "100" included, is shown as an error
                            // with errMsg.
                            view.onError(result.getErrMsg());
                        }
                    }

                    @Override
                    public void onFaild(String msg) {
                        view.cancleProgress();
                        // Transport failures use the same onError path as failures reported by the
                        // server.
                        view.onError(msg);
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
                // Only "001" is acted on. Other codes just leave progress hidden, and no failure
                // is reported.
                if (bean.getMsgCode().equals("001")) { // 001为添加收藏成功
                    view.showAddCollect();
                }
            }
        }));
    }
}
