/*
 * Looks up MainActivity's pager and bottom radio group in the root view and assigns them to the
 * activity's fields. unbind sets both back to null and fails if called twice. The one-argument
 * constructor searches the decor view, so the content view must be set first.
 */
package com.zalvetra.zyysqtk.activity;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvetra.zyysqtk.R;
import com.zalvetra.zyysqtk.customView.ViewPagerUtils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.homeFrameLayout = Utils.findRequiredViewAsType(source, R.id.home_frame_layout, "field 'homeFrameLayout'", ViewPagerUtils.class);
    target.homeBottomLayout = Utils.findRequiredViewAsType(source, R.id.home_bottom_layout, "field 'homeBottomLayout'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeFrameLayout = null;
    target.homeBottomLayout = null;
  }
}
