/*
 * Inflates the layout, binds views, attaches the presenter, optionally registers on EventBus and
 * runs initView, initListener and initData, all inside onCreateView. ViewPager visibility hints
 * are turned into two callbacks: onFragmentFirstVisible, once per created view, and
 * onFragmentVisibleChange, on each actual change. Both setUserVisibleHint and onViewCreated go
 * through dispatchVisible, which drops repeated values. onDestroyView undoes the setup and resets
 * the visibility state, so a recreated view gets its first-visible call again.
 */
package com.zalvetra.zyysqtk.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zalvetra.zyysqtk.customView.LoadingDialog;
import com.zalvetra.zyysqtk.utils.TGCustomToast;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment 基类：布局、ButterKnife 绑定、Presenter 绑定、初始化钩子，以及在 ViewPager 中可见性变化的回调
 */
public abstract class BaseMVPFragment<V extends IView, P extends BasePresenter<V>> extends Fragment implements IView {
    protected Context mContext;
    protected P p;
    private Unbinder mUnbinder;
    private View rootView;
    /**
     * True until the first visible dispatch for the current view; onDestroyView sets it back to
     * true.
     */
    private boolean isFirstVisible = true;
    /**
     * Last visibility passed on to subclasses, used to drop repeated hints.
     */
    private boolean isVisibleNow = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutResource(), container, false);
        mUnbinder = ButterKnife.bind(this, rootView);
        p = initPresenter();
        if (p != null) {
            p.attachView((V) this);
        }
        // Checking isRegistered first keeps the same subscriber from being registered twice.
        if (isRegisterEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        initListener();
        initData();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A page that is already current when its view is built gets its callbacks here, because
        // its earlier setUserVisibleHint arrived while rootView was still null.
        if (getUserVisibleHint()) {
            dispatchVisible(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hints that arrive before the view exists are not dispatched; onViewCreated picks up the
        // stored hint instead.
        if (rootView != null) {
            dispatchVisible(isVisibleToUser);
        }
    }

    private void dispatchVisible(boolean visible) {
        // A hint equal to the last one does nothing; true followed by true fires callbacks only
        // once.
        if (visible == isVisibleNow) {
            return;
        }
        isVisibleNow = visible;
        // Hints true, false, true give onFragmentFirstVisible once (before the first change call),
        // then change(true), change(false), change(true).
        if (visible && isFirstVisible) {
            isFirstVisible = false;
            onFragmentFirstVisible();
        }
        onFragmentVisibleChange(visible);
    }

    @Override
    public void onDestroyView() {
        if (isRegisterEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (p != null) {
            p.detachView();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        // With these reset, a recreated view again holds back hints until it exists and fires the
        // first-visible callback anew.
        rootView = null;
        isVisibleNow = false;
        isFirstVisible = true;
        super.onDestroyView();
    }

    protected abstract P initPresenter();

    protected abstract int getLayoutResource();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    protected abstract void onFragmentVisibleChange(boolean isVisible);

    protected abstract void onFragmentFirstVisible();

    protected abstract boolean isNeedStatistics();

    protected abstract boolean isRegisterEventBus();

    public void startProgressDialog(String msg, boolean cancelable) {
        LoadingDialog.showLoadingProgress(mContext, msg, cancelable);
    }

    public void stopProgressDialog() {
        LoadingDialog.cancelLoading();
    }

    @Override
    public void showProgress(String msg, boolean cancelable) {
        startProgressDialog(msg, cancelable);
    }

    @Override
    public void cancleProgress() {
        stopProgressDialog();
    }

    @Override
    public void onError(String msg) {
        TGCustomToast.showInCenter(msg);
    }
}
