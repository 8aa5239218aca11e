/*
 * Writes a Bitmap to a file at full quality and picks PNG or JPEG from the file name. Failure is
 * reported as a boolean instead of being thrown.
 */
package com.zalvetra.zyysqtk.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 文件读写
 */
public class IOUtils {

    /**
     * 把图片存成 dirPath/fileName（目录不存在时先创建）；.png 存 PNG，其他存 JPEG
     *
     * @return 是否写成功
     */
    public static boolean savaBitmap(Bitmap bitmap, String dirPath, String fileName) {
        if (bitmap == null || fileName == null) {
            return false;
        }
        File dir = new File(dirPath);
        // Fails when the directory is missing and cannot be created.
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        // The check ignores case: "a.PNG" is saved as PNG, while ".jpg", ".webp" or no extension
        // all get JPEG.
        Bitmap.CompressFormat format = fileName.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        OutputStream out = null;
        try {
            out = new FileOutputStream(new File(dir, fileName));
            // The return value is compress's own report. PNG is lossless, so the quality of 100
            // matters only for JPEG.
            boolean ok = bitmap.compress(format, 100, out);
            out.flush();
            return ok;
        } catch (IOException e) {
            DebugUtil.e("IOUtils", "保存图片失败：" + e.getMessage());
            return false;
        } finally {
            // Runs whether writing succeeded or failed. A failure to close is swallowed and does
            // not change the returned value.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
