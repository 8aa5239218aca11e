/*
 * Loads one page of the current user's notes from the newer client.
 */
package com.zalvetra.zyysqtk.mvp.model;

import com.zalvetra.zyysqtk.bean.result.NotesListResult;
import com.zalvetra.zyysqtk.http.HttpManager;
import com.zalvetra.zyysqtk.http.RxSchedulers;
import com.zalvetra.zyysqtk.utils.TGConfig;

import rx.Observable;

public class MyNoteListModel {

    public Observable<NotesListResult> getMyNoteList(int page) {
        // The user id is read from TGConfig on each call, and page size is fixed at 20 ahead of
        // page.
        return HttpManager.getInstance().initRetrofitNew()
                .getNoteList(TGConfig.getUserID(), 20, page)
                .compose(RxSchedulers.<NotesListResult>switchThread());
    }
}
