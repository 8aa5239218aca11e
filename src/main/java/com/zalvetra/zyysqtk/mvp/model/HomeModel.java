/*
 * Loads three results from the new Retrofit client: getTongji for a user and directory, getLunBo
 * entries for a directory, and a page of free classes. Each call applies
 * RxSchedulers.switchThread().
 */
package com.zalvetra.zyysqtk.mvp.model;

import com.zalvetra.zyysqtk.bean.result.FreeClassListBean;
import com.zalvetra.zyysqtk.bean.result.LunBoBean;
import com.zalvetra.zyysqtk.bean.result.ZuoTiTongJi;
import com.zalvetra.zyysqtk.http.HttpManager;
import com.zalvetra.zyysqtk.http.RxSchedulers;

import rx.Observable;

public class HomeModel {

    public Observable<ZuoTiTongJi> getTongji(int userId,int directoryId){
        return HttpManager.getInstance()
                .initRetrofitNew()
                .getTongji(userId,directoryId)
                .compose(RxSchedulers.switchThread());
    }

    public Observable<LunBoBean> getLunBo( int directoryId){
        // The second argument is the fixed string "lunbo".
        return HttpManager.getInstance()
                .initRetrofitNew()
                .getLunBo(directoryId,"lunbo")
                .compose(RxSchedulers.switchThread());
    }

    /**
     * Note the swapped parameter order: pageIndex is first here but third in the request.
     */
    public Observable<FreeClassListBean> getFreeClass( int pageIndex,int directoryId){
        // Only pageIndex and directoryId come from the caller; 3, 100 and 10 are the same for
        // every request.
        return HttpManager.getInstance()
                .initRetrofitNew()
                .getFreeClassBean(directoryId,3,pageIndex,100,10)
                .compose(RxSchedulers.switchThread());
    }
}
