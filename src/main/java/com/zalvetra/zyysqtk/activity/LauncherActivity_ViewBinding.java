/*
 * Binds LauncherActivity's skip label and advertising image by view ID and sends taps on the skip
 * label to its onClick. It keeps the clickable view so that unbind can detach the listener after
 * clearing the activity's fields.
 */
package com.zalvetra.zyysqtk.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetra.zyysqtk.R;

public class LauncherActivity_ViewBinding implements Unbinder {
  private LauncherActivity target;

  private View tvSkipView;

  @UiThread
  public LauncherActivity_ViewBinding(LauncherActivity target) {
    // Using the window's decor view as the root means the IDs are searched across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LauncherActivity_ViewBinding(final LauncherActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no such ID, so a missing view fails at bind time
    // rather than as a later null.
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tv_skip' and method 'onClick'");
    target.tv_skip = Utils.castView(view, R.id.tv_skip, "field 'tv_skip'", TextView.class);
    tvSkipView = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivAdvertising = Utils.findRequiredViewAsType(source, R.id.iv_advertising, "field 'ivAdvertising'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LauncherActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_skip = null;
    target.ivAdvertising = null;

    // Removing the listener stops the view from holding a reference to the finished activity.
    tvSkipView.setOnClickListener(null);
    tvSkipView = null;
  }
}
