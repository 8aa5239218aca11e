package com.zalvetra.zyysqtk.http.dawnload.DownLoadListener;

/**
 * Long downloaded, long total
 */

public interface DownloadProgressListener {
    /**
     * read and count are byte counts, and done flags a finished transfer.
     */
    void update(long read, long count, boolean done);
}
