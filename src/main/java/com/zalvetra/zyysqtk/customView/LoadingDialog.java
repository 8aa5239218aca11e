/*
 * Keeps at most one loading dialog, in a static field. Each show call first dismisses and forgets
 * the previous dialog, then builds a row with a spinner and the message in code and shows it.
 * cancelLoading can be called any number of times and only acts while a dialog is held.
 */
package com.zalvetra.zyysqtk.customView;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 全局唯一的加载进度框
 */
public class LoadingDialog {
    private static Dialog mDialog;

    public static void showLoadingProgress(Context context, String msg, boolean cancelable) {
        cancelLoading();
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        // 16 dp in pixels; for example, density 2.0 gives 32 px. It is used around the row and
        // between the spinner and the text.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        TextView textView = new TextView(context);
        textView.setText(msg);
        textView.setPadding(padding, 0, 0, 0);
        layout.addView(textView);
        mDialog = new Dialog(context);
        mDialog.setContentView(layout);
        mDialog.setCancelable(cancelable);
        // Outside taps never close it. The back key closes it only when cancelable is true, and
        // mDialog then stays set until the next cancelLoading or show.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }

    public static void cancelLoading() {
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
            // Cleared even when the dialog was already hidden, so the static field stops
            // referencing the old dialog and its context.
            mDialog = null;
        }
    }
}
