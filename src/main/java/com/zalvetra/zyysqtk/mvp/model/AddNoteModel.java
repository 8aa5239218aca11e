/*
 * Wraps three note requests on the new Retrofit client: loading a user's note detail for a
 * subject, saving a note, and uploading files as multipart parts. Each method builds its call
 * through HttpManager, applies the shared RxSchedulers.switchThread() transformer and returns the
 * Observable for the caller to subscribe to.
 */
package com.zalvetra.zyysqtk.mvp.model;

import com.zalvetra.zyysqtk.bean.request.AddNoteBean;
import com.zalvetra.zyysqtk.bean.result.BaseResult;
import com.zalvetra.zyysqtk.bean.result.NoteDetailsBean;
import com.zalvetra.zyysqtk.bean.result.UploadFilesBean;
import com.zalvetra.zyysqtk.http.HttpManager;
import com.zalvetra.zyysqtk.http.RxSchedulers;

import java.util.List;

import okhttp3.MultipartBody;

import rx.Observable;

public class AddNoteModel {


    public Observable<NoteDetailsBean> getNoteDetail(int userId, int subjectId) {
        return HttpManager.getInstance()
                .initRetrofitNew()
                .getNoteDetails(userId, subjectId)
                .compose(RxSchedulers.switchThread());

    }
    public Observable<BaseResult> addNote(AddNoteBean request){
        return HttpManager.getInstance()
                .initRetrofitNew()
                .addNote(request)
                .compose(RxSchedulers.switchThread());
    }

    /**
     * Takes parts already built by the caller; nothing here sets file names or media types.
     */
    public Observable<UploadFilesBean> uploadFiles(List<MultipartBody.Part> request){
        return HttpManager.getInstance()
                .initRetrofitNew()
                .uploadFiles(request)
                .compose(RxSchedulers.switchThread());
    }
}
