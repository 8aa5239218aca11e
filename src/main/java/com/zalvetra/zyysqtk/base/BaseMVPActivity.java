/*
 * Fixes the start-up order for every activity: register with AppManager, run preInit, set the
 * layout and status bar, bind views, create and attach the presenter, optionally register on
 * EventBus, then call initView, initListener and initData. onDestroy cancels the loading dialog,
 * unregisters, detaches the presenter, unbinds the views and removes the activity from AppManager.
 * IView is implemented by sending progress calls to LoadingDialog and errors to a centred toast.
 * The readyGo helpers start activities with optional extras.
 */
package com.zalvetra.zyysqtk.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.zalvetra.zyysqtk.app.AppManager;
import com.zalvetra.zyysqtk.customView.LoadingDialog;
import com.zalvetra.zyysqtk.utils.TGCustomToast;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Activity 基类：布局、ButterKnife 绑定、Presenter 绑定、初始化钩子、跳转、进度框和 EventBus 注册
 */
public abstract class BaseMVPActivity<V extends IView, P extends BasePresenter<V>> extends FragmentActivity implements IView {
    protected Context mContext;
    protected P p;
    private Unbinder mUnbinder;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        AppManager.getInstance().addActivity(this);
        // preInit runs before setContentView, so it may prepare the window but must not touch
        // bound views, which are still null.
        preInit();
        setContentView(getLayoutId());
        setStatusBarColor();
        // Binding looks views up in the content view, so it has to follow setContentView.
        mUnbinder = ButterKnife.bind(this);
        p = initPresenter();
        if (p != null) {
            // The cast is unchecked, so a subclass must itself implement V for the presenter to
            // receive a view of the right type.
            p.attachView((V) this);
        }
        if (isRegisterEventBus()) {
            EventBus.getDefault().register(this);
        }
        // The three hooks run in this order and after the presenter is attached, so any of them
        // can use p.
        initView();
        initListener();
        initData();
    }

    @Override
    protected void onDestroy() {
        LoadingDialog.cancelLoading();
        // Checking isRegistered means unregister is only called for a subscriber EventBus actually
        // holds.
        if (isRegisterEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (p != null) {
            p.detachView();
        }
        // Setting the field to null after unbind prevents a second unbind, which the generated
        // binding rejects with an IllegalStateException.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    protected abstract void preInit();

    protected abstract boolean isHasFragment();

    protected abstract boolean isRegisterEventBus();

    protected abstract P initPresenter();

    protected abstract void initView();

    protected abstract void initListener();

    protected abstract void initData();

    /**
     * Empty by default; it runs after setContentView, so an override can style the status bar of
     * the window just set up.
     */
    protected void setStatusBarColor() {
    }

    public void readyGo(Class<?> cls) {
        readyGo(cls, null);
    }

    /**
     * A null bundle starts the activity with no extras.
     */
    public void readyGo(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void readyGoForResult(Class<?> cls, int requestCode) {
        readyGoForResult(cls, requestCode, null);
    }

    public void readyGoForResult(Class<?> cls, int requestCode, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public void startProgressDialog(String msg, boolean cancelable) {
        LoadingDialog.showLoadingProgress(this, msg, cancelable);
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
