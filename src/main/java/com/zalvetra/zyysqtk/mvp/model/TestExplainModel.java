/*
 * Backs the answer explanation screen with three newer-client requests: explanations for wrong
 * subjects, explanations for saved items, and adding an item to the collection. The last two take
 * the user id from TGConfig.
 */
package com.zalvetra.zyysqtk.mvp.model;

import com.zalvetra.zyysqtk.bean.request.AddSubjectsRequest;
import com.zalvetra.zyysqtk.bean.result.BaseResult;
import com.zalvetra.zyysqtk.bean.result.TiKuJiXiBean;
import com.zalvetra.zyysqtk.http.HttpManager;
import com.zalvetra.zyysqtk.http.RxSchedulers;
import com.zalvetra.zyysqtk.utils.TGConfig;

import rx.Observable;

public class TestExplainModel {

    /**
     * All values come from the caller; nothing is read from TGConfig here.
     */
    public Observable<TiKuJiXiBean> getWrongSubjectsExplain(String reportId, int userId,
                                                            int typeId, int isWhole, int directoryId, String deviceId) {
        return HttpManager.getInstance()
                .initRetrofitNew()
                .getWrongSubjectsExplain(reportId, userId, typeId, isWhole, directoryId, deviceId)
                .compose(RxSchedulers.<TiKuJiXiBean>switchThread());
    }

    /**
     * The user id is read from TGConfig, not passed in.
     */
    public Observable<TiKuJiXiBean> getShouCang(int paperId, int typeId) {
        return HttpManager.getInstance()
                .initRetrofitNew()
                .getShouCang(paperId, TGConfig.getUserID(), typeId)
                .compose(RxSchedulers.<TiKuJiXiBean>switchThread());
    }

    public Observable<BaseResult> addCollect(int typeId, int paperId, int sbjId) {
        // The constructor wants paperId, user id, typeId and sbjId, an order that differs from
        // this method's typeId, paperId, sbjId.
        AddSubjectsRequest addSubjectsRequest = new AddSubjectsRequest(paperId,
                TGConfig.getUserID(), typeId, sbjId);
        return HttpManager.getInstance().initRetrofitNew()
                .addCollection(addSubjectsRequest)
                .compose(RxSchedulers.<BaseResult>switchThread());
    }
}
