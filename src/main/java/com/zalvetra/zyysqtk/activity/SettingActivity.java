/*
 * Stores the mobile-network playback choice as soon as it changes. It shows the app version and
 * asks the presenter for update info when that row is tapped. It also logs out after a
 * confirmation dialog. The logout button is visible only to a logged-in user. Logging out calls
 * TGConfig.exitToLogin before the guidance screen replaces this one.
 */
package com.zalvetra.zyysqtk.activity;

import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.zalvetra.zyysqtk.R;
import com.zalvetra.zyysqtk.bean.result.VersionBeen;
import com.zalvetra.zyysqtk.base.BaseMVPActivity;
import com.zalvetra.zyysqtk.customView.CustomDialog;
import com.zalvetra.zyysqtk.customView.UpgradeDialog;
import com.zalvetra.zyysqtk.mvp.presenter.SettingPresenter;
import com.zalvetra.zyysqtk.mvp.view.SettingView;
import com.zalvetra.zyysqtk.utils.TGConfig;
import com.zalvetra.zyysqtk.utils.TGCustomToast;
import com.zalvetra.zyysqtk.customView.TGTitle;

/**
 * 设置：移动网络下是否播放、检查更新、退出登录
 */
public class SettingActivity extends BaseMVPActivity<SettingView, SettingPresenter> implements SettingView, View.OnClickListener {
    /**
     * Kept as a field because initView sets its visibility and initListener attaches its click
     * handler.
     */
    private View btnLogout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void preInit() {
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
    protected SettingPresenter initPresenter() {
        return new SettingPresenter();
    }

    @Override
    protected void initView() {
        ((CheckBox) findViewById(R.id.cb_4g_play)).setChecked(TGConfig.get4gPlay());
        try {
            // Shown with a "v" prefix, so versionName 2.1.0 becomes v2.1.0. If the package lookup
            // fails, the label keeps its layout text.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.tv_version)).setText("v" + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        btnLogout = findViewById(R.id.btn_logout);
        // Hidden rather than disabled for a logged-out user, so no logout can be triggered.
        btnLogout.setVisibility(TGConfig.getIsLogin() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initListener() {
        ((TGTitle) findViewById(R.id.title)).setTitleListener(new TGTitle.TitleListener() {
            @Override
            public void onBack() {
                onBackPressed();
            }

            @Override
            public void onRight() {
            }
        });
        findViewById(R.id.ll_version).setOnClickListener(this);
        btnLogout.setOnClickListener(this);
        ((CheckBox) findViewById(R.id.cb_4g_play)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle is written to TGConfig at once; there is no separate save step.
                TGConfig.set4gPlay(isChecked);
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_version:
                p.getVersion();
                break;
            case R.id.btn_logout:
                new CustomDialog.Builder(mContext, 2)
                        .setBody("确定要退出登录吗？")
                        .setOKText("退出")
                        .setCancleText("取消")
                        .setOkOnClickListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                logout();
                            }
                        })
                        .creatDialog()
                        .show();
                break;
        }
    }

    /**
     * Calls exitToLogin first, then opens the guidance screen. finish stops Back from returning to
     * settings.
     */
    private void logout() {
        TGConfig.exitToLogin();
        readyGo(LoginGuidanceActivity.class);
        finish();
    }

    @Override
    public void showVersion(VersionBeen result) {
        // An update dialog needs both IsUpdate equal to 1 and a download URL. For example,
        // IsUpdate 1 with an empty URL still reports the latest version.
        if (result.getIsUpdate() == 1 && !TextUtils.isEmpty(result.getDownloadUrl())) {
            new UpgradeDialog(mContext, result).show();
        } else {
            TGCustomToast.showInCenter("已是最新版本");
        }
    }
}
