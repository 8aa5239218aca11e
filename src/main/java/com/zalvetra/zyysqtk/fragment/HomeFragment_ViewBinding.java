/*
 * Butter Knife binding for HomeFragment. The constructor assigns ten view fields from source and
 * attaches a debouncing click listener to fourteen views. All of those listeners call the
 * fragment's single onViewClicked, which receives the tapped view. Each clicked view is also kept
 * in a field here, so unbind can detach its listener and drop the reference. tv_title is both a
 * field and a click target. unbind may run only once.
 */
package com.zalvetra.zyysqtk.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.zalvetra.zyysqtk.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a non-null value means the bindings are live.
   */
  private HomeFragment target;

  /**
   * Kept only so unbind can remove their listeners. Of these views, only tv_title is also a
   * fragment field.
   */
  private View ivXialaView;
  private View tvTitleView;
  private View ivXiaoxiView;
  private View ivSearchView;
  private View llScoreView;
  private View tvDatijiluView;
  private View tvWodebijiView;
  private View tvWodecuotiView;
  private View tvWodeshoucangView;
  private View ivScoreView;
  private View tvZhangjieView;
  private View tvZhentiView;
  private View tvReportView;
  private View tvZhinengView;

  /**
   * Must be constructed on the main thread, since it touches views and sets listeners.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Reused for each clickable view in turn.
    View view;
    // Plain field bindings come first. Each throws if its view is missing or of the wrong type.
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
    target.homeBanner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'homeBanner'", Banner.class);
    target.tvDatishu = Utils.findRequiredViewAsType(source, R.id.tv_datishu, "field 'tvDatishu'", TextView.class);
    target.tvZhengqueshu = Utils.findRequiredViewAsType(source, R.id.tv_zhengqueshu, "field 'tvZhengqueshu'", TextView.class);
    target.tvZhengquelv = Utils.findRequiredViewAsType(source, R.id.tv_zhengquelv, "field 'tvZhengquelv'", TextView.class);
    target.tvScorePredicted = Utils.findRequiredViewAsType(source, R.id.tv_score_predicted, "field 'tvScorePredicted'", TextView.class);
    target.tvScoreZong = Utils.findRequiredViewAsType(source, R.id.tv_score_zong, "field 'tvScoreZong'", TextView.class);
    target.rvClasses = Utils.findRequiredViewAsType(source, R.id.rv_classes, "field 'rvClasses'", RecyclerView.class);
    target.tvShipinke = Utils.findRequiredViewAsType(source, R.id.tv_shipinke, "field 'tvShipinke'", TextView.class);
    // The description string is used only in the exception message when the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_xiala, "method 'onViewClicked'");
    ivXialaView = view;
    // Butter Knife's debouncing listener ignores clicks until its re-enable runnable, posted to
    // the main thread, has run. The flag is shared by all its listeners, so one tap briefly blocks
    // the other buttons too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view through; it is the only way onViewClicked can tell the fourteen
        // buttons apart.
        target.onViewClicked(p0);
      }
    });
    // tv_title needs both a field and a listener, so it is found once as a plain View and then
    // cast.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    // castView throws if the view found is not a TextView.
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    tvTitleView = view;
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
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The ll_score layout and the iv_score view below are separate click targets that reach the
    // same handler.
    view = Utils.findRequiredView(source, R.id.ll_score, "method 'onViewClicked'");
    llScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_datijilu, "method 'onViewClicked'");
    tvDatijiluView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wodebiji, "method 'onViewClicked'");
    tvWodebijiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wodecuoti, "method 'onViewClicked'");
    tvWodecuotiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wodeshoucang, "method 'onViewClicked'");
    tvWodeshoucangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_score, "method 'onViewClicked'");
    ivScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zhangjie, "method 'onViewClicked'");
    tvZhangjieView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zhenti, "method 'onViewClicked'");
    tvZhentiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report, "method 'onViewClicked'");
    tvReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zhineng, "method 'onViewClicked'");
    tvZhinengView = view;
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
    HomeFragment target = this.target;
    // Throws on a second call, so the owner must call unbind only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields and listeners are released.
    this.target = null;

    // Field references go first; tvTitle is cleared here, although its view was bound together
    // with its click listener.
    target.fl_content = null;
    target.homeBanner = null;
    target.tvTitle = null;
    target.tvDatishu = null;
    target.tvZhengqueshu = null;
    target.tvZhengquelv = null;
    target.tvScorePredicted = null;
    target.tvScoreZong = null;
    target.rvClasses = null;
    target.tvShipinke = null;

    // Each listener is removed before its view reference is dropped, so the listener no longer
    // links the view back to the fragment.
    ivXialaView.setOnClickListener(null);
    ivXialaView = null;
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
    ivXiaoxiView.setOnClickListener(null);
    ivXiaoxiView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    llScoreView.setOnClickListener(null);
    llScoreView = null;
    tvDatijiluView.setOnClickListener(null);
    tvDatijiluView = null;
    tvWodebijiView.setOnClickListener(null);
    tvWodebijiView = null;
    tvWodecuotiView.setOnClickListener(null);
    tvWodecuotiView = null;
    tvWodeshoucangView.setOnClickListener(null);
    tvWodeshoucangView = null;
    ivScoreView.setOnClickListener(null);
    ivScoreView = null;
    tvZhangjieView.setOnClickListener(null);
    tvZhangjieView = null;
    tvZhentiView.setOnClickListener(null);
    tvZhentiView = null;
    tvReportView.setOnClickListener(null);
    tvReportView = null;
    tvZhinengView.setOnClickListener(null);
    tvZhinengView = null;
  }
}
