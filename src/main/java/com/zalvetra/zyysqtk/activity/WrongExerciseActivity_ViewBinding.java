/*
 * Links the views in WrongExerciseActivity's layout to its fields, and sends clicks from six views
 * to its onClick method. The constructor looks up every id under the given root view, so the
 * layout must contain all of them. unbind clears those fields and listeners and can succeed only
 * once.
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
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetra.zyysqtk.R;

public class WrongExerciseActivity_ViewBinding implements Unbinder {
    private WrongExerciseActivity target;

    /**
     * Each view7f… field keeps a view that got a click listener, so unbind can detach it later.
     * view7f0903c2 holds tv_soucang, which has no field in the activity.
     */
    private View view7f090071;

    private View view7f090195;

    private View view7f09015e;

    private View view7f0903c2;

    private View view7f09034c;

    private View view7f090177;

    /**
     * This constructor binds against the window's decor view, so it must run after the activity
     * has set its content view.
     */
    @UiThread
    public WrongExerciseActivity_ViewBinding(WrongExerciseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WrongExerciseActivity_ViewBinding(final WrongExerciseActivity target, View source) {
        this.target = target;

        View view;
        // The description string names both the field and the method, so the error for a missing
        // view points to both.
        view = Utils.findRequiredView(source, R.id.btn_datika_back, "field 'mBtnBack' and method 'onClick'");
        target.mBtnBack = Utils.castView(view, R.id.btn_datika_back, "field 'mBtnBack'", ImageView.class);
        view7f090071 = view;
        // The debouncing listener drops a second click that arrives before the first has finished
        // being handled, so rapid taps reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without click handlers are found and cast to their field type in one step.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_datika_title, "field 'mTvTitle'", TextView.class);
        target.mTvCurrentNum = Utils.findRequiredViewAsType(source, R.id.tv_current_num, "field 'mTvCurrentNum'", TextView.class);
        target.mTvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'mTvTotalNum'", TextView.class);
        target.mBottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'mBottomLine'");
        target.mVpTikukaoshiContent = Utils.findRequiredViewAsType(source, R.id.vp_tikukaoshi_content, "field 'mVpTikukaoshiContent'", ViewPager.class);
        target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
        target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
        target.tv_total_time = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tv_total_time'", TextView.class);
        target.kaoshi_title = Utils.findRequiredViewAsType(source, R.id.kaoshi_title, "field 'kaoshi_title'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_shoucang, "field 'iv_shoucang' and method 'onClick'");
        target.iv_shoucang = Utils.castView(view, R.id.iv_shoucang, "field 'iv_shoucang'", ImageView.class);
        view7f090195 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_datika, "field 'mIvDaTiKa' and method 'onClick'");
        target.mIvDaTiKa = Utils.castView(view, R.id.iv_datika, "field 'mIvDaTiKa'", ImageView.class);
        view7f09015e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.layout_commit_answers = Utils.findRequiredViewAsType(source, R.id.layout_commit_answers, "field 'layout_commit_answers'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_back_wrong_exercise, "field 'tv_back_wrong_exercise' and method 'onClick'");
        target.tv_back_wrong_exercise = Utils.castView(view, R.id.tv_back_wrong_exercise, "field 'tv_back_wrong_exercise'", TextView.class);
        view7f09034c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_special_titile = Utils.findRequiredViewAsType(source, R.id.tv_special_titile, "field 'tv_special_titile'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_note, "field 'iv_note' and method 'onClick'");
        target.iv_note = Utils.castView(view, R.id.iv_note, "field 'iv_note'", ImageView.class);
        view7f090177 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Bound only for its click. onClick treats it the same as iv_shoucang.
        view = Utils.findRequiredView(source, R.id.tv_soucang, "method 'onClick'");
        view7f0903c2 = view;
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
        WrongExerciseActivity target = this.target;
        // target is cleared first, so any later call fails with IllegalStateException instead of
        // running the cleanup twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnBack = null;
        target.mTvTitle = null;
        target.mTvCurrentNum = null;
        target.mTvTotalNum = null;
        target.mBottomLine = null;
        target.mVpTikukaoshiContent = null;
        target.fl_content = null;
        target.ll_content = null;
        target.tv_total_time = null;
        target.kaoshi_title = null;
        target.iv_shoucang = null;
        target.mIvDaTiKa = null;
        target.layout_commit_answers = null;
        target.tv_back_wrong_exercise = null;
        target.tv_special_titile = null;
        target.iv_note = null;

        // Removing the listeners drops each anonymous listener's reference to the activity through
        // target.
        view7f090071.setOnClickListener(null);
        view7f090071 = null;
        view7f090195.setOnClickListener(null);
        view7f090195 = null;
        view7f09015e.setOnClickListener(null);
        view7f09015e = null;
        view7f09034c.setOnClickListener(null);
        view7f09034c = null;
        view7f090177.setOnClickListener(null);
        view7f090177 = null;
        view7f0903c2.setOnClickListener(null);
        view7f0903c2 = null;
    }
}
