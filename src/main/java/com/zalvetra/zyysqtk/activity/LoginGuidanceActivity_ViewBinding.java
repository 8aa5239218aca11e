/*
 * Sends clicks on the login and register buttons and on the kankan and duanxin texts to the
 * activity's single onClick, which switches on the view id. No view is stored on the activity; the
 * four views are held here only so unbind can remove their listeners. Each listener is debounced,
 * so rapid repeat taps reach onClick once.
 */
package com.zalvetra.zyysqtk.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetra.zyysqtk.R;

public class LoginGuidanceActivity_ViewBinding implements Unbinder {
  private LoginGuidanceActivity target;

  private View btnLoginView;
  private View btnRegisterView;
  private View tvKankanView;
  private View tvDuanxinView;

  @UiThread
  public LoginGuidanceActivity_ViewBinding(LoginGuidanceActivity target) {
    // Searches the decor view, so setContentView must already have run or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginGuidanceActivity_ViewBinding(final LoginGuidanceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, naming onClick in the message.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onClick'");
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kankan, "method 'onClick'");
    tvKankanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_duanxin, "method 'onClick'");
    tvDuanxinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Guards against a second unbind; after this the views are released along with their
    // listeners, which captured the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    tvKankanView.setOnClickListener(null);
    tvKankanView = null;
    tvDuanxinView.setOnClickListener(null);
    tvDuanxinView = null;
  }
}
