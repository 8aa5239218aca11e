/*
 * Binds FreeClassDetailActivity's views and click handlers by resource id. The constructor finds
 * each required view, casts it and assigns it to the activity's field. It also wires five
 * clickable views to the activity's onClick through DebouncingOnClickListener, keeping references
 * to those views. unbind reverses both steps, nulls the activity's fields, and may be called only
 * once.
 */
package com.zalvetra.zyysqtk.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetra.zyysqtk.R;
import com.zalvetra.zyysqtk.media.view.ZPlayer;

public class FreeClassDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null value means the bindings are already gone.
   */
  private FreeClassDetailActivity target;

  /**
   * The clicked views are kept so unbind can remove their listeners.
   */
  private View viewIvPlay;
  private View viewFreeBackImage;
  private View viewBtnShare;
  private View viewBtnJiangyiDownload;
  private View viewBtnFeedback;

  @UiThread
  public FreeClassDetailActivity_ViewBinding(FreeClassDetailActivity target) {
    // Searches the window's decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreeClassDetailActivity_ViewBinding(final FreeClassDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with a message naming the field if the id is missing or the view has
    // another type.
    target.freeLayout = Utils.findRequiredViewAsType(source, R.id.free_layout, "field 'freeLayout'", LinearLayout.class);
    target.freeRelative = Utils.findRequiredViewAsType(source, R.id.free_relative, "field 'freeRelative'", RelativeLayout.class);
    target.videoItemView = Utils.findRequiredViewAsType(source, R.id.view_m3u8_player, "field 'videoItemView'", ZPlayer.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTeachers = Utils.findRequiredViewAsType(source, R.id.tv_teachers, "field 'tvTeachers'", TextView.class);
    target.listViewVedio = Utils.findRequiredViewAsType(source, R.id.list_view_vedio, "field 'listViewVedio'", ListView.class);
    // iv_play is both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onClick'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    viewIvPlay = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession before passing
    // the view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.free_backImage, "method 'onClick'");
    viewFreeBackImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onClick'");
    viewBtnShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_jiangyi_download, "method 'onClick'");
    viewBtnJiangyiDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_feedback, "method 'onClick'");
    viewBtnFeedback = view;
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
    FreeClassDetailActivity target = this.target;
    // A second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.freeLayout = null;
    target.freeRelative = null;
    target.videoItemView = null;
    target.tvName = null;
    target.tvTeachers = null;
    target.listViewVedio = null;
    target.ivPlay = null;

    // Listeners are cleared so the views no longer hold the activity.
    viewIvPlay.setOnClickListener(null);
    viewIvPlay = null;
    viewFreeBackImage.setOnClickListener(null);
    viewFreeBackImage = null;
    viewBtnShare.setOnClickListener(null);
    viewBtnShare = null;
    viewBtnJiangyiDownload.setOnClickListener(null);
    viewBtnJiangyiDownload = null;
    viewBtnFeedback.setOnClickListener(null);
    viewBtnFeedback = null;
  }
}
