/*
 * Binds CaseAnalysisFragment's view fields from the given root view, wires its click listeners,
 * and clears both again in unbind. The constructor calls the base binding first, then looks up
 * each required view by id and casts it to its field's type. For the three clickable views it also
 * keeps the view so that unbind can remove the listener. Every click is forwarded to
 * target.onClick, which switches on the view id.
 */
package com.zalvetra.zyysqtk.fragment.questionFragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetra.zyysqtk.R;
import com.zalvetra.zyysqtk.base.BaseQuestionFragmnet_ViewBinding;
import com.zalvetra.zyysqtk.customView.AutoSplitTextView;

public class CaseAnalysisFragment_ViewBinding extends BaseQuestionFragmnet_ViewBinding {
  /**
   * Set to null in unbind, so a second unbind finds it null and throws IllegalStateException.
   */
  private CaseAnalysisFragment target;

  /**
   * Holds the correction icon so unbind can detach its click listener.
   */
  private View view2131296605;

  /**
   * Holds the text view labelled for correction so unbind can detach its listener.
   */
  private View view2131297218;

  /**
   * Holds the back arrow so unbind can detach its listener.
   */
  private View view2131296369;

  @UiThread
  public CaseAnalysisFragment_ViewBinding(final CaseAnalysisFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A required lookup throws when the id is missing from the layout or the view has the wrong
    // type, and the exception message names the field.
    target.tv_special_titile = Utils.findRequiredViewAsType(source, R.id.tv_special_titile, "field 'tv_special_titile'", TextView.class);
    target.tv_stem = Utils.findRequiredViewAsType(source, R.id.tv_single_question_content, "field 'tv_stem'", AutoSplitTextView.class);
    target.iv_single_stem_image = Utils.findRequiredViewAsType(source, R.id.iv_single_stem_image, "field 'iv_single_stem_image'", ImageView.class);
    // The lookup is done apart from the cast so that the same view object can be kept and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_correct, "field 'iv_correct' and method 'onClick'");
    target.iv_correct = Utils.castView(view, R.id.iv_correct, "field 'iv_correct'", ImageView.class);
    view2131296605 = view;
    // The debounced listener forwards to the fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_soucang, "field 'tv_soucang' and method 'onClick'");
    target.tv_soucang = Utils.castView(view, R.id.tv_soucang, "field 'tv_soucang'", TextView.class);
    view2131297218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_datika_back, "field 'btn_datika_back' and method 'onClick'");
    target.btn_datika_back = Utils.castView(view, R.id.btn_datika_back, "field 'btn_datika_back'", ImageView.class);
    view2131296369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rv_case_anwser = Utils.findRequiredViewAsType(source, R.id.rv_case_anwser, "field 'rv_case_anwser'", RecyclerView.class);
    target.rg_case = Utils.findRequiredViewAsType(source, R.id.rg_case, "field 'rg_case'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    CaseAnalysisFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_special_titile = null;
    target.tv_stem = null;
    target.iv_single_stem_image = null;
    target.iv_correct = null;
    target.tv_soucang = null;
    target.btn_datika_back = null;
    target.rv_case_anwser = null;
    target.rg_case = null;

    // Listeners are removed before the stored views are released, so the fragment is no longer
    // reachable from these views.
    view2131296605.setOnClickListener(null);
    view2131296605 = null;
    view2131297218.setOnClickListener(null);
    view2131297218 = null;
    view2131296369.setOnClickListener(null);
    view2131296369 = null;

    // The base binding is unbound last, after this class has cleared its own fields and listeners.
    super.unbind();
  }
}
