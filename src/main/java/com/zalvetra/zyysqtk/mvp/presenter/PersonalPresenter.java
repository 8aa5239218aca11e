/*
 * Uploads a profile picture as a multipart part under a progress dialog and forwards every reply
 * to showData. A network failure closes the dialog and reports a fixed hint through onError.
 */
package com.zalvetra.zyysqtk.mvp.presenter;

import com.zalvetra.zyysqtk.base.BasePresenter;
import com.zalvetra.zyysqtk.bean.result.UploadPictureDataResult;
import com.zalvetra.zyysqtk.mvp.model.PersonalModel;
import com.zalvetra.zyysqtk.mvp.view.PersonalView;

import okhttp3.MultipartBody;
import rx.Subscriber;

/**
 * 个人资料 Presenter：上传头像，每个回复都交给页面（页面自己处理 "100"、"001" 和其他）
 */
public class PersonalPresenter extends BasePresenter<PersonalView> {
    private static final String TAG = "PersonalPresenter";
    private PersonalModel model = new PersonalModel();

    /**
     * 上传头像
     */
    public void uploadPicture(int userId, MultipartBody.Part file) {
        // The caller builds the file part, and it is passed to the model unchanged together with
        // userId.
        view.showProgress("上传中...", false);
        addSubscribe(model.uploadPicture(userId, file).subscribe(new Subscriber<UploadPictureDataResult>() {
            @Override
            public void onCompleted() {
                view.cancleProgress();
            }

            @Override
            public void onError(Throwable e) {
                view.cancleProgress();
                view.onError("请检查网络");
            }

            @Override
            public void onNext(UploadPictureDataResult result) {
                view.cancleProgress();
                // No code is checked here, so the page sees failures and kicked sessions through
                // the same callback.
                view.showData(result);
            }
        }));
    }
}
