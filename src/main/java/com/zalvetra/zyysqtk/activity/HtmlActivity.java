/*
 * Shows a web page in a WebView with JavaScript and DOM storage turned on. It bridges the page to
 * native code through an ActiveInterface object bound to this activity. The title bar follows the
 * page title, and Back walks the page history before leaving. The share button hands the share URL
 * and the current page title to UMShare. Share results are forwarded to UMShareAPI, which is
 * released together with the WebView when the screen is destroyed.
 */
package com.zalvetra.zyysqtk.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.umeng.socialize.UMShareAPI;
import com.zalvetra.zyysqtk.R;
import com.zalvetra.zyysqtk.base.BaseMVPActivity;
import com.zalvetra.zyysqtk.base.BasePresenter;
import com.zalvetra.zyysqtk.base.IView;
import com.zalvetra.zyysqtk.http.ActiveInterface;
import com.zalvetra.zyysqtk.utils.UMShare;
import com.zalvetra.zyysqtk.customView.TGTitle;

/**
 * 网页：加载 "webview_url"，标题取网页标题；有 "WEBVIEW_SHARE_URL" 时右上角可分享该地址。
 * 网页通过 JS 对象 "android"（http/ActiveInterface）调用登录、分享和保存二维码。
 */
public class HtmlActivity extends BaseMVPActivity<IView, BasePresenter<IView>> {
    /**
     * 网页调用 ActiveInterface 时用的 JS 对象名
     */
    public static final String JS_INTERFACE_NAME = "android";

    private WebView webView;
    private TGTitle mTitle;
    /**
     * Start URL. When it is empty, initData loads nothing and the page stays blank.
     */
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
        mTitle = findViewById(R.id.title);
        webView = findViewById(R.id.web_view);
        // The right-hand share text appears only when a share URL was supplied.
        if (!TextUtils.isEmpty(mShareUrl)) {
            mTitle.setRightText(getString(R.string.screens_html_share));
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.addJavascriptInterface(new ActiveInterface(this), JS_INTERFACE_NAME);
        // 页面内的链接仍在本页打开
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads every clicked link in this WebView and returns true. Navigation therefore
                // stays in the app and builds the history that onBackPressed walks.
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                mTitle.setTitle(title);
            }
        });
    }

    @Override
    protected void initListener() {
        mTitle.setTitleListener(new TGTitle.TitleListener() {
            @Override
            public void onBack() {
                onBackPressed();
            }

            @Override
            public void onRight() {
                // The current page title serves as both the share title and the description.
                String title = webView.getTitle();
                new UMShare(HtmlActivity.this).share(mShareUrl, title, title);
            }
        });
    }

    @Override
    protected void initData() {
        if (!TextUtils.isEmpty(mUrl)) {
            webView.loadUrl(mUrl);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the page's own history, and the screen closes only when none is
        // left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the sharing library can finish its flow when a share app returns a result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Share resources and the WebView are released before super.onDestroy tears the activity
        // down.
        UMShareAPI.get(this).release();
        webView.destroy();
        super.onDestroy();
    }
}
