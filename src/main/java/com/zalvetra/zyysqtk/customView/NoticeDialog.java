/*
 * Centered dialog that shows the title and content of one NoticeBean.InfoBean, which is fixed at
 * construction. The OK button opens HtmlActivity on a web page for that notice and then closes the
 * dialog. The close view only closes it. Touches outside the dialog do not dismiss it, and the
 * window width is set to 263 dp, converted to pixels by DensityUtil.
 */
package com.zalvetra.zyysqtk.customView;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalvetra.zyysqtk.R;
import com.zalvetra.zyysqtk.activity.HtmlActivity;
import com.zalvetra.zyysqtk.bean.result.NoticeBean;
import com.zalvetra.zyysqtk.http.Urls;
import com.zalvetra.zyysqtk.utils.DensityUtil;

public class NoticeDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    /**
     * Read twice: when the text is filled in and again when OK is clicked to build the page
     * address.
     */
    private final NoticeBean.InfoBean noticeInfo;

    private TextView tv_title;
    private TextView tv_message;
    private Button btn_ok;
    private View iv_close;

    public NoticeDialog(@NonNull Context context, NoticeBean.InfoBean noticeInfo) {
        super(context, R.style.Dialog);

        this.mContext = context;
        this.noticeInfo = noticeInfo;
        initView();
    }

    private void initView() {
        // Outside touches are ignored, so the dialog closes only through OK, the close view or the
        // back key.
        setCanceledOnTouchOutside(false);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_notice, null);
        addContentView(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(contentView);

        tv_title = contentView.findViewById(R.id.tv_title);
        tv_message = contentView.findViewById(R.id.tv_message);
        btn_ok = contentView.findViewById(R.id.btn_ok);
        iv_close = contentView.findViewById(R.id.iv_close);

        btn_ok.setOnClickListener(this);
        iv_close.setOnClickListener(this);


        tv_title.setText(noticeInfo.getNoticeTitle());
        tv_message.setText(noticeInfo.getContent());

        // The window is adjusted after the content view is set, so the fixed width applies to the
        // inflated layout.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        // Only the width is overridden; the height keeps the value already in the window
        // attributes.
        layoutParams.width = DensityUtil.dip2px(mContext, 263);
        dialogWindow.setAttributes(layoutParams);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                // For a notice id of 42, the query becomes ?id=42&source=1, appended to
                // MWEB_BASE_URL plus /bk/msg.html.
                String typeParam = "?id=" + noticeInfo.getNoticeId() + "&source=1";
                String url = Urls.MWEB_BASE_URL + "/bk/msg.html" + typeParam;
                Intent intent = new Intent(mContext, HtmlActivity.class);
                // The page address travels to HtmlActivity under the webview_url extra key.
                intent.putExtra("webview_url", url);
                mContext.startActivity(intent);
                // Dismissed after startActivity, so the dialog does not stay behind the opened
                // page.
                dismiss();
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }
}
