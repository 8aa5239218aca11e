/*
 * Serves wrong-answer practice on the newer client: loading a user's wrong questions, submitting
 * answers and adding a subject to the collection. The submit and collect methods send the same
 * requests as TiKuKaoShiModel.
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

public class TiWrongExerciseModel {
    //获取用户错题
    public Observable<TiKuKaoShiBean> getWrongProblem(int directoryId, int userId,
                                                      int paperId, int typeId) {
        // The arguments go in the order directoryId, userId, paperId, typeId.
        return HttpManager.getInstance()
                .initRetrofitNew()
                .getWrongProblem(directoryId, userId, paperId, typeId)
                .compose(RxSchedulers.<TiKuKaoShiBean>switchThread());
    }

    //做题时提交
    public Observable<TiKuTiJiaoResult> tikuSubmit(TiKuTiJiao tiKuTiJiao) {
        // The submission object is sent unchanged.
        return HttpManager.getInstance()
                .initRetrofitNew()
                .tikuSubmit(tiKuTiJiao)
                .compose(RxSchedulers.<TiKuTiJiaoResult>switchThread());
    }

    //添加收藏
    public Observable<BaseResult> addCollect(int typeId, int paperId, int sbjId) {
        // The user id comes from TGConfig; paperId is moved ahead of typeId to match the
        // constructor.
        AddSubjectsRequest addSubjectsRequest = new AddSubjectsRequest(paperId,
                TGConfig.getUserID(), typeId, sbjId);
        return HttpManager.getInstance().initRetrofitNew()
                .addCollection(addSubjectsRequest)
                .compose(RxSchedulers.<BaseResult>switchThread());
    }
}
