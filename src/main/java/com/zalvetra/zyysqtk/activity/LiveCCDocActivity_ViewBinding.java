/*
 * Wires the views of LiveCCDocActivity's layout into its fields and later releases them,
 * implementing butterknife's Unbinder. The constructor looks up fourteen views by id under a
 * source view and assigns each one to a field of the activity, so the layout must already be
 * inflated before binding. unbind() nulls the same fields and can run only once per binding.
 */
package com.zalvetra.zyysqtk.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bokecc.livemodule.live.chat.barrage.BarrageLayout;
import com.bokecc.livemodule.live.doc.LiveDocComponent;
import com.bokecc.livemodule.live.room.LiveRoomLayout;
import com.zalvetra.zyysqtk.R;

public class LiveCCDocActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind(); a null value marks the binding as already
   * cleared.
   */
  private LiveCCDocActivity target;

  @UiThread
  public LiveCCDocActivity_ViewBinding(LiveCCDocActivity target) {
    // Uses the window's decor view as the search root, so the activity must have set its content
    // view before this constructor runs, or the lookups below find nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveCCDocActivity_ViewBinding(LiveCCDocActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, and the quoted
    // field name appears in the message. A layout change that drops or retypes one of these views
    // therefore fails here at binding time rather than later.
    target.mLiveTopLayout = Utils.findRequiredViewAsType(source, R.id.rl_pc_live_top_layout, "field 'mLiveTopLayout'", RelativeLayout.class);
    target.mLiveMsgLayout = Utils.findRequiredViewAsType(source, R.id.ll_pc_live_msg_layout, "field 'mLiveMsgLayout'", LinearLayout.class);
    target.mLiveVideoContainer = Utils.findRequiredViewAsType(source, R.id.rl_video_container, "field 'mLiveVideoContainer'", RelativeLayout.class);
    target.mLiveBarrage = Utils.findRequiredViewAsType(source, R.id.live_barrage, "field 'mLiveBarrage'", BarrageLayout.class);
    target.mLiveDocView = Utils.findRequiredViewAsType(source, R.id.live_doc_view, "field 'mLiveDocView'", LiveDocComponent.class);
    target.mLiveDocState = Utils.findRequiredViewAsType(source, R.id.live_doc_state, "field 'mLiveDocState'", LinearLayout.class);
    target.mTvLiveState = Utils.findRequiredViewAsType(source, R.id.tv_live_state, "field 'mTvLiveState'", TextView.class);
    target.mLiveRoomLayout = Utils.findRequiredViewAsType(source, R.id.live_room_layout, "field 'mLiveRoomLayout'", LiveRoomLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.live_portrait_container_viewpager, "field 'mViewPager'", ViewPager.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg_infos_tag, "field 'mRadioGroup'", RadioGroup.class);
    target.mIntroTag = Utils.findRequiredViewAsType(source, R.id.live_portrait_info_intro, "field 'mIntroTag'", RadioButton.class);
    target.mQaTag = Utils.findRequiredViewAsType(source, R.id.live_portrait_info_qa, "field 'mQaTag'", RadioButton.class);
    target.mChatTag = Utils.findRequiredViewAsType(source, R.id.live_portrait_info_chat, "field 'mChatTag'", RadioButton.class);
    target.mDocTag = Utils.findRequiredViewAsType(source, R.id.live_portrait_info_document, "field 'mDocTag'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveCCDocActivity target = this.target;
    // A second call to unbind() throws instead of quietly repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer references the activity.
    this.target = null;

    // Dropping the view references lets the view tree be collected even while the activity object
    // is still reachable.
    target.mLiveTopLayout = null;
    target.mLiveMsgLayout = null;
    target.mLiveVideoContainer = null;
    target.mLiveBarrage = null;
    target.mLiveDocView = null;
    target.mLiveDocState = null;
    target.mTvLiveState = null;
    target.mLiveRoomLayout = null;
    target.mViewPager = null;
    target.mRadioGroup = null;
    target.mIntroTag = null;
    target.mQaTag = null;
    target.mChatTag = null;
    target.mDocTag = null;
  }
}
