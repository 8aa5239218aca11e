/*
 * Binds SingleFragment's fields to views in its inflated layout through Butter Knife and sends
 * clicks on iv_correct, tv_soucang and btn_datika_back to the fragment's onClick. The constructor
 * runs the base binding first, then throws an IllegalStateException if a required id is absent or
 * its view has an unexpected type. unbind clears every field and listener it set and then releases
 * the base binding; calling it twice throws.
 */
package com.zalvetra.zyysqtk.fragment.questionFragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetra.zyysqtk.R;
import com.zalvetra.zyysqtk.base.BaseQuestionFragmnet_ViewBinding;
import com.zalvetra.zyysqtk.customView.AutoSplitTextView;

public class SingleFragment_ViewBinding extends BaseQuestionFragmnet_ViewBinding {
  /**
   * Bound fragment; it is null after unbind.
   */
  private SingleFragment target;

  /**
   * Kept only so unbind can remove the click listeners installed here.
   */
  private View ivCorrectView;
  private View tvSoucangView;
  private View btnDatikaBackView;

  @UiThread
  public SingleFragment_ViewBinding(final SingleFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tv_special_titile = Utils.findRequiredViewAsType(source, R.id.tv_special_titile, "field 'tv_special_titile'", TextView.class);
    // The stem field is bound to tv_single_question_content, so the field name and the layout id
    // differ.
    target.tv_stem = Utils.findRequiredViewAsType(source, R.id.tv_single_question_content, "field 'tv_stem'", AutoSplitTextView.class);
    target.iv_single_stem_image = Utils.findRequiredViewAsType(source, R.id.iv_single_stem_image, "field 'iv_single_stem_image'", ImageView.class);
    target.rlv_single = Utils.findRequiredViewAsType(source, R.id.rlv_single, "field 'rlv_single'", RecyclerView.class);
    target.tv_single_right_answer = Utils.findRequiredViewAsType(source, R.id.tv_single_right_answer, "field 'tv_single_right_answer'", TextView.class);
    target.tv_single_use = Utils.findRequiredViewAsType(source, R.id.tv_single_use, "field 'tv_single_use'", TextView.class);
    target.tv_single_rate = Utils.findRequiredViewAsType(source, R.id.tv_single_rate, "field 'tv_single_rate'", TextView.class);
    target.rlv_single_jiexi = Utils.findRequiredViewAsType(source, R.id.rlv_single_jiexi, "field 'rlv_single_jiexi'", RecyclerView.class);
    // Each clickable view is found once and used for both its typed field and its listener, so a
    // type mismatch in castView throws before any listener is attached to that view.
    view = Utils.findRequiredView(source, R.id.iv_correct, "field 'iv_correct' and method 'onClick'");
    target.iv_correct = Utils.castView(view, R.id.iv_correct, "field 'iv_correct'", ImageView.class);
    ivCorrectView = view;
    // A second tap that arrives before the first has finished being handled is ignored. The
    // listener holds the fragment, which is why unbind clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_soucang, "field 'tv_soucang' and method 'onClick'");
    target.tv_soucang = Utils.castView(view, R.id.tv_soucang, "field 'tv_soucang'", TextView.class);
    tvSoucangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Unlike the multiselect binding, this one also stores btn_datika_back in a fragment field.
    view = Utils.findRequiredView(source, R.id.btn_datika_back, "field 'btn_datika_back' and method 'onClick'");
    target.btn_datika_back = Utils.castView(view, R.id.btn_datika_back, "field 'btn_datika_back'", ImageView.class);
    btnDatikaBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SingleFragment target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_special_titile = null;
    target.tv_stem = null;
    target.iv_single_stem_image = null;
    target.rlv_single = null;
    target.tv_single_right_answer = null;
    target.tv_single_use = null;
    target.tv_single_rate = null;
    target.rlv_single_jiexi = null;
    target.iv_correct = null;
    target.tv_soucang = null;
    target.btn_datika_back = null;

    // Listeners are removed before super.unbind, so the base cleanup runs last.
    ivCorrectView.setOnClickListener(null);
    ivCorrectView = null;
    tvSoucangView.setOnClickListener(null);
    tvSoucangView = null;
    btnDatikaBackView.setOnClickListener(null);
    btnDatikaBackView = null;

    super.unbind();
  }
}
