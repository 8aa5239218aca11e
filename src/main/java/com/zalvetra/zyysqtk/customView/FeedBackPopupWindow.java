/*
 * Full-screen popup for rating a lesson with stars plus written advice, in either an editable or a
 * read-only form chosen by the constructor. Both constructors run initView and then set the stars.
 * In edit mode a commit marks isCommitted and reports to the listener before dismissing. The
 * dismiss listener calls onClose only when no commit happened, so each close of the edit form
 * reports exactly one of the two.
 */
package com.zalvetra.zyysqtk.customView;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalvetra.zyysqtk.R;
import com.zalvetra.zyysqtk.utils.TGCustomToast;

/**
 * 课程评价弹窗：星级（1-5）加文字意见。
 * 两个参数的构造用来填写，提交后回调 onCommit 并关闭；没提交就关闭（关闭按钮或返回键）时回调 onClose。
 * 四个参数的构造只显示已提交的评价。
 */
public class FeedBackPopupWindow extends PopupWindow implements View.OnClickListener {
    private final Context mContext;
    /**
     * Fixed at construction; initView reads it to disable editing and hide the commit button.
     */
    private final boolean isReadOnly;
    private RatingBar rating_bar;
    private EditText et_feedback;
    private CommiterListener mListener;
    /**
     * Set just before the commit's dismiss so onDismiss knows not to report onClose.
     */
    private boolean isCommitted;

    /**
     * 填写评价
     */
    public FeedBackPopupWindow(Context context, String lessonName) {
        super(context);
        this.mContext = context;
        this.isReadOnly = false;
        initView(lessonName);
        // The editable form starts at five stars.
        rating_bar.setStar(5);
    }

    /**
     * 查看已提交的评价
     */
    public FeedBackPopupWindow(Context context, String lessonName, int teaEvaluate, String feedbackContent) {
        super(context);
        this.mContext = context;
        this.isReadOnly = true;
        initView(lessonName);
        // The read-only form shows the stored rating and advice as given.
        rating_bar.setStar(teaEvaluate);
        et_feedback.setText(feedbackContent);
    }

    private void initView(String lessonName) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popup_window_feedback, null);
        TextView tv_feedback_title = contentView.findViewById(R.id.tv_feedback_title);
        rating_bar = contentView.findViewById(R.id.rating_bar_feedback);
        et_feedback = contentView.findViewById(R.id.et_feedback);
        TextView tv_feedback_commit = contentView.findViewById(R.id.tv_feedback_commit);
        View iv_feedback_close = contentView.findViewById(R.id.iv_feedback_close);

        tv_feedback_title.setText(lessonName);
        iv_feedback_close.setOnClickListener(this);
        tv_feedback_commit.setOnClickListener(this);
        if (isReadOnly) {
            rating_bar.setClickable(false);
            et_feedback.setEnabled(false);
            // An empty read-only box shows no prompt text.
            et_feedback.setHint(null);
            tv_feedback_commit.setVisibility(View.GONE);
        } else {
            rating_bar.setClickable(true);
        }

        setContentView(contentView);
        // Filling the screen lets the translucent background below dim the whole Activity behind
        // the card.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 可获得焦点才能输入文字；有背景时返回键可以关闭
        setFocusable(true);
        setOutsideTouchable(false);
        // Semi-transparent black backdrop.
        setBackgroundDrawable(new ColorDrawable(0x80000000));
        // Resizing for the keyboard keeps the advice box in view while typing.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (!isCommitted && mListener != null) {
                    mListener.onClose();
                }
            }
        });
    }

    public void setCommiterListener(CommiterListener listener) {
        this.mListener = listener;
    }

    /**
     * 显示在当前 Activity 中间；context 必须是 Activity
     */
    public void show() {
        // Any other Context type makes this cast throw.
        Activity activity = (Activity) mContext;
        showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_feedback_close:
                dismiss();
                break;
            case R.id.tv_feedback_commit:
                // With fewer than one star the popup stays open and only shows a toast.
                if (rating_bar.getStar() < 1) {
                    TGCustomToast.showInCenter("请选择评分");
                    return;
                }
                // Advice is trimmed, so input of only spaces arrives as an empty string.
                String advice = et_feedback.getText().toString().trim();
                isCommitted = true;
                if (mListener != null) {
                    mListener.onCommit(rating_bar.getStar(), TextUtils.isEmpty(advice) ? "" : advice);
                }
                dismiss();
                break;
        }
    }

    public interface CommiterListener {
        /**
         * @param stars 星级 1-5
         * @param text  意见，可能为空串
         */
        void onCommit(int stars, String text);

        /** 没有提交就关闭了 */
        void onClose();
    }
}
