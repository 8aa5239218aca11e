/*
 * A two-step consent dialog. step records which text is shown, and the disagree button reads it to
 * move from step 1 to step 2, or to exit on step 2. Both steps use the same dialog: each rewrites
 * the title, body and buttons and calls show again. The body is a SpannableString in which each
 * protocol title is colored and made clickable, opening HtmlActivity with its URL. Agreeing on
 * either step dismisses the dialog and reports true; no call in this code passes false.
 */
package com.zalvetra.zyysqtk.customView;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.zalvetra.zyysqtk.R;
import com.zalvetra.zyysqtk.activity.HtmlActivity;
import com.zalvetra.zyysqtk.app.AppManager;
import com.zalvetra.zyysqtk.http.Urls;

/**
 * 首次启动时的用户协议与隐私协议确认框。
 * 第一步（showONE）说明协议并请求同意；点“不同意”进入第二步再次说明；第二步仍不同意就退出应用。
 * 同意时关闭弹框并回调 onAgree(true)。《用户协议》《隐私协议》可以点开查看。
 */
public class YiSiDialog extends Dialog implements View.OnClickListener {
    /**
     * Markers searched for in the body text. Both bodies contain both markers, so both links are
     * always found.
     */
    private static final String USER_PROTOCOL = "《用户协议》";
    private static final String PRIVACY_PROTOCOL = "《隐私协议》";

    private final Context mContext;
    private TextView tv_yisi_title;
    private TextView tv_yinsi;
    private TextView tv_yisi_disagree;
    private TextView tv_yisi_agree;
    /** 当前是第几步：1 或 2 */
    private int step = 1;
    /**
     * Optional; when it is null, agreeing only dismisses the dialog.
     */
    private AgreeProtocolListener mListener;

    public YiSiDialog(@NonNull Context context) {
        super(context, R.style.Dialog);
        this.mContext = context;
        initView();
    }

    private void initView() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_yisi, null);
        tv_yisi_title = contentView.findViewById(R.id.tv_yisi_title);
        tv_yinsi = contentView.findViewById(R.id.tv_yinsi);
        tv_yisi_disagree = contentView.findViewById(R.id.tv_yisi_disagree);
        tv_yisi_agree = contentView.findViewById(R.id.tv_yisi_agree);
        tv_yisi_disagree.setOnClickListener(this);
        tv_yisi_agree.setOnClickListener(this);
        // Without a movement method, the ClickableSpans in tv_yinsi would not respond to taps.
        tv_yinsi.setMovementMethod(LinkMovementMethod.getInstance());

        // 必须明确选择，返回键和点外面都不能关闭
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(contentView);
    }

    public void setAgreeProtocolListener(AgreeProtocolListener listener) {
        this.mListener = listener;
    }

    /**
     * 第一步：说明协议并请求同意
     */
    public void showONE() {
        // Public entry point that shows the dialog itself, so callers use this instead of show().
        step = 1;
        tv_yisi_title.setText("用户协议和隐私政策");
        setProtocolText("欢迎使用本应用！我们非常重视您的个人信息和隐私保护。在使用前，请您仔细阅读"
                + USER_PROTOCOL + "和" + PRIVACY_PROTOCOL + "，同意后即可开始使用我们的服务。");
        tv_yisi_disagree.setText("不同意");
        tv_yisi_agree.setText("同意");
        show();
    }

    /**
     * 第二步：不同意后再说明一次，仍不同意则退出
     */
    private void showTWO() {
        step = 2;
        tv_yisi_title.setText("温馨提示");
        setProtocolText("您需要同意" + USER_PROTOCOL + "和" + PRIVACY_PROTOCOL
                + "后才能使用本应用。如不同意，将无法使用本应用。");
        tv_yisi_disagree.setText("不同意并退出");
        tv_yisi_agree.setText("同意");
        // The dialog is already showing at this point, so show() keeps it on screen with the new
        // text.
        show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_yisi_agree:
                // Dismisses before the callback, so the listener runs with the dialog already
                // closed.
                dismiss();
                if (mListener != null) {
                    mListener.onAgree(true);
                }
                break;
            case R.id.tv_yisi_disagree:
                if (step == 1) {
                    showTWO();
                } else {
                    dismiss();
                    // Calls AppManager's appExit, then also finishes the host activity when the
                    // context is an Activity.
                    AppManager.getInstance().appExit();
                    if (mContext instanceof Activity) {
                        ((Activity) mContext).finish();
                    }
                }
                break;
        }
    }

    private void setProtocolText(String text) {
        SpannableString spannableString = new SpannableString(text);
        // Each link is set separately; a marker that is not found is skipped.
        addLink(text, spannableString, USER_PROTOCOL, Urls.ZCXY_URL);
        addLink(text, spannableString, PRIVACY_PROTOCOL, Urls.YSXY_URL);
        tv_yinsi.setText(spannableString);
    }

    /**
     * 把 target 标成主题色，点击打开 url
     */
    private void addLink(String text, SpannableString spannableString, String target, final String url) {
        // Only the first occurrence is linked. For example, a marker at index 20 with length 6
        // spans 20 to 26.
        int index = text.indexOf(target);
        if (index < 0) {
            return;
        }
        int end = index + target.length();
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge from joining the link.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.tg_color1)),
                index, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent();
                intent.setClass(mContext, HtmlActivity.class);
                // The URL is passed under the webview_url extra key.
                intent.putExtra("webview_url", url);
                mContext.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Sets only the color and does not call super, so the default link underline is
                // not applied.
                ds.setColor(ContextCompat.getColor(mContext, R.color.tg_color1));
            }
        }, index, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public interface AgreeProtocolListener {
        void onAgree(boolean isAgree);
    }
}
