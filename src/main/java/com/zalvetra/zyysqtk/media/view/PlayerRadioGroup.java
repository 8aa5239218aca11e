package com.zalvetra.zyysqtk.media.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * RadioGroup only links RadioButtons that are its direct children; this subclass also handles
 * buttons nested one LinearLayout deep, keeping a single checked button across them.
 */
public class PlayerRadioGroup extends RadioGroup {

    private OnCheckedChangeListener mOnCheckedChangeListener;

    public PlayerRadioGroup(Context context) {
        super(context);
    }

    public PlayerRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The listener is kept here instead of passed to the superclass, so only clicks routed through
     * addView report changes.
     */
    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {

        // Only buttons already inside the LinearLayout when it is added get the click handler;
        // buttons added to it later are not tracked.
        if (child instanceof LinearLayout) {

            final LinearLayout linearLayout = (LinearLayout) child;

            int ch1 = linearLayout.getChildCount();

            for (int i = 0; i < ch1; i++) {
                View ch2 = linearLayout.getChildAt(i);
                if (ch2 instanceof RadioButton) {

                    final RadioButton button = (RadioButton) ch2;

                    button.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Check the clicked button first, then clear all others, so exactly
                            // one stays checked.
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
     * Walks direct children and one level of LinearLayout children; deeper nesting is not reached.
     */
    private void checkRadioButton(RadioButton button) {
        int ch1 = getChildCount();

        for (int i = 0; i < ch1; i++) {

            View ch2 = getChildAt(i);

            if (ch2 instanceof RadioButton) {
                if (ch2 != button) {
                    ((RadioButton) ch2).setChecked(false);
                }

            } else if (ch2 instanceof LinearLayout) {

                int ch3 = ((LinearLayout) ch2).getChildCount();

                for (int k = 0; k < ch3; k++) {
                    View ch4 = ((LinearLayout) ch2).getChildAt(k);
                    if (ch4 instanceof RadioButton) {
                        if (ch4 != button) {
                            ((RadioButton) ch4).setChecked(false);
                        }
                    }
                }
            }
        }
    }
}
