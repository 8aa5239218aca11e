/*
 * Builds a fixed-layout message dialog from values gathered in Builder. creatDialog inflates the
 * layout, fills in any texts that were set, hides the cancel button and divider for type 1, and
 * wires each button either to its listener or to a plain dismiss. A new dialog is made on each
 * call, so one Builder can produce several.
 */
package com.zalvetra.zyysqtk.customView;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalvetra.zyysqtk.R;

/**
 * 通用提示框，用 Builder 创建。type 1 只有确定按钮，type 2 有确定和取消。
 * 没设文字的按钮显示“确定”/“取消”；没设监听的按钮点了只关闭对话框。
 */
public class CustomDialog extends Dialog {

    public CustomDialog(@NonNull Context context) {
        // The dialog's look comes from the app's Dialog style resource rather than the default
        // theme.
        super(context, R.style.Dialog);
    }

    public static class Builder {
        private final Context context;
        /**
         * Only the value 1 hides the cancel button; any other value shows both buttons.
         */
        private final int type;
        private String body;
        private String okText;
        /**
         * Null means the button keeps the text from the layout.
         */
        private String cancleText;
        /**
         * When set, this listener replaces the default dismiss, so it must close the dialog itself
         * if that is wanted.
         */
        private DialogInterface.OnClickListener okListener;
        private DialogInterface.OnClickListener cancleListener;
        private DialogInterface.OnKeyListener onKeyListener;

        /**
         * @param type 1 一个按钮，2 两个按钮
         */
        public Builder(Context context, int type) {
            this.context = context;
            this.type = type;
        }

        public Builder setBody(String body) {
            this.body = body;
            return this;
        }

        public Builder setOKText(String okText) {
            this.okText = okText;
            return this;
        }

        public Builder setCancleText(String cancleText) {
            this.cancleText = cancleText;
            return this;
        }

        public Builder setOkOnClickListener(DialogInterface.OnClickListener listener) {
            this.okListener = listener;
            return this;
        }

        public Builder setCancleOnClickListener(DialogInterface.OnClickListener listener) {
            this.cancleListener = listener;
            return this;
        }

        public Builder setOnKeyListener(DialogInterface.OnKeyListener onKeyListener) {
            this.onKeyListener = onKeyListener;
            return this;
        }

        /**
         * Builder setters may be called in any order before this; changes made afterwards do not
         * affect a dialog already created.
         */
        public CustomDialog creatDialog() {
            final CustomDialog dialog = new CustomDialog(context);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_custom, null);
            TextView tv_body = view.findViewById(R.id.tv_dialog_body);
            TextView tv_ok = view.findViewById(R.id.tv_dialog_ok);
            TextView tv_cancle = view.findViewById(R.id.tv_dialog_cancle);
            View v_divider = view.findViewById(R.id.v_dialog_divider);

            // A null body shows an empty message.
            tv_body.setText(body);
            if (okText != null) {
                tv_ok.setText(okText);
            }
            if (cancleText != null) {
                tv_cancle.setText(cancleText);
            }
            if (type == 1) {
                tv_cancle.setVisibility(View.GONE);
                v_divider.setVisibility(View.GONE);
            }

            tv_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (okListener != null) {
                        // The positive and negative constants let one listener shared by both
                        // buttons tell them apart.
                        okListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            tv_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cancleListener != null) {
                        cancleListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            // Lets the caller handle keys such as back, which still cancels by default because
            // only outside touches are turned off below.
            if (onKeyListener != null) {
                dialog.setOnKeyListener(onKeyListener);
            }
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(view);
            return dialog;
        }
    }
}
