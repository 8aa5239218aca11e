/*
 * Verifies the SMS code sent to a phone number, then moves on to password setting. preInit reads
 * the phone and an origin tag from the launching intent. initView shows the number and starts a
 * 60-second resend countdown. Results come back through showCheckResoult, showSendResoult or
 * showErroDialog. The origin tag picks the SMS type for a resend and is passed on unchanged to the
 * next screen, while the countdown timer is shared by initView, the resend result and onDestroy.
 */
package com.zalvetra.zyysqtk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvetra.zyysqtk.R;
import com.zalvetra.zyysqtk.app.AppManager;
import com.zalvetra.zyysqtk.base.BaseMVPActivity;
import com.zalvetra.zyysqtk.bean.result.BaseResult;
import com.zalvetra.zyysqtk.bean.result.TGSMSCode;
import com.zalvetra.zyysqtk.customView.CustomDialog;
import com.zalvetra.zyysqtk.customView.TGTitle;
import com.zalvetra.zyysqtk.mvp.presenter.CheckSmsCodePresenter;
import com.zalvetra.zyysqtk.mvp.view.CheckSmsCodeView;

public class CheckSmsCodeActivity extends BaseMVPActivity<CheckSmsCodeView, CheckSmsCodePresenter> implements CheckSmsCodeView {

    @BindView(R.id.et_msg_code)
    EditText etMsgCode;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.tv_send_agin)
    TextView tvSendAgain;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.title)
    TGTitle title;

    /**
     * Filled from intent extras in preInit and used by the phone text, the resend and check calls,
     * and the hand-off bundle.
     */
    private String registerPhone;
    private MyTimer timer;
    private String whereFrom;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_sms_code;
    }

    @Override
    protected void preInit() {
        Intent intent = getIntent();
        registerPhone = intent.getStringExtra("RegisterPhone");
        whereFrom = intent.getStringExtra("FromType");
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
    protected CheckSmsCodePresenter initPresenter() {
        return new CheckSmsCodePresenter();
    }

    @Override
    protected void initView() {
        tvPhoneNumber.setText("短信验证码已发送至+86" + registerPhone);
        // 60,000 ms in total with 1,000 ms ticks, so the resend link stays disabled for about a
        // minute after the screen opens.
        timer = new MyTimer(60000, 1000);
        timer.start();
    }

    @Override
    protected void initListener() {
        title.setTitleListener(new TGTitle.TitleListener() {
            @Override
            public void onBack() {
                onBackPressed();

            }

            @Override
            public void onRight() {

            }
        });


        etMsgCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text, even spaces, enables the button; next() checks again with
                // TextUtils.isEmpty before submitting the code.
                if (etMsgCode.getText().toString().equals("")) {
                    btnNext.setEnabled(false);
                } else {
                    btnNext.setEnabled(true);
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void showCheckResoult(TGSMSCode tgsmsCode) {
        // The two extras this screen received are forwarded so the password screen gets the phone
        // and origin, and this activity is finished afterwards so it leaves the back stack; the
        // result object is not read.
        Bundle bundle = new Bundle();
        bundle.putString("RegisterPhone", registerPhone);
        bundle.putString("FromType", whereFrom);
        readyGo(PasswordSettingActivity.class, bundle);
        AppManager.getInstance().finishActivity(this);
    }

    @Override
    public void showSendResoult(BaseResult baseResult) {
        // Restarting the countdown after a successful resend disables the link again for another
        // full minute.
        timer.start();
    }

    @Override
    public void showErroDialog(String msg) {
        new CustomDialog.Builder(mContext, 1)
                .setBody(msg)
                .creatDialog()
                .show();
    }

    @OnClick(R.id.tv_send_agin)
    public void sendAgain() {
        // SMS type: 3 when registering, 1 otherwise
        if ("Register".equals(whereFrom)) {
            // A null origin also takes this branch, since "Register".equals(null) is false.
            p.sendAgain(registerPhone, 3);
        } else {
            p.sendAgain(registerPhone, 1);
        }

    }

    @OnClick(R.id.btn_next)
    public void next() {
        String code = etMsgCode.getText().toString();
        if (!TextUtils.isEmpty(code))
            p.checkCode(registerPhone, code);
    }

    /**
     * Drives the resend link: each tick blocks clicks and shows the whole seconds left, and the
     * finish callback makes it clickable again.
     */
    class MyTimer extends CountDownTimer {
        public MyTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tvSendAgain.setClickable(false);
            // Integer division drops the fraction, so 59,400 ms left shows 59.
            String time = String.valueOf(millisUntilFinished / 1000);
            tvSendAgain.setText(time + "秒后可重发");
        }

        @Override
        public void onFinish() {
            tvSendAgain.setClickable(true);
            tvSendAgain.setText("重发短信验证码");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from updating the views of a destroyed activity, and
        // clearing the field stops a second cancel.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


}
