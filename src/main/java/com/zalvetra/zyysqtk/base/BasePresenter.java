/*
 * Holds the attached view and collects request subscriptions in a CompositeSubscription, so
 * detachView cancels all of them at once.
 */
package com.zalvetra.zyysqtk.base;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter 基类：持有 View，收集请求，解绑时统一取消
 */
public class BasePresenter<V extends IView> {
    protected V view;
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        // clear unsubscribes and removes each subscription but leaves the composite usable, so
        // addSubscribe still works after a later attachView.
        mSubscriptions.clear();
    }

    protected void addSubscribe(Subscription subscription) {
        mSubscriptions.add(subscription);
    }
}
