/*
 * Single callback reporting the result of uploading the profile picture.
 */
package com.zalvetra.zyysqtk.mvp.view;

import com.zalvetra.zyysqtk.base.IView;
import com.zalvetra.zyysqtk.bean.result.UploadPictureDataResult;

public interface PersonalView extends IView{
    void showData(UploadPictureDataResult result);
}
