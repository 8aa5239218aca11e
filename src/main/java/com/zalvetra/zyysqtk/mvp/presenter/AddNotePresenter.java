/*
 * Drives the add-or-edit note screen with three separate network calls, each sent through
 * AddNoteModel and answered on AddNoteView. Every call shows a progress dialog first and closes it
 * on whichever terminal callback arrives. Loading passes any non-null reply through unchanged.
 * Upload and save call their success callbacks only on message code "001", and otherwise report
 * the server's errMsg or a fixed fallback text. The calls share only the model and the view, and
 * the code imposes no order between them.
 */
package com.zalvetra.zyysqtk.mvp.presenter;

import com.zalvetra.zyysqtk.base.BasePresenter;
import com.zalvetra.zyysqtk.bean.request.AddNoteBean;
import com.zalvetra.zyysqtk.bean.result.BaseResult;
import com.zalvetra.zyysqtk.bean.result.NoteDetailsBean;
import com.zalvetra.zyysqtk.bean.result.UploadFilesBean;
import com.zalvetra.zyysqtk.mvp.model.AddNoteModel;
import com.zalvetra.zyysqtk.mvp.view.AddNoteView;

import java.util.List;

import okhttp3.MultipartBody;
import rx.Subscriber;

/**
 * 添加/编辑笔记界面的Presenter：读取已有笔记、上传图片、保存笔记
 */
public class AddNotePresenter extends BasePresenter<AddNoteView> {
    /**
     * One model instance serves all three requests for the presenter's whole life.
     */
    AddNoteModel model = new AddNoteModel();

    /**
     * 读取这道题已有的笔记；没有笔记也是正常情况，所以回复原样交给界面判断 "001"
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
                // A failed load is silent: the dialog closes and the screen receives no callback
                // at all.
                view.cancleProgress();
            }

            @Override
            public void onNext(NoteDetailsBean bean) {
                view.cancleProgress();
                // A null reply is dropped with no callback.
                if (bean != null) {
                    view.showNoteDetail(bean);
                }
            }
        }));
    }

    /**
     * 上传笔记图片
     */
    public void uploadFiles(List<MultipartBody.Part> parts) {
        view.showProgress("图片上传中...", false);
        addSubscribe(model.uploadFiles(parts).subscribe(new Subscriber<UploadFilesBean>() {
            @Override
            public void onCompleted() {
                view.cancleProgress();
            }

            @Override
            public void onError(Throwable e) {
                view.cancleProgress();
                view.onError("图片上传失败");
            }

            @Override
            public void onNext(UploadFilesBean bean) {
                view.cancleProgress();
                // Only "001" counts as success, so a null reply and any other code both take the
                // error path.
                if (bean != null && "001".equals(bean.getMsgCode())) {
                    view.showUploadFiles(bean);
                } else {
                    // Prefers the server's errMsg; for example, a null bean, or code "002" with no
                    // errMsg, shows the fixed upload-failed text.
                    view.onError(bean != null && bean.getErrMsg() != null ? bean.getErrMsg() : "图片上传失败");
                }
            }
        }));
    }

    /**
     * 新建或修改笔记（新建时 NoteId 为 0，编辑时为已有笔记的 NoteId）
     */
    public void addNote(AddNoteBean request) {
        view.showProgress("保存中...", false);
        addSubscribe(model.addNote(request).subscribe(new Subscriber<BaseResult>() {
            @Override
            public void onCompleted() {
                view.cancleProgress();
            }

            @Override
            public void onError(Throwable e) {
                view.cancleProgress();
                // A transport failure gets its own network hint, separate from the text used when
                // the server rejects the save.
                view.onError("保存失败，请检查网络");
            }

            @Override
            public void onNext(BaseResult bean) {
                view.cancleProgress();
                if (bean != null && "001".equals(bean.getMsgCode())) {
                    view.showAddNoteResult(bean);
                } else {
                    // Same fallback rule as the upload: the server's errMsg when present,
                    // otherwise the fixed save-failed text.
                    view.onError(bean != null && bean.getErrMsg() != null ? bean.getErrMsg() : "保存失败");
                }
            }
        }));
    }
}
