/*
 * Entry screen shown before sign-in that sends the user to password login, SMS-code login or
 * registration, or into the app without signing in. Login and exam choice are started for a
 * result, and MainActivity opens only when that result is RESULT_OK. Two helpers mark agreement
 * titles inside a SpannableString as coloured, clickable links that open HtmlActivity with a page
 * address under "webview_url". A back press needs a second press within EXIT_TIME milliseconds
 * before the whole app exits.
 */
package com.zalvetra.zyysqtk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.OnClick;

import com.zalvetra.zyysqtk.R;
import com.zalvetra.zyysqtk.app.AppManager;
import com.zalvetra.zyysqtk.base.BaseMVPActivity;
import com.zalvetra.zyysqtk.base.BasePresenter;
import com.zalvetra.zyysqtk.utils.TGConfig;
import com.zalvetra.zyysqtk.utils.TGCustomToast;
import com.zalvetra.zyysqtk.utils.startusBarUtils.StatusBarCompat;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginGuidanceActivity extends BaseMVPActivity {

    /**
     * Time in milliseconds of the last back press that showed the hint; starting at 0 puts the
     * first press outside the window.
     */
    private long firstExitTime = 0;//再按一次返回桌面
    private static final int EXIT_TIME = 2000;

    private static final int Request_ChooseExam = 10000;
    private static final int Request_LoginSucceed = 10001;

    @Override
    protected void setStatusBarColor() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.tg_color7));
        StatusBarCompat.StatusBarLightMode(this);
    }

    /**
     * Positions come from htmlText but spans go on msp, so msp must hold the same characters or
     * the link lands on the wrong text. The title is six characters, so after two leading
     * characters start is 2 and end is 8 (exclusive); if the title is absent, msp is left
     * unchanged.
     */
    private void yonghu(String htmlText, SpannableString msp) {
        // textview说明文字
        //点击事件，设置文字的字体颜色（高亮）
        String clickText = "《用户协议》";
        //获取高亮文字是整个说明文字第几个字符起始的位置
        int start = htmlText.indexOf(clickText);
        if (start > -1) {
            //获取高亮文字的长度
            int length = clickText.length();
            int end = start + length;
            //获取高亮文字是整个说明文字第几个字符结束的位置
            ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.tg_color1));
            //设置高亮文字
            msp.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            //点击事件
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    Bundle bundle = new Bundle();
                    bundle.putString("webview_url", "https://www.edu-site.example/zhucexieyi.html");
                    readyGo(HtmlActivity.class, bundle);
                }

                //改变textview中文字颜色
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // Not calling super skips the default underline, so only the paint's link
                    // colour is applied.
                    ds.setColor(ds.linkColor);
                }
            };
            msp.setSpan(clickableSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
    }

    /**
     * Same steps as yonghu for the privacy-policy title, with the same rule that msp holds
     * htmlText's characters.
     */
    private void yinsi(String htmlText, SpannableString msp) {
        // textview说明文字
        //点击事件，设置文字的字体颜色（高亮）
        String clickText = "《隐私协议》";
        //获取高亮文字是整个说明文字第几个字符起始的位置
        int start = htmlText.indexOf(clickText);
        if (start > -1) {
            //获取高亮文字的长度
            int length = clickText.length();
            int end = start + length;
            //获取高亮文字是整个说明文字第几个字符结束的位置
            ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.tg_color1));
            //设置高亮文字
            msp.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            //点击事件
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    Bundle bundle = new Bundle();
                    bundle.putString("webview_url", "https://m.edu-site.example/bk/yszc.html");
                    readyGo(HtmlActivity.class, bundle);
                }

                //改变textview中文字颜色
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(ds.linkColor);
                }
            };
            msp.setSpan(clickableSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
    }

    @OnClick({R.id.btn_login, R.id.btn_register, R.id.tv_kankan, R.id.tv_duanxin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login://登录
                // Started for a result so a successful login returns through onActivityResult and
                // opens MainActivity.
                readyGoForResult(LoginActivity.class, Request_LoginSucceed);
                break;
            case R.id.btn_register://注册
                Bundle bundle = new Bundle();
                // No result is awaited here, so this screen stays open beneath registration.
                bundle.putString("FromType", "Register");
                readyGo(RegisterActivity.class, bundle);
                break;
            case R.id.tv_duanxin://手机验证码登录
                readyGoForResult(SMSLoginActivity.class, Request_LoginSucceed);
                break;
            case R.id.tv_kankan://点击“看看再说”
                // Skipping sign-in still needs a chosen exam and a non-null third directory list;
                // if either is missing, the user picks an exam first and comes back through
                // Request_ChooseExam.
                if (!TGConfig.HasChooseExam() || TGConfig.getDirectoryList3() == null) {
                    readyGoForResult(ChooseExamActivity.class, Request_ChooseExam);
                } else {
                    startMain();//跳进首页
                }
                break;
        }
    }

    /**
     * CLEAR_TOP with SINGLE_TOP reuses a MainActivity already in the task and removes activities
     * above it, and this screen is then finished so back cannot return to it.
     */
    private void startMain() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        AppManager.getInstance().finishActivity(this);
    }

    @Override
    public void onBackPressed() {
        // With EXIT_TIME 2000, a press at 10000 ms stores that time and shows the hint; a press at
        // 11500 differs by 1500 and exits, while one at 12500 differs by 2500 and restarts the
        // window.
        if (System.currentTimeMillis() - firstExitTime < EXIT_TIME) {
            AppManager.getInstance().appExit();
        } else {
            firstExitTime = System.currentTimeMillis();
            TGCustomToast.showInCenter("再按一次回到桌面");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as backing out of login, leaves the user on this
        // screen.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case Request_ChooseExam:
                    startMain();
                    break;
                case Request_LoginSucceed:
                    startMain();
                    break;
            }
        }
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msg) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_guidance;
    }

    @Override
    protected void preInit() {

    }

    @Override
    protected boolean isHasFragment() {
        return false;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }


}
