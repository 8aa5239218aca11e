/*
 * Offers two note requests on the newer client, one that loads a note's details and one that
 * deletes a note, each composed with switchThread.
 */
package com.zalvetra.zyysqtk.mvp.model;

import com.zalvetra.zyysqtk.bean.result.BaseResult;
import com.zalvetra.zyysqtk.bean.result.NoteDetailsBean;
import com.zalvetra.zyysqtk.http.HttpManager;
import com.zalvetra.zyysqtk.http.RxSchedulers;

import rx.Observable;

public class NoteDetailModel {

    /**
     * Looks a note up by the userId and subjectId pair, not by a note id.
     */
    public Observable<NoteDetailsBean> getNoteDetail(int userId, int subjectId) {
        return HttpManager.getInstance().initRetrofitNew()
                .getNoteDetails(userId, subjectId)
                .compose(RxSchedulers.<NoteDetailsBean>switchThread());
    }

    /**
     * Deletion takes only the note id; no user id is sent with it.
     */
    public Observable<BaseResult> deleteNote(int noteId) {
        return HttpManager.getInstance().initRetrofitNew()
                .delNote(noteId)
                .compose(RxSchedulers.<BaseResult>switchThread());
    }
}
