/*
 * Connects MyNoteListActivity's four view fields to the views with matching ids and sets them back
 * to null on unbind. The one-argument constructor searches the window's decor view, and a second
 * unbind is refused.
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
import com.zalvetra.zyysqtk.customView.PtrLayout.PtrClassicRefreshLayout;
import com.zalvetra.zyysqtk.customView.TGTitle;

public class MyNoteListActivity_ViewBinding implements Unbinder {
  private MyNoteListActivity target;

  @UiThread
  public MyNoteListActivity_ViewBinding(MyNoteListActivity target) {
    // The decor view is the search root, so the activity's layout has to be in place before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyNoteListActivity_ViewBinding(MyNoteListActivity target, View source) {
    this.target = target;

    // Throws if a view is missing or of another type; the quoted text identifies the field in the
    // error.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TGTitle.class);
    target.rlv = Utils.findRequiredViewAsType(source, R.id.x_recyclerview_question_set, "field 'rlv'", RecyclerView.class);
    target.fragmentConsultationPtr = Utils.findRequiredViewAsType(source, R.id.fragment_consultation_ptr, "field 'fragmentConsultationPtr'", PtrClassicRefreshLayout.class);
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyNoteListActivity target = this.target;
    // Refuses a repeat call, since target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing the view fields keeps the activity from holding its views after unbinding.
    target.mTitle = null;
    target.rlv = null;
    target.fragmentConsultationPtr = null;
    target.fl_content = null;
  }
}
