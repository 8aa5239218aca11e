/*
 * Handles phone-and-password sign-in. It prefills the stored phone and enables the login button
 * only when both fields hold text. The agreement checkbox and a network connection are both
 * required before the credentials go to LoginPresenter. The presenter reports back through
 * showLoginResoult, which saves the profile in TGConfig, resets exam and directory choices,
 * broadcasts a login event and moves on to ChooseExamActivity, or through showDialog with a
 * message. The agreement label gets two colored, clickable spans that open pages in HtmlActivity,
 * and the forgot-password and register links open RegisterActivity in different modes.
 */
package com.zalvetra.zyysqtk.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvetra.zyysqtk.R;
import com.zalvetra.zyysqtk.app.AppManager;
import com.zalvetra.zyysqtk.base.BaseMVPActivity;
import com.zalvetra.zyysqtk.bean.result.LoginResult;
import com.zalvetra.zyysqtk.customView.ClearEditText;
import com.zalvetra.zyysqtk.customView.CustomDialog;
import com.zalvetra.zyysqtk.customView.TGTitle;
import com.zalvetra.zyysqtk.mvp.presenter.LoginPresenter;
import com.zalvetra.zyysqtk.mvp.view.LoginView;
import com.zalvetra.zyysqtk.utils.EventBusUtil;
import com.zalvetra.zyysqtk.utils.NetUtil;
import com.zalvetra.zyysqtk.utils.TGConfig;
import com.zalvetra.zyysqtk.utils.TGCustomToast;

public class LoginActivity extends BaseMVPActivity<LoginView, LoginPresenter> implements LoginView {

    @BindView(R.id.et_user_id)
    ClearEditText etUserId;
    @BindView(R.id.et_user_keyword)
    ClearEditText etUserKeyword;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.title)
    TGTitle tgTitle;
    @BindView(R.id.cb_yinsi)
    CheckBox cb_yinsi;
    @BindView(R.id.tv_yinsi)
    TextView tv_yinsi;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void preInit() {

    }

    @Override
    protected LoginPresenter initPresenter() {
        return new LoginPresenter();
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
    protected void initView() {
        // Prefills the phone saved by the last successful login.
        String phone = TGConfig.getUserPhone();
        if (!TextUtils.isEmpty(phone)) {
            etUserId.setText(phone);
        }

        // Spans are applied to a copy of the label's current text, which is then set back. Both
        // titles must appear in the layout's string to become links.
        String text = tv_yinsi.getText().toString();
        SpannableString spannableString = new SpannableString(text);
        yonghu(text, spannableString);
        yinsi(text, spannableString);
        tv_yinsi.setText(spannableString);
        // Without LinkMovementMethod the ClickableSpans would be drawn but would ignore taps.
        tv_yinsi.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void initListener() {
        tgTitle.setTitleListener(new TGTitle.TitleListener() {
            @Override
            public void onBack() {
                onBackPressed();
            }

            @Override
            public void onRight() {

            }
        });
        // One watcher serves both fields, because it reads both fields rather than the text it is
        // handed.
        EditChangedListener editChangedListener = new EditChangedListener();
        etUserId.addTextChangedListener(editChangedListener);
        etUserKeyword.addTextChangedListener(editChangedListener);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.btn_login, R.id.tv_forget, R.id.tv_register})
    public void onViewClicked(View view) {
        // One bundle serves both RegisterActivity cases; FromType tells RegisterActivity which
        // mode to show.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.btn_login:
                login();
                break;
            case R.id.tv_forget:
                bundle.putString("FromType", "FindPassword");
                readyGo(RegisterActivity.class, bundle);
                break;
            case R.id.tv_register:
                bundle.putString("FromType", "Register");
                readyGo(RegisterActivity.class, bundle);
                break;
        }
    }

    public void login() {
        String userID = etUserId.getText().toString();
        String keyWord = etUserKeyword.getText().toString();
        // The agreement is checked first, then connectivity. Empty fields are not checked here,
        // because the watcher disables the button whenever either field is empty.
        if (!cb_yinsi.isChecked()) {
            TGCustomToast.showInCenter("请勾选并同意青禾学苑《用户协议》和《隐私协议》");
        }
        else if (!NetUtil.isNetworkConnected(this)) {
            TGCustomToast.showInCenter("请检查网络");
        } else {
            // Credentials are passed exactly as typed, without trimming.
            p.login(userID, keyWord);
        }
    }

    @Override
    public void showLoginResoult(LoginResult data) {
        /**
         * 登录成功保存token和id
         */
        TGConfig.setUserPhone(etUserId.getText().toString());
        // The phone saved above is the typed value, while these profile fields come from the
        // server's info object.
        TGConfig.setMyHeadPortrait(data.getInfo().getImgUrl());
        TGConfig.setUserAuthKey(data.getInfo().getAuthKey());
        TGConfig.setUserTableId(data.getInfo().getUserTableId());
        TGConfig.setNickName(data.getInfo().getNickName());
        TGConfig.setIsLogin(true);
        //清除已记录的目录
        TGConfig.setDirectoryList3(null);
        // Together with the lines around it, this clears the stored directory and exam choice, so
        // no selection from an earlier account carries over.
        TGConfig.setDirectoryID3(0);
        TGConfig.setHasChooseExam(false);

        // Set before this screen finishes, so a caller that started it for a result receives
        // RESULT_OK.
        setResult(RESULT_OK);
        readyGo(ChooseExamActivity.class);
        EventBusUtil.sendEvent("EVENT_TAG_LOGIN_SUCCESS");//发送登录成功通知
        // This screen is finished only after the next screen has been started and the event sent.
        AppManager.getInstance().finishActivity(this);
    }

    /**
     * Non-static inner class, so it can read both fields of the activity.
     */
    class EditChangedListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Whitespace counts as text here, so a field holding only "  " still enables the
            // button.
            if (!etUserId.getText().toString().equals("") && !etUserKeyword.getText().toString()
                .equals("")) {
                btnLogin.setEnabled(true);
            } else {
                btnLogin.setEnabled(false);
            }
        }
    }

    @Override
    public void showDialog(String msg) {
        // Builds a CustomDialog of style 1 with one button that only dismisses it.
        new CustomDialog.Builder(mContext, 1)
            .setBody(msg)
            .setOKText("知道了")
            .setOkOnClickListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            })
            .creatDialog()
            .show();
    }
    
    
    /**
     * Colors the user-agreement title inside the label and makes it a link; does nothing if the
     * title is not found. For example, with four characters before the title, index is 4, and
     * since the bracketed title is six characters long, both spans cover 4 to 10.
     */
    private void yonghu(String content, SpannableString spannableString){
        String target = "《用户协议》";
        int index = content.indexOf(target);
        int len = target.length();
        if (index > -1){
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.tg_color1));
            spannableString.setSpan(colorSpan, index, index + len, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("webview_url", "https://www.portal.example/zhucexieyi.html");
                    readyGo(HtmlActivity.class, bundle);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Overriding without calling super keeps the link color but drops the default
                    // underline.
                    ds.setColor(ds.linkColor);
                }
            }, index, index + len, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
    }
    /**
     * Same steps as yonghu, applied to the privacy-policy title and opening its own page.
     */
    private void yinsi(String content, SpannableString spannableString){
        String target = "《隐私协议》";
        int index = content.indexOf(target);
        int len = target.length();
        if (index > -1){
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.tg_color1));
            spannableString.setSpan(colorSpan, index, index + len, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("webview_url", "https://m.portal.example/bk/yszc.html");
                    readyGo(HtmlActivity.class, bundle);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(ds.linkColor);
                }
            }, index, index + len, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
    }
}
