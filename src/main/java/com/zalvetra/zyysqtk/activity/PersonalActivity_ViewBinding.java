/*
 * Butter Knife binding for the profile screen. It assigns the title, avatar image, name text and
 * phone text to the activity's fields. It also attaches debounced click listeners to the avatar
 * row and the name row, and both listeners call the activity's onClick, which tells them apart by
 * view id. The two row views are not activity fields; they are kept here only so unbind can detach
 * their listeners.
 */
package com.zalvetra.zyysqtk.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetra.zyysqtk.R;
import com.zalvetra.zyysqtk.customView.TGTitle;

public class PersonalActivity_ViewBinding implements Unbinder {
  private PersonalActivity target;

  private View headRlView;

  private View nameRlView;

  @UiThread
  public PersonalActivity_ViewBinding(PersonalActivity target) {
    // Binds against the window's decor view, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalActivity_ViewBinding(final PersonalActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TGTitle.class);
    target.activityPersonalHeadIv = Utils.findRequiredViewAsType(source, R.id.activity_personal_head_iv, "field 'activityPersonalHeadIv'", ImageView.class);
    target.activityPersonalNameTv = Utils.findRequiredViewAsType(source, R.id.activity_personal_name_tv, "field 'activityPersonalNameTv'", TextView.class);
    target.activityPersonalPhoneTv = Utils.findRequiredViewAsType(source, R.id.activity_personal_phone_tv, "field 'activityPersonalPhoneTv'", TextView.class);
    // The description string is used only in the error thrown when a required view is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.activity_personal_head_rl, "method 'onClick'");
    headRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_personal_name_rl, "method 'onClick'");
    nameRlView = view;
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
    PersonalActivity target = this.target;
    // target is cleared first, so a repeated unbind throws IllegalStateException instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.activityPersonalHeadIv = null;
    target.activityPersonalNameTv = null;
    target.activityPersonalPhoneTv = null;

    // The listeners are detached before the references are dropped, so the rows stop calling into
    // the unbound activity.
    headRlView.setOnClickListener(null);
    headRlView = null;
    nameRlView.setOnClickListener(null);
    nameRlView = null;
  }
}
