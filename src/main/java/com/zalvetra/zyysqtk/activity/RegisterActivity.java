/*
 * Phone-entry step shared by registration and password recovery. The "FromType" extra picks the
 * title and button text, and the button asks the presenter for an SMS code, sending type value 3
 * for registration and 1 otherwise. The reply reaches showSmsCode, which acts on its message code.
 * On success it forwards the phone and flow to CheckSmsCodeActivity and closes this screen. Other
 * codes show a dialog: a notice with the server message, an offer to log in, or an offer to
 * register that relaunches this activity in register mode.
 */
package com.zalvetra.zyysqtk.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvetra.zyysqtk.R;
import com.zalvetra.zyysqtk.app.AppManager;
import com.zalvetra.zyysqtk.base.BaseMVPActivity;
import com.zalvetra.zyysqtk.bean.result.BaseResult;
import com.zalvetra.zyysqtk.customView.ClearEditText;
import com.zalvetra.zyysqtk.customView.CustomDialog;
import com.zalvetra.zyysqtk.customView.TGTitle;
import com.zalvetra.zyysqtk.mvp.presenter.RegisterPresenter;
import com.zalvetra.zyysqtk.mvp.view.RegisterView;

public class RegisterActivity extends BaseMVPActivity<RegisterView, RegisterPresenter> implements RegisterView {
    @BindView(R.id.title)
    TGTitle tgTitle;
    @BindView(R.id.et_user_phone)
    ClearEditText etPhone;
    @BindView(R.id.btn_register)
    Button btnRegister;
    /**
     * Flow type from the "FromType" extra. Only the exact value "Register" selects the register
     * flow, and anything else, including null, means recovery.
     */
    private String whereFrom;
    /**
     * Starts as the "RegisterPhone" extra and is overwritten with the field text on each button
     * press.
     */
    private String phone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected RegisterPresenter initPresenter() {
        return new RegisterPresenter();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    protected void preInit() {
        Intent intent = getIntent();
        whereFrom = intent.getStringExtra("FromType");
        phone = intent.getStringExtra("RegisterPhone");
    }

    @Override
    protected void initView() {
        if ("Register".equals(whereFrom)) {
            tgTitle.setTitle("欢迎注册会员");
            btnRegister.setText("注册");
            etPhone.setText(phone);
            // The button is enabled directly so that a prefilled number can be submitted without
            // editing the field.
            if (!TextUtils.isEmpty(phone))
                btnRegister.setEnabled(true);
        } else {
            tgTitle.setTitle("找回密码");
            btnRegister.setText("获取验证码");
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean isHasFragment() {
        return false;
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
        // Enables the button exactly when the field is non-empty. Spaces count as content because
        // the text is not trimmed.
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String user_phone = etPhone.getText().toString();
                if (user_phone.equals("")) {
                    btnRegister.setEnabled(false);
                } else {
                    btnRegister.setEnabled(true);
                }
            }
        });


    }

    /**
     * Both success branches forward the phone and a FromType matching the current flow. The
     * code-entry screen then knows which flow to continue, and this screen is finished so that
     * going back skips it.
     */
    @Override
    public void showSmsCode(BaseResult dataResult) {
        String msgCode = dataResult.getMsgCode();
        if ("001".equals(msgCode)) {
            if ("Register".equals(whereFrom)) {
                Bundle bundle = new Bundle();
                bundle.putString("RegisterPhone", phone);
                bundle.putString("FromType", "Register");
                readyGo(CheckSmsCodeActivity.class, bundle);
                AppManager.getInstance().finishActivity(this);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("RegisterPhone", phone);
                bundle.putString("FromType", "FindPassword");
                readyGo(CheckSmsCodeActivity.class, bundle);
                AppManager.getInstance().finishActivity(this);
            }

        } else if ("103".equals(msgCode)) {
            new CustomDialog.Builder(mContext, 1)
                    .setBody(dataResult.getErrMsg())
                    .setOKText("知道了")
                    .setOkOnClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            dialogInterface.dismiss();
                        }
                    })
                    .creatDialog().show();

        } else if ("104".equals(msgCode)) {
            new CustomDialog.Builder(RegisterActivity.this, 2)
                    .setBody(getString(R.string.phone_exist))
                    .setOkOnClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            readyGo(LoginActivity.class);
                            dialog.dismiss();
                            finish();
                        }
                    })
                    .setCancleText("取消")
                    .setOKText("去登录").creatDialog().show();
        } else if ("105".equals(msgCode)) {
            new CustomDialog.Builder(RegisterActivity.this, 2)
                    .setBody("该手机号不存在，是否注册")
                    .setOkOnClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Bundle bundle = new Bundle();
                            bundle.putString("FromType", "Register");
                            bundle.putString("RegisterPhone", phone);
                            readyGo(RegisterActivity.class, bundle);
                            dialog.dismiss();
                            finish();
                        }
                    })
                    .setCancleText("取消")
                    .setOKText("去注册").creatDialog().show();
        }
    }

    @OnClick({R.id.btn_register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_register:
                // The phone is read from the field at click time, so the dialogs and next screens
                // use what was typed rather than the intent value.
                phone = etPhone.getText().toString();
                //获取验证码
                if ("Register".equals(whereFrom)) {
                    // Register sends 3, and every other flow sends 1.
                    p.postSmsCode(phone, 3);
                } else {
                    p.postSmsCode(phone, 1);
                }
                break;
        }
    }

}
