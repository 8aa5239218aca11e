/*
 * Connects MediaPlayerActivity's player and layout fields to views under the given root. It routes
 * clicks on the replay, back and feedback buttons to the activity's onClick through debouncing
 * listeners. The one-argument constructor uses the window's decor view as the root. Each lookup
 * fails with an exception naming the field or method if the view is missing or has the wrong type.
 * unbind clears the fields and detaches every listener, and it can run only once.
 */
package com.zalvetra.zyysqtk.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetra.zyysqtk.R;
import com.zalvetra.zyysqtk.media.view.ZPlayer;

public class MediaPlayerActivity_ViewBinding implements Unbinder {
  private MediaPlayerActivity target;

  /**
   * The clickable views are kept only so that unbind can remove their listeners.
   */
  private View view2131296635;

  private View view2131296601;

  private View view2131296615;

  @UiThread
  public MediaPlayerActivity_ViewBinding(MediaPlayerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MediaPlayerActivity_ViewBinding(final MediaPlayerActivity target, View source) {
    this.target = target;

    View view;
    target.videoItemView = Utils.findRequiredViewAsType(source, R.id.view_m3u8_player, "field 'videoItemView'", ZPlayer.class);
    target.muu8PlayLayout = Utils.findRequiredViewAsType(source, R.id.muu8_play_layout, "field 'muu8PlayLayout'", RelativeLayout.class);
    target.rl_control = Utils.findRequiredViewAsType(source, R.id.rl_control, "field 'rl_control'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_play_again2, "method 'onClick'");
    view2131296635 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back2, "method 'onClick'");
    view2131296601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_feedback2, "method 'onClick'");
    view2131296615 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MediaPlayerActivity target = this.target;
    // target is set to null first, so a second unbind stops here instead of touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoItemView = null;
    target.muu8PlayLayout = null;
    target.rl_control = null;

    view2131296635.setOnClickListener(null);
    view2131296635 = null;
    view2131296601.setOnClickListener(null);
    view2131296601 = null;
    view2131296615.setOnClickListener(null);
    view2131296615 = null;
  }
}
