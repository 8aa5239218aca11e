/*
 * Final step of registration or password recovery. It reads the phone number and flow type from
 * the launching intent, checks that two password entries match, then asks the presenter either to
 * register the account or to change the password. The "FromType" extra sets both the button label
 * in initView and which presenter call the button makes. Any value other than "Register",
 * including a missing one, is treated as a password change. The presenter answers through
 * showPasswordSettingData, which stores the new session in TGConfig and opens exam selection, or
 * through showPasswordChangeData, which returns to login.
 */
package com.zalvetra.zyysqtk.activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvetra.zyysqtk.R;
import com.zalvetra.zyysqtk.app.AppManager;
import com.zalvetra.zyysqtk.base.BaseMVPActivity;
import com.zalvetra.zyysqtk.bean.result.TGSMSCode;
import com.zalvetra.zyysqtk.customView.ClearEditText;
import com.zalvetra.zyysqtk.customView.TGTitle;
import com.zalvetra.zyysqtk.http.Urls;
import com.zalvetra.zyysqtk.mvp.presenter.PasswordSettingPresenter;
import com.zalvetra.zyysqtk.mvp.view.PasswordSettingView;
import com.zalvetra.zyysqtk.utils.TGConfig;
import com.zalvetra.zyysqtk.utils.TGCustomToast;

public class PasswordSettingActivity extends BaseMVPActivity<PasswordSettingView, PasswordSettingPresenter>
        implements PasswordSettingView {
    @BindView(R.id.title)
    TGTitle title;
    @BindView(R.id.et_password)
    ClearEditText etPassword;
    @BindView(R.id.et_password_2)
    ClearEditText etPassword2;
    @BindView(R.id.btn_next)
    Button btnNext;
    /**
     * Phone number from the "RegisterPhone" extra. It is the account name sent in both presenter
     * calls and is saved as the user phone after registration.
     */
    private String userName;
    private String whereFrom;
    /**
     * UMENG_CHANNEL value from the manifest metadata, sent only with the registration request.
     */
    private String umeng_channel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_password_setting;
    }

    @Override
    protected PasswordSettingPresenter initPresenter() {
        return new PasswordSettingPresenter();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    /**
     * initView and onViewClicked read whereFrom and userName, so both rely on this having run
     * first.
     */
    @Override
    protected void preInit() {
        Intent intent = getIntent();
        userName = intent.getStringExtra("RegisterPhone");
        whereFrom = intent.getStringExtra("FromType");
        ApplicationInfo appInfo = null;
        try {
            // GET_META_DATA is required here, because without it the returned ApplicationInfo
            // carries no metaData bundle.
            appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        umeng_channel = appInfo.metaData.getString("UMENG_CHANNEL");
    }

    @Override
    protected void initView() {
        // The comparison is made on the literal, so a null whereFrom safely falls through to the
        // change-password label.
        if ("Register".equals(whereFrom)) {
            btnNext.setText("完成注册");
        } else {
            btnNext.setText("确认修改");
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
        EditChangedListener editChangedListener = new EditChangedListener();
        etPassword.addTextChangedListener(editChangedListener);
        etPassword2.addTextChangedListener(editChangedListener);
        title.setTitleListener(new TGTitle.TitleListener() {
            @Override
            public void onBack() {
                onBackPressed();
            }

            @Override
            public void onRight() {
            }
        });
    }

    /**
     * Registration succeeded. The returned auth key, table id and nickname become the logged-in
     * session. The exam choice is then reset (null list, id 0, not chosen) so that
     * ChooseExamActivity starts from nothing.
     */
    @Override
    public void showPasswordSettingData(TGSMSCode dataResult) {
        TGCustomToast.showInCenter("注册成功");
        TGConfig.setUserPhone(userName);
        TGConfig.setUserAuthKey(dataResult.getAuthKey());
        TGConfig.setUserTableId(dataResult.getUserTableId());
        TGConfig.setNickName(dataResult.getNicName());

        TGConfig.setIsLogin(true);

        TGConfig.setDirectoryList3(null);
        TGConfig.setDirectoryID3(0);
        TGConfig.setHasChooseExam(false);
        readyGo(ChooseExamActivity.class);
        AppManager.getInstance().finishActivity(this);
    }

    /**
     * The password was changed, so the user is sent back to log in with the new password.
     */
    @Override
    public void showPasswordChangeData(TGSMSCode dataResult) {
        TGCustomToast.showInCenter("修改成功");
        readyGo(LoginActivity.class);
        finish();
    }

    @OnClick(R.id.btn_next)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // Both entries are trimmed, so surrounding spaces neither count toward the length
                // limit nor make two entries differ.
                final String pw1 = etPassword.getText().toString().trim();
                final String pw2 = etPassword2.getText().toString().trim();
                if (checkPassWord(pw1, pw2)) {
                    if ("Register".equals(whereFrom)) {
                        // Registration sends the default exam id as a string together with the
                        // manifest channel. The change path below sends both passwords instead.
                        p.getPasswordSetting(userName, pw1, Urls.getDefaulExamID() + "", umeng_channel);
                    } else {
                        p.changePassword(userName, pw1, pw2);
                    }
                }
                break;
        }
    }

    /**
     * Checks run in this order, and the first one that fails shows a message and returns false:
     * first entry empty, second entry empty, either length outside 6..16, entries unequal. For
     * example, "abc12" twice fails on length (5) before equality is checked, while "abcdef"
     * against "abcdeg" passes length and fails on equality.
     */
    private boolean checkPassWord(String pw1, String pw2) {
        if (TextUtils.isEmpty(pw1)) {
            TGCustomToast.showInCenter("请输入密码");
            return false;
        }
        if (TextUtils.isEmpty(pw2)) {
            Toast.makeText(this, "请再次输入密码", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (pw1.length() < 6 || pw1.length() > 16 || pw2.length() < 6 || pw2.length() > 16) {
            TGCustomToast.showInCenter("请输入6-16位中英文字符");
            return false;
        }
        if (!pw1.equals(pw2)) {
            TGCustomToast.showInCenter("两次密码输入不一致");
            return false;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * One instance watches both fields and reads both on every change. Editing either field
     * re-evaluates the button. Text made only of spaces enables the button here but is rejected as
     * empty once checkPassWord receives it trimmed.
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
            if (etPassword.getText().toString().equals("") || etPassword2.getText().toString().equals("")) {
                btnNext.setEnabled(false);
            } else {
                btnNext.setEnabled(true);
            }
        }
    }
}
