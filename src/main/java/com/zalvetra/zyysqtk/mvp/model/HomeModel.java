package com.zalvetra.zyysqtk.mvp.model;

import com.zalvetra.zyysqtk.bean.result.FreeClassListBean;
import com.zalvetra.zyysqtk.bean.result.LunBoBean;
import com.zalvetra.zyysqtk.bean.result.ZuoTiTongJi;
import com.zalvetra.zyysqtk.http.HttpManager;
import com.zalvetra.zyysqtk.http.RxSchedulers;

import rx.Observable;

/**
 * Home screen data: practice statistics, carousel banners and free classes.
 */
public class HomeModel {

    public Observable<ZuoTiTongJi> getTongji(int appId,int userId){
        return HttpManager.getInstance()
                .initRetrofitNew()
                .getTongji(appId,userId)
                .compose(RxSchedulers.switchThread());
    }

    public Observable<LunBoBean> getLunBo( int appId){
        return HttpManager.getInstance()
                .initRetrofitNew()
                .getLunBo(appId,"lunbo")
                .compose(RxSchedulers.switchThread());
    }

    /**
     * Note the swapped parameter order: where is first here but third in the request.
     */
    public Observable<FreeClassListBean> getFreeClass( int where,int appId){
        return HttpManager.getInstance()
                .initRetrofitNew()
                .getFreeClassBean(appId,3,where,100,10)
                .compose(RxSchedulers.switchThread());
    }
}
