/*
 * Carries one PDF download job as a mutable bean: its id, the remote URL, the local file path and
 * the listener that PdfSubscriber reports to.
 */
package com.zalvetra.zyysqtk.http.PdfDownload;

/**
 * 一个 PDF 下载任务：标识、远程地址、保存路径和回调
 */
public class PdfInfo {
    /** 任务标识（HomeFragment 用轮播图的 newSrc，也是 TGConfig 里记下载路径的 key） */
    private String id;
    /** 远程文件地址 */
    private String downUrl;
    /** 本地保存路径 */
    private String savePath;
    /** 下载回调 */
    private HttpPdfOnNextListener listener;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public HttpPdfOnNextListener getListener() {
        return listener;
    }

    /**
     * The listener may be null; PdfSubscriber checks it before each callback.
     */
    public void setListener(HttpPdfOnNextListener listener) {
        this.listener = listener;
    }
}
