/*
 * Stand-in for PictureSelector 2.x's PictureSelectionModel (com.luck.picture.lib; the library isn't
 * served here): the picker options, then forResult opens the system's image picker.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;

public class PictureSelectionModel {
    private final PictureSelector selector;
    private int selectionMode = PictureConfig.MULTIPLE;
    private boolean compress;

    PictureSelectionModel(PictureSelector selector, int mimeType) {
        this.selector = selector;
    }

    /** PictureConfig.SINGLE 或 PictureConfig.MULTIPLE */
    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    /** 选好的图片是否压缩成 JPEG（见 PictureSelector.obtainMultipleResult） */
    public PictureSelectionModel compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    /**
     * 打开系统的图片选择器，结果回到 activity 的 onActivityResult(requestCode, ...)
     */
    public void forResult(int requestCode) {
        Activity activity = selector.getActivity();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectionMode == PictureConfig.MULTIPLE);
        // 系统选择器返回的是它自己的 Intent，所以选项记在 PictureSelector 里
        PictureSelector.remember(activity, compress);
        activity.startActivityForResult(intent, requestCode);
    }
}
