/*
 * Overlay placed in a FrameLayout above a page's content that shows one of three states: no data,
 * no network or not logged in. Callers check show() or showNoLoginLayout() before loading data. A
 * true result hides the overlay; a false result shows a state page with a button. showState is the
 * single place that fills the image, message and button, and any call to it makes the overlay
 * visible. Subclasses supply refresh(), which the no-network retry button calls.
 */
package com.zalvetra.zyysqtk.customView;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalvetra.zyysqtk.R;
import com.zalvetra.zyysqtk.activity.LoginGuidanceActivity;
import com.zalvetra.zyysqtk.utils.NetUtil;
import com.zalvetra.zyysqtk.utils.TGConfig;

/**
 * 盖在内容上面的默认页：无数据、无网络、未登录三种状态。
 * 加在 FrameLayout 里，开始时隐藏。show() / showNoLoginLayout() 返回 true 时表示可以请求数据，
 * 这时默认页自己隐藏；返回 false 时显示对应的状态页。无网络页的“重新加载”调用 refresh()。
 */
public abstract class DefaultPage extends FrameLayout {

    /**
     * These child views come from the inflated layout and are reused by every state.
     */
    private final ImageView iv_default_image;
    private final TextView tv_default_msg;
    private final TextView tv_default_button;

    public DefaultPage(@NonNull Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_default_page, this, true);
        iv_default_image = findViewById(R.id.iv_default_image);
        tv_default_msg = findViewById(R.id.tv_default_msg);
        tv_default_button = findViewById(R.id.tv_default_button);
        // 显示时挡住下面的内容，不让点击穿透
        setClickable(true);
        // The overlay starts hidden until a state is chosen.
        setVisibility(GONE);
    }

    /**
     * 重新加载当前页面的数据
     */
    public abstract void refresh();

    /**
     * 有网络时隐藏默认页并返回 true；无网络时显示无网络页并返回 false。
     */
    public boolean show() {
        // Only connectivity is checked here; whether the data request then succeeds is left to the
        // caller, who reports the outcome through showBlankLayout or showSuccessLayout.
        if (!NetUtil.isNetworkConnected(getContext())) {
            showState(R.drawable.widgets_default_no_network, "网络连接失败，请检查网络后重试", "重新加载",
                    new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            refresh();
                        }
                    });
            return false;
        }
        showSuccessLayout();
        return true;
    }

    /**
     * 未登录时显示未登录页并返回 false；已登录时同 show()。
     */
    public boolean showNoLoginLayout() {
        // A null login flag counts as logged out, because Boolean.TRUE.equals is false for null.
        if (!Boolean.TRUE.equals(TGConfig.getIsLogin())) {
            showState(R.drawable.widgets_default_no_login, "您还没有登录，登录后才能查看", "去登录",
                    new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only starts the login screen; the page stays in its logged-out state
                            // until the caller checks again.
                            Intent intent = new Intent();
                            intent.setClass(getContext(), LoginGuidanceActivity.class);
                            getContext().startActivity(intent);
                        }
                    });
            return false;
        }
        return show();
    }

    /**
     * 显示无数据页
     */
    public void showBlankLayout(String msg) {
        // No button is given, so the no-data state cannot trigger a reload itself.
        showState(R.drawable.widgets_default_blank, msg, null, null);
    }

    /**
     * 有数据，隐藏默认页
     */
    public void showSuccessLayout() {
        setVisibility(GONE);
    }

    private void showState(int imageRes, String msg, String buttonText, OnClickListener buttonListener) {
        iv_default_image.setImageResource(imageRes);
        tv_default_msg.setText(msg);
        // The old listener is cleared along with the button, so a hidden button from an earlier
        // state cannot fire.
        if (buttonText == null) {
            tv_default_button.setVisibility(GONE);
            tv_default_button.setOnClickListener(null);
        } else {
            tv_default_button.setVisibility(VISIBLE);
            tv_default_button.setText(buttonText);
            tv_default_button.setOnClickListener(buttonListener);
        }
        setVisibility(VISIBLE);
    }
}
