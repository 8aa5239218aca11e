/*
 * Stand-in for PictureSelector 2.x's PictureConfig (com.luck.picture.lib.config; the library isn't
 * served here): the request code and option values the app passes to the picker.
 */
package com.luck.picture.lib.config;

public final class PictureConfig {
    /** 选图的 requestCode，PersonalActivity 在 onActivityResult 里用作 case */
    public static final int CHOOSE_REQUEST = 188;

    /** openGallery 的类型：图片（本替身只选图片） */
    public static final int TYPE_IMAGE = 1;

    /** selectionMode：单选 / 多选 */
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;

    private PictureConfig() {
    }
}
