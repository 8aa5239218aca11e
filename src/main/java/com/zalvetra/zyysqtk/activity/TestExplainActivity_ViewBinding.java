/*
 * Binds the explanation screen's views from a root view into a TestExplainActivity and later
 * releases them. The constructor looks up each required view by id, casts it, and stores it in a
 * field of the activity. For six clickable views, it attaches a debouncing listener that forwards
 * every click to the single target.onClick. It keeps those six views in its own fields so that
 * unbind can detach their listeners. Call unbind once, after binding; it clears the activity's
 * fields, removes the listeners and then refuses any second call.
 */
package com.zalvetra.zyysqtk.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetra.zyysqtk.R;

public class TestExplainActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; unbind nulls it and uses it to detect a repeated call.
   */
  private TestExplainActivity target;

  /**
   * These six fields exist only so that unbind can remove the click listeners it attached.
   */
  private View ivShoucangView;

  private View ivNoteView;

  private View ivDatikaView;

  private View btnDatikaBackView;

  private View ivCorrectView;

  private View tvSoucangView;

  @UiThread
  public TestExplainActivity_ViewBinding(TestExplainActivity target) {
    // Uses the window's decor view as the search root, so every id must be somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestExplainActivity_ViewBinding(final TestExplainActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error that ButterKnife raises when the id is absent
    // or the view has the wrong type, so a missing layout view fails here rather than later.
    target.ll_jiexi = Utils.findRequiredViewAsType(source, R.id.ll_jiexi, "field 'll_jiexi'", LinearLayout.class);
    target.mTvCurrentNum = Utils.findRequiredViewAsType(source, R.id.tv_current_num, "field 'mTvCurrentNum'", TextView.class);
    target.mTvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'mTvTotalNum'", TextView.class);
    target.mVpJiexiContent = Utils.findRequiredViewAsType(source, R.id.vp_jiexi_content, "field 'mVpJiexiContent'", ViewPager.class);
    // Views that are both fields and click targets are looked up once, then cast for the field and
    // kept as a plain View for the listener.
    view = Utils.findRequiredView(source, R.id.iv_shoucang, "field 'iv_shoucang' and method 'onClick'");
    target.iv_shoucang = Utils.castView(view, R.id.iv_shoucang, "field 'iv_shoucang'", ImageView.class);
    ivShoucangView = view;
    // Each listener passes the clicked view to the same target.onClick, so that method must branch
    // on the view id to tell the six sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_note, "field 'iv_note' and method 'onClick'");
    target.iv_note = Utils.castView(view, R.id.iv_note, "field 'iv_note'", ImageView.class);
    ivNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_special_titile = Utils.findRequiredViewAsType(source, R.id.tv_special_titile, "field 'tv_special_titile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_datika, "field 'iv_datika' and method 'onClick'");
    target.iv_datika = Utils.castView(view, R.id.iv_datika, "field 'iv_datika'", ImageView.class);
    ivDatikaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
    target.rlc_datika = Utils.findRequiredViewAsType(source, R.id.rlc_datika, "field 'rlc_datika'", RecyclerView.class);
    target.tv_datika_des = Utils.findRequiredViewAsType(source, R.id.tv_datika_des, "field 'tv_datika_des'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_datika_back, "field 'mBtnBack' and method 'onClick'");
    target.mBtnBack = Utils.castView(view, R.id.btn_datika_back, "field 'mBtnBack'", ImageView.class);
    btnDatikaBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_datika_title, "field 'mTvTitle'", TextView.class);
    target.layoutDatika = Utils.findRequiredViewAsType(source, R.id.layout_datika, "field 'layoutDatika'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_correct, "field 'iv_correct' and method 'onClick'");
    target.iv_correct = Utils.castView(view, R.id.iv_correct, "field 'iv_correct'", ImageView.class);
    ivCorrectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_tijiao = Utils.findRequiredViewAsType(source, R.id.tv_tijiao, "field 'tv_tijiao'", TextView.class);
    // tv_soucang gets no activity field, only a click binding, so its view is kept just in
    // tvSoucangView.
    view = Utils.findRequiredView(source, R.id.tv_soucang, "method 'onClick'");
    tvSoucangView = view;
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
    TestExplainActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_jiexi = null;
    target.mTvCurrentNum = null;
    target.mTvTotalNum = null;
    target.mVpJiexiContent = null;
    target.iv_shoucang = null;
    target.iv_note = null;
    target.tv_special_titile = null;
    target.iv_datika = null;
    target.fl_content = null;
    target.rlc_datika = null;
    target.tv_datika_des = null;
    target.mBtnBack = null;
    target.mTvTitle = null;
    target.layoutDatika = null;
    target.iv_correct = null;
    target.tv_tijiao = null;

    // The anonymous listeners capture the final target, so removing them stops the views from
    // keeping the activity reachable after unbind.
    ivShoucangView.setOnClickListener(null);
    ivShoucangView = null;
    ivNoteView.setOnClickListener(null);
    ivNoteView = null;
    ivDatikaView.setOnClickListener(null);
    ivDatikaView = null;
    btnDatikaBackView.setOnClickListener(null);
    btnDatikaBackView = null;
    ivCorrectView.setOnClickListener(null);
    ivCorrectView = null;
    tvSoucangView.setOnClickListener(null);
    tvSoucangView = null;
  }
}
