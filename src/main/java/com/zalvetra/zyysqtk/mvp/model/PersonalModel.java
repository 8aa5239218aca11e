/*
 * Uploads a profile picture for a user as a multipart part on the newer client.
 */
package com.zalvetra.zyysqtk.mvp.model;

import com.zalvetra.zyysqtk.bean.result.UploadPictureDataResult;
import com.zalvetra.zyysqtk.http.HttpManager;
import com.zalvetra.zyysqtk.http.RxSchedulers;

import okhttp3.MultipartBody;

import rx.Observable;

public class PersonalModel {
    //个人主页---上传图片
    public Observable<UploadPictureDataResult> uploadPicture(int userId, MultipartBody.Part file) {
        // The file part is passed through untouched, with a fixed 0 between userId and it.
        return HttpManager.getInstance().initRetrofitNew()
                .postUploadPicture(userId, 0, file)
                .compose(RxSchedulers.<UploadPictureDataResult>switchThread());
    }
}
