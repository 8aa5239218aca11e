/*
 * Callbacks for the note detail screen: one receives the note's details, the other the result of
 * deleting it.
 */
package com.zalvetra.zyysqtk.mvp.view;

import com.zalvetra.zyysqtk.base.IView;
import com.zalvetra.zyysqtk.bean.result.BaseResult;
import com.zalvetra.zyysqtk.bean.result.NoteDetailsBean;

public interface NoteDetailView extends IView {
    void showNoteDetail(NoteDetailsBean result);

    void showDeleteDetail(BaseResult result);

}
