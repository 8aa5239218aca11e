/*
 * Butter Knife binding for ErrorListFragment. The constructor looks up three required views in
 * source and assigns them to the fragment's fields. unbind nulls those fields so the fragment
 * stops referencing the views.
 */
package com.zalvetra.zyysqtk.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvetra.zyysqtk.R;
import com.zalvetra.zyysqtk.customView.PtrLayout.PtrClassicRefreshLayout;

public class ErrorListFragment_ViewBinding implements Unbinder {
  private ErrorListFragment target;

  @UiThread
  public ErrorListFragment_ViewBinding(final ErrorListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has another type, and the
    // quoted field name appears in the message.
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.rvPaper = Utils.findRequiredViewAsType(source, R.id.rv_paper, "field 'rvPaper'", RecyclerView.class);
    target.fragmentConsultationPtr = Utils.findRequiredViewAsType(source, R.id.fragment_consultation_ptr, "field 'fragmentConsultationPtr'", PtrClassicRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ErrorListFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContent = null;
    target.rvPaper = null;
    target.fragmentConsultationPtr = null;
  }
}
