/*
 * Callbacks for the note editor screen, each receiving one server result: saving a new note,
 * loading a note's details, or uploading images.
 */
package com.zalvetra.zyysqtk.mvp.view;

import com.zalvetra.zyysqtk.base.IView;
import com.zalvetra.zyysqtk.bean.result.BaseResult;
import com.zalvetra.zyysqtk.bean.result.NoteDetailsBean;
import com.zalvetra.zyysqtk.bean.result.UploadFilesBean;

public interface AddNoteView extends IView {
    void showAddNoteResult(BaseResult result);//新建笔记
    void showNoteDetail(NoteDetailsBean result);//笔记详情
   void showUploadFiles(UploadFilesBean result);//上传图片
}
