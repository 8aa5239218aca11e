package com.zalvetra.zyysqtk.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

/**
 * Binding of the question fragments' base class. The base binds no views of its own (each fragment
 * binds its title, correction and back views itself), so this only guards against a second unbind.
 */
public class BaseQuestionFragmnet_ViewBinding implements Unbinder {
  private BaseQuestionFragmnet target;

  @UiThread
  public BaseQuestionFragmnet_ViewBinding(BaseQuestionFragmnet target, View source) {
    this.target = target;
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws. BaseQuestionFragmnet nulls mUnbinder after unbinding, so it calls
    // this only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
