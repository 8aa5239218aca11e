/*
 * Wires IndefiniteFragment's fields to views found by ID in the source view, and throws if a
 * required view is missing or has the wrong type. The superclass binding runs first for the base
 * class's fields. Clicks on the correction icon, the correction text and the back button go to
 * target.onClick through debouncing listeners. unbind clears every field and detaches each
 * listener, and calling it a second time throws IllegalStateException.
 */
package com.zalvetra.zyysqtk.fragment.questionFragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetra.zyysqtk.R;
import com.zalvetra.zyysqtk.base.BaseQuestionFragmnet_ViewBinding;
import com.zalvetra.zyysqtk.customView.AutoSplitTextView;

/**
 * 不定向题
 */

public class IndefiniteFragment_ViewBinding extends BaseQuestionFragmnet_ViewBinding {
    /**
     * Non-null until unbind, and the null check in unbind relies on this.
     */
    private IndefiniteFragment target;

    @UiThread
    public IndefiniteFragment_ViewBinding(IndefiniteFragment target, View source) {
        // The base class binding must run before this class's own fields are assigned.
        super(target, source);
        this.target = target;

        View view;
        // Each lookup throws with the quoted field description if the ID is missing or the view is
        // not of the given class.
        target.tv_special_titile = Utils.findRequiredViewAsType(source, R.id.tv_special_titile, "field 'tv_special_titile'", TextView.class);
        target.tv_stem = Utils.findRequiredViewAsType(source, R.id.tv_indefinite_stem_content, "field 'tv_stem'", AutoSplitTextView.class);
        target.iv_stem = Utils.findRequiredViewAsType(source, R.id.iv_stem_image, "field 'iv_stem'", ImageView.class);
        target.move_image = Utils.findRequiredViewAsType(source, R.id.indefinite_move_image, "field 'move_image'", ImageView.class);
        target.tv_sub = Utils.findRequiredViewAsType(source, R.id.tv_indefinite_sub_content, "field 'tv_sub'", TextView.class);
        target.iv_sub = Utils.findRequiredViewAsType(source, R.id.iv_indefinite_sub_image, "field 'iv_sub'", ImageView.class);
        target.rlv_sub_option = Utils.findRequiredViewAsType(source, R.id.rlv_indefinite_sub_option, "field 'rlv_sub_option'", RecyclerView.class);
        target.tv_sub_right_answer = Utils.findRequiredViewAsType(source, R.id.tv_indefinite_sub_right_answer, "field 'tv_sub_right_answer'", TextView.class);
        target.tv_indefinite_sub_use = Utils.findRequiredViewAsType(source, R.id.tv_indefinite_sub_use, "field 'tv_indefinite_sub_use'", TextView.class);
        target.tv_indefinite_sub_rate = Utils.findRequiredViewAsType(source, R.id.tv_indefinite_sub_rate, "field 'tv_indefinite_sub_rate'", TextView.class);
        target.rlv_sub_jiexi = Utils.findRequiredViewAsType(source, R.id.rlv_indefinite_sub_jiexi, "field 'rlv_sub_jiexi'", RecyclerView.class);
        target.src_content = Utils.findRequiredViewAsType(source, R.id.indefinite_src_content, "field 'src_content'", ScrollView.class);

        // The view is looked up once and used both as the field value and as the click source. The
        // description names the method so that a failure message mentions it.
        view = Utils.findRequiredView(source, R.id.iv_correct, "field 'iv_correct' and method 'onClick'");
        target.iv_correct = Utils.castView(view, R.id.iv_correct, "field 'iv_correct'", ImageView.class);
        // Kept so unbind can detach this listener later.
        correctClickView = view;
        // DebouncingOnClickListener ignores further clicks until its re-enable has been posted to
        // the main thread, which keeps a double tap from calling onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_soucang, "field 'tv_soucang' and method 'onClick'");
        target.tv_soucang = Utils.castView(view, R.id.tv_soucang, "field 'tv_soucang'", TextView.class);
        collectClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_datika_back, "field 'btn_datika_back' and method 'onClick'");
        target.btn_datika_back = Utils.castView(view, R.id.btn_datika_back, "field 'btn_datika_back'", ImageView.class);
        backClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy lets the fields be cleared after this.target is nulled. The null check
        // makes a second unbind fail loudly instead of silently.
        IndefiniteFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tv_special_titile = null;
        target.tv_stem = null;
        target.iv_stem = null;
        target.move_image = null;
        target.tv_sub = null;
        target.iv_sub = null;
        target.rlv_sub_option = null;
        target.tv_sub_right_answer = null;
        target.tv_indefinite_sub_use = null;
        target.tv_indefinite_sub_rate = null;
        target.rlv_sub_jiexi = null;
        target.src_content = null;
        target.iv_correct = null;
        target.tv_soucang = null;
        target.btn_datika_back = null;
        // Detaching the listeners stops the views from keeping a reference to the fragment through
        // the anonymous listeners.
        correctClickView.setOnClickListener(null);
        correctClickView = null;
        collectClickView.setOnClickListener(null);
        collectClickView = null;
        backClickView.setOnClickListener(null);
        backClickView = null;
        // The superclass unbinds last, after this class's own fields.
        super.unbind();
    }

    /**
     * Held only so unbind can clear their listeners.
     */
    private View correctClickView;
    private View collectClickView;
    private View backClickView;
}
