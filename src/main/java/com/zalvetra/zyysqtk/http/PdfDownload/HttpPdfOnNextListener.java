package com.zalvetra.zyysqtk.http.PdfDownload;

/**
 * 订阅回调接口
 */

public abstract class HttpPdfOnNextListener<T> {
    /**
     * 成功后回调方法
     */
    public abstract void onNext(T t);

    /**
     * 开始下载
     */
    public abstract void onStart();

    /**
     * 完成下载
     */
    public abstract void onComplete(T t);

    /**
     * 下载失败-错误回调
     */
    public void onError(Throwable e) {
    }

    /**
     * 停止下载
     */
    public void onStop() {
    }

    /**
     * 暂停下载
     */
    public void onPuase() {
    }

    /**
     * 进度
     */
    public abstract void updateProgress(long readLength, long countLength);
}
