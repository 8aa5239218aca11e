/*
 * Single callback that delivers the user's note list result for display.
 */
package com.zalvetra.zyysqtk.mvp.view;

import com.zalvetra.zyysqtk.base.IView;
import com.zalvetra.zyysqtk.bean.result.NotesListResult;

public interface MyNoteListView extends IView {
    void showMyNoteList(NotesListResult result);//笔记列表
}
