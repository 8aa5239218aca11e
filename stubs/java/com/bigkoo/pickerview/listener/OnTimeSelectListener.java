/*
 * Stand-in for Android-PickerView 4.x's OnTimeSelectListener (the library isn't served here):
 * receives the date confirmed in a TimePickerView.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    /**
     * @param v the view the picker was shown for; null when shown with show()
     */
    void onTimeSelect(Date date, View v);
}
