/*
 * Looks up the title bar and the two RecyclerViews of ChooseExamActivity by ID and assigns them to
 * its fields; unbind sets those fields back to null. A second unbind throws IllegalStateException.
 * No click listeners are attached here, because clicks are handled by the adapters and the title
 * listener.
 */
package com.zalvetra.zyysqtk.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvetra.zyysqtk.R;
import com.zalvetra.zyysqtk.customView.TGTitle;

public class ChooseExamActivity_ViewBinding implements Unbinder {
  private ChooseExamActivity target;

  @UiThread
  public ChooseExamActivity_ViewBinding(ChooseExamActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseExamActivity_ViewBinding(ChooseExamActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the ID is missing or the view has another type, instead of
    // leaving the field null.
    target.tgTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tgTitle'", TGTitle.class);
    target.rvLevel1 = Utils.findRequiredViewAsType(source, R.id.rv_level1, "field 'rvLevel1'", RecyclerView.class);
    target.rvLevel2 = Utils.findRequiredViewAsType(source, R.id.rv_level2, "field 'rvLevel2'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseExamActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tgTitle = null;
    target.rvLevel1 = null;
    target.rvLevel2 = null;
  }
}
