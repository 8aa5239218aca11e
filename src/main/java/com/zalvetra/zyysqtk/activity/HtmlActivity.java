package com.zalvetra.zyysqtk.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.umeng.socialize.UMShareAPI;
import com.zalvetra.zyysqtk.R;
import com.zalvetra.zyysqtk.base.BaseMVPActivity;
import com.zalvetra.zyysqtk.base.BasePresenter;
import com.zalvetra.zyysqtk.base.IView;
import com.zalvetra.zyysqtk.http.ActiveInterface;
import com.zalvetra.zyysqtk.utils.UMShare;

/**
 * 网页：加载 "webview_url"，标题取网页标题；有 "WEBVIEW_SHARE_URL" 时右上角可分享该地址。
 * 网页通过 JS 对象 "android"（http/ActiveInterface）调用登录、分享和保存二维码。
 */
public class HtmlActivity extends BaseMVPActivity<IView, BasePresenter<IView>> implements View.OnClickListener {
    /**
     * 网页调用 ActiveInterface 时用的 JS 对象名
     */
    public static final String JS_INTERFACE_NAME = "android";

    private WebView webView;
    private TextView tvTitle;
    private String mUrl;
    private String mShareUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_html;
    }

    @Override
    protected void preInit() {
        mUrl = getIntent().getStringExtra("webview_url");
        mShareUrl = getIntent().getStringExtra("WEBVIEW_SHARE_URL");
    }

    @Override
    protected boolean isHasFragment() {
        return false;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    protected BasePresenter<IView> initPresenter() {
        return null;
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    protected void initView() {
        tvTitle = findViewById(R.id.tv_title);
        webView = findViewById(R.id.web_view);
        TextView tvRight = findViewById(R.id.tv_right);
        if (!TextUtils.isEmpty(mShareUrl)) {
            tvRight.setText(R.string.screens_html_share);
            tvRight.setVisibility(View.VISIBLE);
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.addJavascriptInterface(new ActiveInterface(this), JS_INTERFACE_NAME);
        // 页面内的链接仍在本页打开
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                tvTitle.setText(title);
            }
        });
    }

    @Override
    protected void initListener() {
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.tv_right).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        if (!TextUtils.isEmpty(mUrl)) {
            webView.loadUrl(mUrl);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.tv_right:
                String title = webView.getTitle();
                new UMShare(this).share(mShareUrl, title, title);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        UMShareAPI.get(this).release();
        webView.destroy();
        super.onDestroy();
    }
}
