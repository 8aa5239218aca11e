/*
 * Closes the user's account after a confirmation dialog. On success or an expired login it sends
 * the user back to the login guidance screen. The button opens the dialog, the dialog's OK action
 * calls the presenter with the stored user id, and showResult acts on the message code.
 */
package com.zalvetra.zyysqtk.activity;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.zalvetra.zyysqtk.R;
import com.zalvetra.zyysqtk.base.BaseMVPActivity;
import com.zalvetra.zyysqtk.bean.result.BaseResult;
import com.zalvetra.zyysqtk.customView.CustomDialog;
import com.zalvetra.zyysqtk.mvp.presenter.CloseAccountPresenter;
import com.zalvetra.zyysqtk.mvp.view.CloseAccountView;
import com.zalvetra.zyysqtk.utils.TGConfig;
import com.zalvetra.zyysqtk.utils.TGCustomToast;
import com.zalvetra.zyysqtk.customView.TGTitle;

/**
 * 注销账户：确认后提交；成功后清除登录信息并回到登录引导页
 */
public class CloseAccountActivity extends BaseMVPActivity<CloseAccountView, CloseAccountPresenter> implements CloseAccountView, View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_close_account;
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
    protected CloseAccountPresenter initPresenter() {
        return new CloseAccountPresenter();
    }

    @Override
    protected void initView() {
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
        findViewById(R.id.btn_close_account).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close_account:
                new CustomDialog.Builder(mContext, 2)
                        .setBody("注销后账户无法恢复，确定要注销吗？")
                        .setOKText("注销")
                        .setCancleText("取消")
                        .setOkOnClickListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Nothing is sent until OK is pressed, and the dialog is dismissed
                                // before the request starts.
                                p.closeAccount(TGConfig.getUserID());
                            }
                        })
                        .creatDialog()
                        .show();
                break;
        }
    }

    /**
     * "001" 注销成功，"100" 登录已过期，两者都清除登录并回到登录引导页
     */
    @Override
    public void showResult(BaseResult result) {
        // Success and expired login differ only in their toast, and both leave through
        // toLoginGuidance.
        if (TextUtils.equals(result.getMsgCode(), "001")) {
            TGCustomToast.showInCenter("注销成功");
            toLoginGuidance();
        } else if (TextUtils.equals(result.getMsgCode(), "100")) {
            TGCustomToast.showInCenter("登录已过期，请重新登录");
            toLoginGuidance();
        } else {
            // Any other code keeps the user on this screen and shows the server's message, or a
            // default when that message is empty.
            TGCustomToast.showInCenter(TextUtils.isEmpty(result.getErrMsg()) ? "注销失败" : result.getErrMsg());
        }
    }

    /**
     * Calls exitToLogin before opening the guidance screen. finish then removes this screen, so
     * Back does not return to it.
     */
    private void toLoginGuidance() {
        TGConfig.exitToLogin();
        readyGo(LoginGuidanceActivity.class);
        finish();
    }
}
