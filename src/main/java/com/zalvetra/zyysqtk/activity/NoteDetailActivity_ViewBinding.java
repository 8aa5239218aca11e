/*
 * Connects NoteDetailActivity's annotated fields to views found under a root view and sends taps
 * on back, edit and delete to its onViewClicked through debouncing listeners. The three tappable
 * views are kept in fields so that unbind can detach their listeners. The one-argument constructor
 * uses the activity window's decor view as the root. unbind nulls the activity's fields and can
 * run only once.
 */
package com.zalvetra.zyysqtk.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetra.zyysqtk.R;

public class NoteDetailActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null here means the bindings are already cleared.
   */
  private NoteDetailActivity target;

  /**
   * Delete button, kept so unbind can remove its listener.
   */
  private View view7f090073;

  /**
   * Edit button, kept for the same reason.
   */
  private View view7f09006a;

  /**
   * Back button; the activity has no field for it, so this is its only stored reference.
   */
  private View view7f090069;

  @UiThread
  public NoteDetailActivity_ViewBinding(NoteDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoteDetailActivity_ViewBinding(final NoteDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing under source or the view has another
    // type; the quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNotes = Utils.findRequiredViewAsType(source, R.id.tv_notes, "field 'tvNotes'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.flSearchDetail = Utils.findRequiredViewAsType(source, R.id.fl_search_detail, "field 'flSearchDetail'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btn_delete' and method 'onViewClicked'");
    target.btn_delete = Utils.castView(view, R.id.btn_delete, "field 'btn_delete'", ImageView.class);
    view7f090073 = view;
    // DebouncingOnClickListener drops a second click that comes before the main thread re-enables
    // clicks, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bianji, "field 'btn_bianji' and method 'onViewClicked'");
    target.btn_bianji = Utils.castView(view, R.id.btn_bianji, "field 'btn_bianji'", ImageView.class);
    view7f09006a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    view7f090069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NoteDetailActivity target = this.target;
    // A second unbind fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvNotes = null;
    target.recycler = null;
    target.flSearchDetail = null;
    target.btn_delete = null;
    target.btn_bianji = null;

    // Removing the listeners stops the views holding the activity through the anonymous listeners.
    view7f090073.setOnClickListener(null);
    view7f090073 = null;
    view7f09006a.setOnClickListener(null);
    view7f09006a = null;
    view7f090069.setOnClickListener(null);
    view7f090069 = null;
  }
}
