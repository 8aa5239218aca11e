/*
 * Searches items by title for the current user on the newer client.
 */
package com.zalvetra.zyysqtk.mvp.model;

import com.zalvetra.zyysqtk.bean.result.TiKuKaoShiBeanOld;
import com.zalvetra.zyysqtk.http.HttpManager;
import com.zalvetra.zyysqtk.http.RxSchedulers;
import com.zalvetra.zyysqtk.utils.TGConfig;

import rx.Observable;

public class SearchModel {
    public Observable<TiKuKaoShiBeanOld> getSearchDate(int page, String title) {
        // Page size 20 comes first, then page, the TGConfig user id, the title and
        // TGConfig.getDirectoryID2, all read per call.
        return HttpManager.getInstance().initRetrofitNew()
                .getSearchDate(20, page, TGConfig.getUserID(), title, TGConfig.getDirectoryID2())
                .compose(RxSchedulers.<TiKuKaoShiBeanOld>switchThread());
    }
}
