/*
 * Drives the explanation screen's three server calls: wrong-question explanations, collected
 * questions and adding a question to the collection. Each method shows a progress message on the
 * inherited view, subscribes to the matching TestExplainModel observable and registers the
 * subscription through addSubscribe. Replies are routed on msgCode: "001" is success and "100"
 * sends the user to exitLogin. Other codes reach an empty view or an error view, depending on the
 * method.
 */
package com.zalvetra.zyysqtk.mvp.presenter;

import com.zalvetra.zyysqtk.base.BasePresenter;
import com.zalvetra.zyysqtk.bean.result.BaseResult;
import com.zalvetra.zyysqtk.bean.result.TiKuJiXiBean;
import com.zalvetra.zyysqtk.mvp.model.TestExplainModel;
import com.zalvetra.zyysqtk.mvp.view.TestExplainView;

import rx.Subscriber;

public class TestExplainPresenter extends BasePresenter<TestExplainView> {


    /**
     * Created once in the constructor and shared by every request below.
     */
    private TestExplainModel model;

    public TestExplainPresenter() {
        model = new TestExplainModel();
    }


    /**
     * 获取错题集解析
     */
    public void getWrongSubjectsExplain(final String reportId, int userId, int typeId, int isWhole, final int directoryId, String deviceId) {
        view.showProgress("加载中...", false);
        // Progress is hidden in onNext and again in onCompleted, so on a normal reply
        // cancleProgress is called twice.
        addSubscribe(model.getWrongSubjectsExplain(reportId, userId, typeId, isWhole, directoryId, deviceId).subscribe(new Subscriber<TiKuJiXiBean>() {
            @Override
            public void onCompleted() {
                view.cancleProgress();
            }

            @Override
            public void onError(Throwable e) {
                view.cancleProgress();
                view.onError("请检查网络");
            }

            @Override
            public void onNext(TiKuJiXiBean bean) {
                view.cancleProgress();
                if (bean.getMsgCode().equals("001")) { // 001为请求成功
                    TiKuJiXiBean.InfoBean infoBean = bean.getInfo();
                    // A "001" reply still counts as empty unless info is non-null and holds at
                    // least one subject. For example, info with a zero-length subject list goes to
                    // showWrongEmpty, just like an unknown code.
                    if (infoBean != null && infoBean.getLstTExamSubjects() != null &&
                            infoBean.getLstTExamSubjects().size() > 0) {
                        view.showjiexiList(infoBean);
                    } else
                        view.showWrongEmpty();
                } else if (bean.getMsgCode().equals("100")) { //100为被踢
                    view.exitLogin(bean.getErrMsg());
                } else {
                    view.showWrongEmpty();
                }
            }
        }));
    }

    /**
     * 获取收藏的题目
     */
    public void getShouCang(int paperId, int typeId) {
        view.showProgress("加载中...", false);
        addSubscribe(model.getShouCang(paperId, typeId).subscribe(new Subscriber<TiKuJiXiBean>() {
            @Override
            public void onCompleted() {
                view.cancleProgress();
            }

            @Override
            public void onError(Throwable e) {
                view.cancleProgress();
                view.onError("请检查网络");
            }

            @Override
            public void onNext(TiKuJiXiBean bean) {
                view.cancleProgress();
                if (bean.getMsgCode().equals("001")) {
                    TiKuJiXiBean.InfoBean infoBean = bean.getInfo();
                    // Unlike the wrong-question path, info is passed on without a null or empty
                    // check, so the view receives whatever the server returned.
                    view.showjiexiList(infoBean);
                } else if (bean.getMsgCode().equals("100")) { //100为被踢
                    view.exitLogin(bean.getErrMsg());
                } else {
                    // Unknown codes show the server's errMsg here instead of the empty view.
                    view.onError(bean.getErrMsg());
                }
            }
        }));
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
                // A failed collect request only hides progress, and no message reaches the user.
                view.cancleProgress();
            }

            @Override
            public void onNext(BaseResult bean) {
                view.cancleProgress();
                if (bean.getMsgCode().equals("001")) { // 001为添加收藏成功
                    view.showAddCollect();
                } else if (bean.getMsgCode().equals("100")) { //100为被踢
                    // This reply type carries the logout text in msgContent rather than errMsg.
                    view.exitLogin(bean.getMsgContent());
                } else {
                    view.onError("添加收藏失败");
                }
            }
        }));
    }

}
