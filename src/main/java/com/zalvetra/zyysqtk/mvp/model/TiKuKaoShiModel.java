/*
 * Serves the practice flow on the newer client: submitting answers, adding a subject to the
 * collection, and loading questions by device and directory or by paper. Each method returns a
 * switchThread-composed Observable.
 */
package com.zalvetra.zyysqtk.mvp.model;

import com.zalvetra.zyysqtk.bean.request.AddSubjectsRequest;
import com.zalvetra.zyysqtk.bean.request.TiKuTiJiao;
import com.zalvetra.zyysqtk.bean.result.BaseResult;
import com.zalvetra.zyysqtk.bean.result.TiKuKaoShiBean;
import com.zalvetra.zyysqtk.bean.result.TiKuTiJiaoResult;
import com.zalvetra.zyysqtk.http.HttpManager;
import com.zalvetra.zyysqtk.http.RxSchedulers;
import com.zalvetra.zyysqtk.utils.TGConfig;

import rx.Observable;

public class TiKuKaoShiModel {
    //做题时提交
    public Observable<TiKuTiJiaoResult> tikuSubmit(TiKuTiJiao tiKuTiJiao) {
        // The submission object is sent as prepared by the caller.
        return HttpManager.getInstance()
                .initRetrofitNew()
                .tikuSubmit(tiKuTiJiao)
                .compose(RxSchedulers.<TiKuTiJiaoResult>switchThread());
    }

    //添加收藏
    public Observable<BaseResult> addCollect(int typeId, int paperId, int sbjId) {
        // Arguments are reordered into the constructor's paperId, user id, typeId, sbjId order,
        // with the user id read from TGConfig.
        AddSubjectsRequest addSubjectsRequest = new AddSubjectsRequest(paperId,
                TGConfig.getUserID(), typeId, sbjId);
        return HttpManager.getInstance().initRetrofitNew()
                .addCollection(addSubjectsRequest)
                .compose(RxSchedulers.<BaseResult>switchThread());
    }

    //获取题目
    public Observable<TiKuKaoShiBean> getBrushProblem(String deviceId, int userId,
                                                      int directoryId) {
        // Unlike addCollect, the user id is supplied by the caller.
        return HttpManager.getInstance()
                .initRetrofitNew()
                .getBrushProblem(deviceId, userId, directoryId)
                .compose(RxSchedulers.<TiKuKaoShiBean>switchThread());
    }

    //获取试卷题目
    public Observable<TiKuKaoShiBean> getPaperProblem(int userId, int paperId, int isContinue) {
        // isContinue is forwarded as given alongside userId and paperId.
        return HttpManager.getInstance()
                .initRetrofitNew()
                .getPaperProblem(userId, paperId, isContinue)
                .compose(RxSchedulers.<TiKuKaoShiBean>switchThread());
    }
}
