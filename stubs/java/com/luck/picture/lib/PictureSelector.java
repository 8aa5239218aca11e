/*
 * Stand-in for PictureSelector 2.x's PictureSelector (com.luck.picture.lib; the library isn't
 * served here): instead of the library's own gallery it opens the system's image picker, and
 * obtainMultipleResult turns the picker's result into LocalMedia, compressing each image to a
 * JPEG in the app's cache dir when compression was asked for.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelector {
    /** 压缩后长边不超过这个像素数 */
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    /** 最近一次打开选择器时的选项（系统选择器不会把我们的 extras 带回来） */
    private static Context sAppContext;
    private static boolean sCompress;

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /**
     * @param mimeType PictureConfig.TYPE_IMAGE（只支持图片）
     */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType);
    }

    Activity getActivity() {
        return activity;
    }

    static void remember(Activity activity, boolean compress) {
        sAppContext = activity.getApplicationContext();
        sCompress = compress;
    }

    /**
     * 系统选择器返回的图片（getData 或多选时的 ClipData）；打开时要求了压缩的，
     * 每张图另存一份压缩后的 JPEG，isCompressed() 为 true。
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (int i = 0; i < uris.size(); i++) {
            Uri uri = uris.get(i);
            LocalMedia media = new LocalMedia(ContentResolver.SCHEME_FILE.equals(uri.getScheme())
                    ? uri.getPath() : uri.toString());
            if (sCompress && sAppContext != null) {
                File out = new File(sAppContext.getCacheDir(),
                        "picture_" + System.currentTimeMillis() + "_" + i + ".jpg");
                if (compress(sAppContext, uri, out)) {
                    media.setCompressed(true);
                    media.setCompressPath(out.getAbsolutePath());
                }
            }
            result.add(media);
        }
        return result;
    }

    /**
     * 按长边 MAX_SIDE 缩小后写成 JPEG；读不出图片时返回 false
     */
    private static boolean compress(Context context, Uri uri, File out) {
        ContentResolver resolver = context.getContentResolver();
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            InputStream in = resolver.openInputStream(uri);
            if (in == null) {
                return false;
            }
            try {
                BitmapFactory.decodeStream(in, null, bounds);
            } finally {
                in.close();
            }
            int sample = 1;
            int side = Math.max(bounds.outWidth, bounds.outHeight);
            while (side / (sample * 2) >= MAX_SIDE) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            in = resolver.openInputStream(uri);
            if (in == null) {
                return false;
            }
            Bitmap bitmap;
            try {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            } finally {
                in.close();
            }
            if (bitmap == null) {
                return false;
            }
            File dir = out.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            OutputStream os = new FileOutputStream(out);
            try {
                return bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os);
            } finally {
                os.close();
                bitmap.recycle();
            }
        } catch (IOException | SecurityException e) {
            return false;
        }
    }
}
