/*
 * Forwards the RxJava events of one download to the listener held in its PdfInfo. The listener is
 * read from the PdfInfo at every event, so a listener set or replaced after subscribing is still
 * used. A null listener turns each event into a no-op.
 */
package com.zalvetra.zyysqtk.http.PdfDownload;

import rx.Subscriber;

/**
 * PdfDownManager 的订阅者：把下载的开始、完成和失败转给 PdfInfo 里的 HttpPdfOnNextListener
 */
public class PdfSubscriber extends Subscriber<PdfInfo> {
    private final PdfInfo info;

    public PdfSubscriber(PdfInfo info) {
        this.info = info;
    }

    /**
     * 订阅时（PdfDownManager.startDown 所在的线程）回调 onStart
     */
    @Override
    public void onStart() {
        HttpPdfOnNextListener listener = info.getListener();
        if (listener != null) {
            listener.onStart();
        }
    }

    /**
     * 文件已写完
     */
    @Override
    public void onNext(PdfInfo pdfInfo) {
        HttpPdfOnNextListener listener = info.getListener();
        if (listener != null) {
            listener.onNext(pdfInfo);
        }
    }

    /**
     * 下载完成：回调 onComplete(info)
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onCompleted() {
        HttpPdfOnNextListener listener = info.getListener();
        if (listener != null) {
            // Reports the PdfInfo given to the constructor, not an object from onNext, so the
            // listener receives the same instance it was registered on.
            listener.onComplete(info);
        }
    }

    @Override
    public void onError(Throwable e) {
        HttpPdfOnNextListener listener = info.getListener();
        if (listener != null) {
            listener.onError(e);
        }
    }
}
