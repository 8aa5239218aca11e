/*
 * Binds LiveClassListActivity's title bar, list and content frame fields to views in its layout
 * and clears them on unbind, implementing butterknife's Unbinder. The one-argument constructor
 * searches the window's decor view, so the content view must be set first. Each lookup throws if
 * its id is missing or the view has another type.
 */
package com.zalvetra.zyysqtk.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvetra.zyysqtk.R;
import com.zalvetra.zyysqtk.customView.TGTitle;

public class LiveClassListActivity_ViewBinding implements Unbinder {
  private LiveClassListActivity target;

  @UiThread
  public LiveClassListActivity_ViewBinding(LiveClassListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveClassListActivity_ViewBinding(LiveClassListActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TGTitle.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveClassListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind() call hits the check above and throws.
    this.target = null;

    target.title = null;
    target.recyclerview = null;
    target.fl_content = null;
  }
}
