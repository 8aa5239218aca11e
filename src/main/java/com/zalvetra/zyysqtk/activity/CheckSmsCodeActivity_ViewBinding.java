/*
 * Connects CheckSmsCodeActivity's annotated fields and click handlers to the views in its layout,
 * and undoes that in unbind. The constructor looks up each view by ID and casts it to the field's
 * type. For the resend link and the next button it also installs listeners that call sendAgain and
 * next. unbind clears the activity's fields and both listeners, and it may be called only once.
 */
package com.zalvetra.zyysqtk.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetra.zyysqtk.R;
import com.zalvetra.zyysqtk.customView.TGTitle;

public class CheckSmsCodeActivity_ViewBinding implements Unbinder {
    private CheckSmsCodeActivity target;

    private View viewSendAgain;
    private View viewNext;

    @UiThread
    public CheckSmsCodeActivity_ViewBinding(CheckSmsCodeActivity target) {
        // With no root given, lookups start from the window's decor view, so the activity's
        // content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CheckSmsCodeActivity_ViewBinding(final CheckSmsCodeActivity target, View source) {
        this.target = target;

        View view;
        target.etMsgCode = Utils.findRequiredViewAsType(source, R.id.et_msg_code, "field 'etMsgCode'", EditText.class);
        target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
        // This view is found once and used both for the field and for the click listener; the
        // reference is kept so unbind can remove the listener.
        view = Utils.findRequiredView(source, R.id.tv_send_agin, "field 'tvSendAgain' and method 'sendAgain'");
        target.tvSendAgain = Utils.castView(view, R.id.tv_send_agin, "field 'tvSendAgain'", TextView.class);
        viewSendAgain = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double
        // tap does not send two resend requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.sendAgain();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'next'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
        viewNext = view;
        // Same debounced wiring for the next button, which routes to next().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.next();
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TGTitle.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CheckSmsCodeActivity target = this.target;
        // A second call throws because target was nulled on the first call, rather than silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etMsgCode = null;
        target.tvPhoneNumber = null;
        target.tvSendAgain = null;
        target.btnNext = null;
        target.title = null;

        // Listeners are removed as well as fields, so the views no longer hold a reference back to
        // the activity.
        viewSendAgain.setOnClickListener(null);
        viewSendAgain = null;
        viewNext.setOnClickListener(null);
        viewNext = null;
    }
}
