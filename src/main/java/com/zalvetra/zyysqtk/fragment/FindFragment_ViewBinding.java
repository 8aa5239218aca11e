/*
 * Connects FindFragment to its layout: the constructor finds each required view in the source
 * view, fills six fragment fields and wires five clickable views to onViewClicked. The clickable
 * views are kept here so unbind can detach their listeners. unbind clears the fields and listeners
 * and works once; a second call throws.
 */
package com.zalvetra.zyysqtk.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetra.zyysqtk.R;

public class FindFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is what marks the bindings as cleared.
   */
  private FindFragment target;

  /**
   * Kept only so unbind can remove each click listener.
   */
  private View llOpenclassView;
  private View llDaojishiView;
  private View llNengliView;
  private View llWodeguwenView;
  private View ivXiaoxiView;

  @UiThread
  public FindFragment_ViewBinding(FindFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing from the layout or the view has a
    // different type.
    target.tvDayBai = Utils.findRequiredViewAsType(source, R.id.tv_day_bai, "field 'tvDayBai'", TextView.class);
    target.tvDayShi = Utils.findRequiredViewAsType(source, R.id.tv_day_shi, "field 'tvDayShi'", TextView.class);
    target.tvDayGe = Utils.findRequiredViewAsType(source, R.id.tv_day_ge, "field 'tvDayGe'", TextView.class);
    target.tvZhibo = Utils.findRequiredViewAsType(source, R.id.tv_zhibo, "field 'tvZhibo'", TextView.class);
    target.iv_living = Utils.findRequiredViewAsType(source, R.id.iv_living, "field 'iv_living'", ImageView.class);
    // ll_openclass is both a field and a click target, so it is looked up once, cast for the field
    // and reused for the listener.
    view = Utils.findRequiredView(source, R.id.ll_openclass, "field 'll_openclass' and method 'onViewClicked'");
    target.ll_openclass = Utils.castView(view, R.id.ll_openclass, "field 'll_openclass'", LinearLayout.class);
    llOpenclassView = view;
    // Each click is forwarded with the tapped view, and onViewClicked picks the action by that
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining four targets are not fields, so they are kept only for unbind.
    view = Utils.findRequiredView(source, R.id.ll_daojishi, "method 'onViewClicked'");
    llDaojishiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nengli, "method 'onViewClicked'");
    llNengliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wodeguwen, "method 'onViewClicked'");
    llWodeguwenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_xiaoxi, "method 'onViewClicked'");
    ivXiaoxiView = view;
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
    FindFragment target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated call fails at the check above.
    this.target = null;

    target.tvDayBai = null;
    target.tvDayShi = null;
    target.tvDayGe = null;
    target.tvZhibo = null;
    target.iv_living = null;
    target.ll_openclass = null;

    // Detaching the listeners stops the views from calling into the fragment after unbinding.
    llOpenclassView.setOnClickListener(null);
    llOpenclassView = null;
    llDaojishiView.setOnClickListener(null);
    llDaojishiView = null;
    llNengliView.setOnClickListener(null);
    llNengliView = null;
    llWodeguwenView.setOnClickListener(null);
    llWodeguwenView = null;
    ivXiaoxiView.setOnClickListener(null);
    ivXiaoxiView = null;
  }
}
