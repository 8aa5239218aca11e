/*
 * Loads and deletes a single note, each under its own progress dialog, and forwards every reply to
 * the page. The two calls share the model but no other state. On a network error the dialog closes
 * and the page gets no callback.
 */
package com.zalvetra.zyysqtk.mvp.presenter;

import com.zalvetra.zyysqtk.base.BasePresenter;
import com.zalvetra.zyysqtk.bean.result.BaseResult;
import com.zalvetra.zyysqtk.bean.result.NoteDetailsBean;
import com.zalvetra.zyysqtk.mvp.model.NoteDetailModel;
import com.zalvetra.zyysqtk.mvp.view.NoteDetailView;

import rx.Subscriber;

/**
 * 笔记详情 Presenter：获取和删除笔记，回复都交给页面（页面自己判断 "001"）
 */
public class NoteDetailPresenter extends BasePresenter<NoteDetailView> {
    private static final String TAG = "NoteDetailPresenter";
    private NoteDetailModel model = new NoteDetailModel();

    /**
     * 获取笔记详情
     */
    public void getNoteDetail(int userId, int subjectId) {
        view.showProgress("加载中...", false);
        addSubscribe(model.getNoteDetail(userId, subjectId).subscribe(new Subscriber<NoteDetailsBean>() {
            @Override
            public void onCompleted() {
                view.cancleProgress();
            }

            @Override
            public void onError(Throwable e) {
                // Only the dialog is closed and no message is shown, unlike the feedback and login
                // presenters.
                view.cancleProgress();
            }

            @Override
            public void onNext(NoteDetailsBean bean) {
                view.cancleProgress();
                // The reply is forwarded without any check on null or message code.
                view.showNoteDetail(bean);
            }
        }));
    }

    /**
     * 删除笔记
     */
    public void deleteNote(int noteId) {
        // The delete reply goes to showDeleteDetail, a callback separate from the detail callback.
        view.showProgress("删除中...", false);
        addSubscribe(model.deleteNote(noteId).subscribe(new Subscriber<BaseResult>() {
            @Override
            public void onCompleted() {
                view.cancleProgress();
            }

            @Override
            public void onError(Throwable e) {
                // As with loading, a failure only closes the dialog.
                view.cancleProgress();
            }

            @Override
            public void onNext(BaseResult bean) {
                view.cancleProgress();
                view.showDeleteDetail(bean);
            }
        }));
    }
}
