/*
 * Runs a login screen where the user signs in with a phone number and an SMS code. Clicks reach
 * onClick, which routes to sendSMS or login; both check the fields and pass the request to the
 * presenter p. The presenter answers through showSendResoult and showLoginResoult. A successful
 * send starts MyTimer, which keeps the send button disabled while it counts down 60 seconds.
 * EditChangedListener enables the login button only while both fields hold text. initView must run
 * before a send result arrives, because it creates the timer that showSendResoult starts.
 */
package com.zalvetra.zyysqtk.activity;

import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvetra.zyysqtk.R;
import com.zalvetra.zyysqtk.app.AppManager;
import com.zalvetra.zyysqtk.base.BaseMVPActivity;
import com.zalvetra.zyysqtk.bean.request.SMSLoginRequest;
import com.zalvetra.zyysqtk.bean.result.BaseResult;
import com.zalvetra.zyysqtk.bean.result.LoginResult;
import com.zalvetra.zyysqtk.customView.ClearEditText;
import com.zalvetra.zyysqtk.customView.CustomDialog;
import com.zalvetra.zyysqtk.customView.TGTitle;
import com.zalvetra.zyysqtk.http.Urls;
import com.zalvetra.zyysqtk.mvp.presenter.SMSLoginPresenter;
import com.zalvetra.zyysqtk.mvp.view.SMSLoginView;
import com.zalvetra.zyysqtk.utils.EventBusUtil;
import com.zalvetra.zyysqtk.utils.TGConfig;
import com.zalvetra.zyysqtk.utils.TGCustomToast;

/**
 * The activity is its own SMSLoginView, so the presenter's callbacks land on the two show methods
 * below.
 */
public class SMSLoginActivity extends BaseMVPActivity<SMSLoginView, SMSLoginPresenter> implements SMSLoginView {

    @BindView(R.id.title)
    TGTitle tgTitle;
    @BindView(R.id.et_user_id)
    ClearEditText etUserId;
    @BindView(R.id.et_yanzhengma)
    EditText etYanzhengma;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_yinsi)
    TextView tv_yinsi;
    @BindView(R.id.cb_yinsi)
    CheckBox cb_yinsi;

    /**
     * Read from the manifest meta-data key UMENG_CHANNEL in preInit and passed into every login
     * request.
     */
    private String umeng_channel;

    @Override
    protected SMSLoginPresenter initPresenter() {
        return new SMSLoginPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sms_login;
    }

    @Override
    protected boolean isHasFragment() {
        return false;
    }

    @Override
    protected void preInit() {
        ApplicationInfo appInfo = null;
        try {
            // GET_META_DATA is needed for ApplicationInfo.metaData to be filled in; without the
            // flag that bundle is null.
            appInfo = getPackageManager()
                    .getApplicationInfo(getPackageName(),
                            PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        umeng_channel = appInfo.metaData.getString("UMENG_CHANNEL");
    }

    @Override
    protected void initView() {
        //加载隐私政策
        String yinsi = tv_yinsi.getText().toString();
        // Both helpers below add spans to this one SpannableString before it is set back on the
        // TextView, so both agreement titles become links in the same text.
        SpannableString spannableStr = new SpannableString(yinsi);
        yonghu(yinsi, spannableStr);
        yinsi(yinsi, spannableStr);
        tv_yinsi.setText(spannableStr);
        // LinkMovementMethod lets taps on the ClickableSpans reach their onClick; without it the
        // spans would only change colour.
        tv_yinsi.setMovementMethod(LinkMovementMethod.getInstance());
        // The timer runs for 60000 ms in total and ticks every 1000 ms, so the send button shows
        // the whole seconds left once per second.
        timer = new MyTimer(60 * 1000, 1000);
    }

    /**
     * Colours the first occurrence of the user-agreement title and makes it a link that opens
     * HtmlActivity on the agreement page. start + 6 covers the six-character key, including the 《
     * and 》 brackets. If the title is not found, indexOf returns -1 and no span is added.
     */
    private void yonghu(String yinsi, SpannableString spannableStr) {
        final String key = "《用户协议》";
        final int color = getResources().getColor(R.color.tg_color1);
        int start = yinsi.indexOf(key);
        if (start > -1) {
            ForegroundColorSpan spanColor = new ForegroundColorSpan(color);
            spannableStr.setSpan(spanColor, start, start + 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableStr.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // HtmlActivity reads the page address under the key webview_url.
                    Bundle bundle = new Bundle();
                    String url = "https://www.edu-site.example/zhucexieyi.html";
                    bundle.putString("webview_url", url);
                    readyGo(HtmlActivity.class, bundle);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Drawing with linkColor overrides the ForegroundColorSpan color set above
                    // and, as super is not called, leaves out ClickableSpan's underline.
                    ds.setColor(ds.linkColor);
                }
            }, start, start + 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
    }

    /**
     * Uses the same pattern as yonghu for the privacy-agreement title; only the key and the page
     * address differ.
     */
    private void yinsi(String yinsi, SpannableString spannableStr) {
        final String key = "《隐私协议》";
        final int color = getResources().getColor(R.color.tg_color1);
        int start = yinsi.indexOf(key);
        if (start > -1) {
            ForegroundColorSpan spanColor = new ForegroundColorSpan(color);
            spannableStr.setSpan(spanColor, start, start + 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableStr.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    Bundle bundle = new Bundle();
                    String url = "https://m.edu-site.example/bk/yszc.html";
                    bundle.putString("webview_url", url);
                    readyGo(HtmlActivity.class, bundle);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(ds.linkColor);
                }
            }, start, start + 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
    }

    @OnClick({R.id.btn_send, R.id.btn_login})
    public void onClick(View view) {
        // Both ids arrive here through the debounced listeners set up in
        // SMSLoginActivity_ViewBinding.
        switch (view.getId()) {
            case R.id.btn_send://获取验证码
                sendSMS();
                break;
            case R.id.btn_login://登录
                login();
                break;
        }
    }

    /**
     * Checks the phone number, then the code, then the agreement checkbox, in that order. It shows
     * a centred toast and stops at the first one that fails. For example, a filled number with an
     * empty code gives the code prompt even when the box is unchecked. The request is built and
     * sent only after all three checks pass.
     */
    private void login() {
        String account = etUserId.getText().toString();
        if (TextUtils.isEmpty(account)) {
            TGCustomToast.showInCenter("请输入手机号");
            return;
        }
        String authCode = etYanzhengma.getText().toString();
        if (TextUtils.isEmpty(authCode)) {
            TGCustomToast.showInCenter("请输入验证码");
            return;
        }
        if (!cb_yinsi.isChecked()) {
            TGCustomToast.showInCenter("请勾选并同意示例网校《用户协议》和《隐私协议》");
            return;
        }
        // The exam id comes from Urls, not from anything on this screen.
        int defaulExamID = Urls.getDefaulExamID();
        SMSLoginRequest smsLoginRequest = new SMSLoginRequest(account, authCode, defaulExamID, umeng_channel, 10, 2);
        p.login(smsLoginRequest);
    }

    /**
     * Only checks that the number is not empty; its format is not checked here. The countdown
     * starts later, and only after the presenter reports success.
     */
    private void sendSMS() {
        String account = etUserId.getText().toString();
        if (TextUtils.isEmpty(account)) {
            TGCustomToast.showInCenter("请输入手机号");
            return;
        }
        p.sendAgain(account);
    }

    @Override
    protected void initListener() {
        // The back arrow in the title bar acts like the system back key; the right-hand action
        // does nothing.
        tgTitle.setTitleListener(new TGTitle.TitleListener() {
            @Override
            public void onBack() {
                onBackPressed();
            }

            @Override
            public void onRight() {

            }
        });

        // One watcher serves both fields, because it reads both fields again on every change.
        EditChangedListener changedListener = new EditChangedListener();
        etUserId.addTextChangedListener(changedListener);
        etYanzhengma.addTextChangedListener(changedListener);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    protected void initData() {
        // Fills in the saved number, such as the one stored by showLoginResoult. TextUtils.isEmpty
        // is true for both null and "", so in either case the field stays empty.
        String userPhone = TGConfig.getUserPhone();
        if (!TextUtils.isEmpty(userPhone)) {
            etUserId.setText(userPhone);
        }
    }

    @Override
    public void showSendResoult(BaseResult result) {
        // Code "001" starts the resend countdown. Code "103" shows the server's error text in a
        // dialog that only dismisses. Any other code goes to onError. The timer is not started on
        // failure, so the user can ask for a new code at once.
        if ("001".equals(result.getMsgCode())) {
            timer.start();
        } else if ("103".equals(result.getMsgCode())) {
            new CustomDialog.Builder(mContext, 1)
                    .setBody(result.getErrMsg())
                    .setOKText("知道了")
                    .setOkOnClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .creatDialog().show();
        } else {
            onError(result.getErrMsg());
        }
    }

    @Override
    public void showLoginResoult(LoginResult result) {
        // The stored number is the text as the user typed it, not a value from the response; the
        // other profile fields come from result.getInfo().
        TGConfig.setUserPhone(etUserId.getText().toString());
        TGConfig.setMyHeadPortrait(result.getInfo().getImgUrl());
        TGConfig.setUserAuthKey(result.getInfo().getAuthKey());
        TGConfig.setUserTableId(result.getInfo().getUserTableId());
        TGConfig.setNickName(result.getInfo().getNickName());

        // Marks the session as logged in and resets the stored directory list, directory id and
        // exam-chosen flag.
        TGConfig.setIsLogin(true);
        TGConfig.setDirectoryList3(null);
        TGConfig.setDirectoryID3(0);
        TGConfig.setHasChooseExam(false);
        // RESULT_OK and the EventBus event let the caller and any subscribers react. The activity
        // is then finished through AppManager, and ChooseExamActivity is opened after that.
        setResult(RESULT_OK);
        EventBusUtil.sendEvent("EVENT_TAG_LOGIN_SUCCESS");
        AppManager.getInstance().finishActivity(this);

        readyGo(ChooseExamActivity.class);
    }

    /**
     * Created in initView, started after a successful send and cancelled in onDestroy.
     */
    private MyTimer timer;

    /**
     * A countdown that owns the send button's state: disabled with the seconds left while it runs,
     * restored to the original label when it finishes.
     */
    class MyTimer extends CountDownTimer {

        public MyTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btnSend.setEnabled(false);
            // Integer division drops the fraction; for example, 45800 ms left displays as 45s重新获取.
            String resend = String.valueOf(millisUntilFinished / 1000);
            btnSend.setText(resend + "s重新获取");
        }

        @Override
        public void onFinish() {
            btnSend.setEnabled(true);
            btnSend.setText("获取验证码");
        }


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from touching btnSend once the activity is gone. The null
        // check covers the case where initView never created the timer.
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
    }

    class EditChangedListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any text, even a single space, counts as filled. For example, a number with an empty
            // code leaves the login button disabled.
            if (etUserId.getText().toString().equals("") || etYanzhengma.getText().toString().equals("")) {
                btnLogin.setEnabled(false);
            } else {
                btnLogin.setEnabled(true);
            }

        }
    }
}
