/*
 * Covers two steps of the paper flow. getPaperList pages through papers on the newer client with a
 * typed reply. jiaojuan builds a JSON parameter string from the stored auth key, the given paper
 * id and the stored user table id, posts it through the older client and parses the string reply
 * into TiKuResult with Gson.
 */
package com.zalvetra.zyysqtk.mvp.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zalvetra.zyysqtk.bean.result.PaperListBean;
import com.zalvetra.zyysqtk.bean.result.TiKuResult;
import com.zalvetra.zyysqtk.http.HttpManager;
import com.zalvetra.zyysqtk.http.RxSchedulers;
import com.zalvetra.zyysqtk.http.TGHttpParameters;
import com.zalvetra.zyysqtk.utils.TGConfig;

import rx.Observable;
import rx.functions.Func1;

public class PaperListModel {
    /**
     * The page size is fixed at 20 and goes ahead of pageIndex.
     */
    public Observable<PaperListBean> getPaperList(int specialId, int parentSpecialId,
                                                  int pageIndex, int userId) {
        // For example, pageIndex 3 sends specialId, parentSpecialId, 20, 3, userId in that order.
        return HttpManager.getInstance()
                .initRetrofitNew()
                .getPaperList(specialId, parentSpecialId, 20, pageIndex, userId)
                .compose(RxSchedulers.<PaperListBean>switchThread());
    }

    public Observable<TiKuResult> jiaojuan(String paperID) {
        //准备参数
        TGHttpParameters parame = new TGHttpParameters();
        // Stored values may be null or empty; both become "" so the JSON always carries the key
        // with a string value.
        String userAuthKey = TGConfig.getUserAuthKey();
        if (TextUtils.isEmpty(userAuthKey)) {
            userAuthKey = "";
        }
        // This uses the user table id string, not the int from TGConfig.getUserID used by other
        // models.
        String userID = TGConfig.getUserTableId();
        if (TextUtils.isEmpty(userID)) {
            userID = "";
        }
        parame.add("UserAuthKey", userAuthKey);
        // paperID is not normalized, so a null value reaches the parameters unchanged.
        parame.add("PaperID", paperID);
        parame.add("UserID", userID);
        String json = parame.getJson(parame);
        // This call uses postData, while the other old-client requests in these models use
        // getData.
        return HttpManager.getInstance().initRetrofitOld()
                .postData("Android.SpecialExam.SubmitExamPaperExercise", "1", json)
                .compose(RxSchedulers.<String>switchThread())
                .map(new Func1<String, TiKuResult>() {
                    @Override
                    public TiKuResult call(String s) {
                        Gson gson = new Gson();
                        // A new Gson instance is created per reply; parse errors reach subscribers
                        // through onError.
                        return gson.fromJson(s, TiKuResult.class);
                    }
                });
    }

}
