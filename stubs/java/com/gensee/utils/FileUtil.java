/*
 * Stand-in for the Gensee live SDK's FileUtil (the SDK isn't served here): deletes a file (the PDF
 * download manager drops a stopped download's file with it).
 */
package com.gensee.utils;

import java.io.File;

public class FileUtil {
    /**
     * Deletes the file at this path. A null path or a missing file is left alone.
     */
    public static void deleteFile(String path) {
        if (path == null) {
            return;
        }
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }
}
