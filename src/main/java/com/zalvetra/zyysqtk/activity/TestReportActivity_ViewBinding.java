/*
 * Binds TestReportActivity's seven view fields from a root view and routes clicks on the two
 * report buttons to target.onClick. Neither button is stored in the activity; each is kept here so
 * that unbind can remove its listener. The one-argument constructor searches the window's decor
 * view. unbind must be called once: it nulls the activity's fields, detaches both listeners and
 * throws on any later call.
 */
package com.zalvetra.zyysqtk.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetra.zyysqtk.R;
import com.zalvetra.zyysqtk.customView.TGTitle;

public class TestReportActivity_ViewBinding implements Unbinder {
  private TestReportActivity target;

  private View tvBaogaoJiexiView;

  private View tvBaogaoAllJiexiView;

  @UiThread
  public TestReportActivity_ViewBinding(TestReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestReportActivity_ViewBinding(final TestReportActivity target, View source) {
    this.target = target;

    View view;
    // The title is looked up by the id R.id.title but bound as a TGTitle, so a view of another
    // type under that id fails here.
    target.tgTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tgTitle'", TGTitle.class);
    target.tv_report_title = Utils.findRequiredViewAsType(source, R.id.tv_report_title, "field 'tv_report_title'", TextView.class);
    target.tv_ring_des = Utils.findRequiredViewAsType(source, R.id.tv_ring_des, "field 'tv_ring_des'", TextView.class);
    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    // The view under R.id.tv_ring_num goes into the field tv_num, which showReport uses for the
    // correct-rate number.
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_ring_num, "field 'tv_num'", TextView.class);
    target.rlv_result = Utils.findRequiredViewAsType(source, R.id.rlv_result, "field 'rlv_result'", RecyclerView.class);
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_baogao_jiexi, "method 'onClick'");
    tvBaogaoJiexiView = view;
    // Both listeners call the same onClick, which tells the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_baogao_all_jiexi, "method 'onClick'");
    tvBaogaoAllJiexiView = view;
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
    TestReportActivity target = this.target;
    // Once target is null, a second unbind throws rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tgTitle = null;
    target.tv_report_title = null;
    target.tv_ring_des = null;
    target.tv_unit = null;
    target.tv_num = null;
    target.rlv_result = null;
    target.fl_content = null;

    // The listeners capture target, so detaching them keeps these views from holding the activity
    // after unbind.
    tvBaogaoJiexiView.setOnClickListener(null);
    tvBaogaoJiexiView = null;
    tvBaogaoAllJiexiView.setOnClickListener(null);
    tvBaogaoAllJiexiView = null;
  }
}
