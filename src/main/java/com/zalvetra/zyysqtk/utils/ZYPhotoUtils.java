/*
 * A single static entry point into the PictureSelector library. Nothing is returned here; the
 * chosen image arrives later through the activity's result callback.
 */
package com.zalvetra.zyysqtk.utils;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;

/**
 * 选头像
 */
public class ZYPhotoUtils {

    /**
     * 单选一张图片并压缩，结果回到 activity 的 onActivityResult(PictureConfig.CHOOSE_REQUEST, ...)
     */
    public static void Photo(Activity activity) {
        PictureSelector.create(activity)
                .openGallery(PictureConfig.TYPE_IMAGE)
                .selectionMode(PictureConfig.SINGLE)
                .compress(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
}
