/*
 * Stand-in for Android-PickerView 4.x's TimePickerView (the library isn't served here): a
 * year/month/day picker shown as the platform's DatePickerDialog with spinner wheels. Confirm
 * hands the chosen day to the OnTimeSelectListener; cancel just closes.
 */
package com.bigkoo.pickerview.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private final Context context;
    private final OnTimeSelectListener listener;
    private final String titleText;
    private final int titleSize;
    private final int titleColor;
    private final int submitColor;
    private final int cancelColor;
    private final boolean outSideCancelable;
    private final Calendar startDate;
    private final Calendar endDate;
    /** The date the wheels start on; after a confirm it is the confirmed date, as the wheels keep it. */
    private final Calendar date;

    public TimePickerView(Context context, OnTimeSelectListener listener, String titleText,
                          int titleSize, int titleColor, int submitColor, int cancelColor,
                          boolean outSideCancelable, Calendar date, Calendar startDate,
                          Calendar endDate) {
        this.context = context;
        this.listener = listener;
        this.titleText = titleText;
        this.titleSize = titleSize;
        this.titleColor = titleColor;
        this.submitColor = submitColor;
        this.cancelColor = cancelColor;
        this.outSideCancelable = outSideCancelable;
        this.date = date != null ? (Calendar) date.clone() : Calendar.getInstance();
        this.startDate = startDate;
        this.endDate = endDate;
    }

    /**
     * Opens the picker on the current date, limited to the range. The confirmed date keeps the
     * time of day of the date it started from.
     */
    @SuppressWarnings("deprecation")
    public void show() {
        // Unlike the library, which draws its own wheel view, this stub opens a platform
        // DatePickerDialog.
        final DatePickerDialog dialog = new DatePickerDialog(context,
                android.R.style.Theme_Holo_Light_Dialog, null,
                date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        DatePicker picker = dialog.getDatePicker();
        picker.setCalendarViewShown(false);
        if (startDate != null) {
            // The picker works in whole days: a minimum later in the day than the shown date throws
            Calendar min = (Calendar) startDate.clone();
            min.set(Calendar.HOUR_OF_DAY, 0);
            min.set(Calendar.MINUTE, 0);
            min.set(Calendar.SECOND, 0);
            min.set(Calendar.MILLISECOND, 0);
            picker.setMinDate(min.getTimeInMillis());
        }
        if (endDate != null) {
            picker.setMaxDate(endDate.getTimeInMillis());
        }
        if (titleText != null) {
            TextView title = new TextView(context);
            title.setText(titleText);
            title.setGravity(Gravity.CENTER);
            int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
            title.setPadding(padding, padding, padding, padding);
            if (titleSize > 0) {
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
            }
            if (titleColor != 0) {
                title.setTextColor(titleColor);
            }
            dialog.setCustomTitle(title);
        }
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                DatePicker p = dialog.getDatePicker();
                p.clearFocus();
                date.set(p.getYear(), p.getMonth(), p.getDayOfMonth());
                if (listener != null) {
                    listener.onTimeSelect(date.getTime(), null);
                }
            }
        });
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                d.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(outSideCancelable);
        dialog.show();
        Button submit = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (submit != null && submitColor != 0) {
            submit.setTextColor(submitColor);
        }
        Button cancel = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (cancel != null && cancelColor != 0) {
            cancel.setTextColor(cancelColor);
        }
    }
}
