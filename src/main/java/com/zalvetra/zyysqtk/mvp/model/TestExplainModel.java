package com.zalvetra.zyysqtk.mvp.model;

import com.zalvetra.zyysqtk.bean.request.AddSubjectsRequest;
import com.zalvetra.zyysqtk.bean.result.BaseResult;
import com.zalvetra.zyysqtk.bean.result.TiKuJiXiBean;
import com.zalvetra.zyysqtk.http.HttpManager;
import com.zalvetra.zyysqtk.http.RxSchedulers;
import com.zalvetra.zyysqtk.utils.TGConfig;

import rx.Observable;

/**
 * Explanations for wrong questions, the favourites list, and adding a favourite.
 */
public class TestExplainModel {

    /**
     * All paging and filter values come from the caller; nothing is read from TGConfig here.
     */
    public Observable<TiKuJiXiBean> getWrongSubjectsExplain(String subid, int type,
                                                            int pagesize, int pageindex, int role, String categoryId) {
        Observable<TiKuJiXiBean> wrongSubjectsExplainObservable = HttpManager.getInstance()
                .initRetrofitNew()
                .getWrongSubjectsExplain(subid, type, pagesize, pageindex, role, categoryId)
                .compose(RxSchedulers.<TiKuJiXiBean>switchThread());
        return wrongSubjectsExplainObservable;
    }

    /**
     * The user id comes from TGConfig, so this always lists the signed-in user's favourites.
     */
    public Observable<TiKuJiXiBean> getShouCang(int subjectCategory, int page) {
        Observable<TiKuJiXiBean> tiKuJiXiBeanObservable = HttpManager.getInstance()
                .initRetrofitNew()
                .getShouCang(subjectCategory, TGConfig.getUserID(), page)
                .compose(RxSchedulers.<TiKuJiXiBean>switchThread());
        return tiKuJiXiBeanObservable;
    }

    /**
     * Same request shape as the addCollect methods in TiKuKaoShiModel and TiWrongExerciseModel.
     */
    public Observable<BaseResult> addCollect(int paperId, int subtionId, int subjectType) {
        // The constructor takes the question id first and the paper id third, the reverse of this
        // method's order.
        AddSubjectsRequest addSubjectsRequest = new AddSubjectsRequest(subtionId,
                TGConfig.getUserID(), paperId, subjectType);
        Observable<BaseResult> baseResultObservable = HttpManager.getInstance().initRetrofitNew()
                .addCollection(addSubjectsRequest)
                .compose(RxSchedulers.<BaseResult>switchThread());
        return baseResultObservable;
    }
}
