/*
 * Lists storage roots. The primary external storage directory always comes first, followed by each
 * readable path from the SECONDARY_STORAGE environment variable.
 */
package com.zalvetra.zyysqtk.utils;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 设备上的存储卡：第一项是内置存储，其后是 SECONDARY_STORAGE 列出的外置卡
 */
public class SDCardUtil {

    /**
     * Holds only the root path.
     */
    public static class SDCardStat {
        public String rootPath;

        public SDCardStat(String rootPath) {
            this.rootPath = rootPath;
        }
    }

    public static List<SDCardStat> getSDCardStats() {
        List<SDCardStat> stats = new ArrayList<>();
        stats.add(new SDCardStat(Environment.getExternalStorageDirectory().getAbsolutePath()));
        String secondary = System.getenv("SECONDARY_STORAGE");
        if (!TextUtils.isEmpty(secondary)) {
            // The variable can hold several paths joined by File.pathSeparator. Entries that
            // cannot be read are skipped, so the list can have one entry.
            for (String path : secondary.split(File.pathSeparator)) {
                if (new File(path).canRead()) {
                    stats.add(new SDCardStat(path));
                }
            }
        }
        return stats;
    }
}
