/*
 * Makes radio buttons wrapped in LinearLayout rows inside a RadioGroup act as one exclusive group.
 * When such a row is added, each RadioButton in it gets a click handler that checks it, unchecks
 * the other buttons and then calls the stored listener with the button's id. The listener is kept
 * here instead of being passed to RadioGroup, so it fires only from those handlers.
 */
package com.zalvetra.zyysqtk.media.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public class PlayerRadioGroup extends RadioGroup {

    private OnCheckedChangeListener mOnCheckedChangeListener;

    public PlayerRadioGroup(Context context) {
        super(context);
    }

    public PlayerRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Not forwarded to super, so RadioGroup's own checked-change events never reach this listener.
     */
    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {

        // Only buttons that are direct children of the row when it is added get a handler; buttons
        // added to the row later, or nested deeper, do not.
        if (child instanceof LinearLayout) {

            final LinearLayout linearLayout = (LinearLayout) child;

            int childCount = linearLayout.getChildCount();

            for (int i = 0; i < childCount; i++) {
                View innerChild = linearLayout.getChildAt(i);
                if (innerChild instanceof RadioButton) {

                    final RadioButton button = (RadioButton) innerChild;

                    // Replaces any click listener the button already had.
                    button.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Checked first, so the sweep below, which skips this button, leaves
                            // it as the only checked one.
                            button.setChecked(true);

                            checkRadioButton(button);

                            if (mOnCheckedChangeListener != null) {
                                mOnCheckedChangeListener.onCheckedChanged(PlayerRadioGroup.this, button.getId());
                            }
                        }
                    });
                }
            }
        }

        super.addView(child, index, params);
    }

    /**
     * Unchecks every RadioButton that is a direct child, or a child of a direct LinearLayout
     * child, except the given one.
     */
    private void checkRadioButton(RadioButton button) {
        int childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {

            View child = getChildAt(i);

            if (child instanceof RadioButton) {
                if (child != button) {
                    ((RadioButton) child).setChecked(false);
                }

            } else if (child instanceof LinearLayout) {

                int innerCount = ((LinearLayout) child).getChildCount();

                for (int k = 0; k < innerCount; k++) {
                    View innerChild = ((LinearLayout) child).getChildAt(k);
                    if (innerChild instanceof RadioButton) {
                        if (innerChild != button) {
                            ((RadioButton) innerChild).setChecked(false);
                        }
                    }
                }
            }
        }
    }
}
