/*
 * Loads one page of the user's notes and forwards it only when the reply carries a list. A reply
 * without a list, whatever its code, is logged together with that code, and the page gets no
 * callback. The page also gets no callback on a network error.
 */
package com.zalvetra.zyysqtk.mvp.presenter;

import com.zalvetra.zyysqtk.base.BasePresenter;
import com.zalvetra.zyysqtk.bean.result.NotesListResult;
import com.zalvetra.zyysqtk.mvp.model.MyNoteListModel;
import com.zalvetra.zyysqtk.mvp.view.MyNoteListView;
import com.zalvetra.zyysqtk.utils.DebugUtil;

import rx.Subscriber;

/**
 * 我的笔记列表 Presenter：页面直接 addAll(getInfo())，所以只在有列表时回调
 */
public class MyNoteListPresenter extends BasePresenter<MyNoteListView> {
    private static final String TAG = "MyNoteListPresenter";
    private MyNoteListModel model = new MyNoteListModel();

    /**
     * 获取笔记列表
     */
    public void getMyNoteList(int page) {
        // Only the page number is sent; this presenter passes no user.
        addSubscribe(model.getMyNoteList(page).subscribe(new Subscriber<NotesListResult>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                DebugUtil.e(TAG, "获取笔记列表失败" + e.getMessage());
            }

            @Override
            public void onNext(NotesListResult bean) {
                // An empty but non-null list still passes this check, so the page may add zero
                // items.
                if (bean.getInfo() != null) {
                    view.showMyNoteList(bean);
                } else {
                    DebugUtil.d(TAG, "获取笔记列表为空" + bean.getMsgCode());
                }
            }
        }));
    }
}
