/*
 * Shows the "mine" page header from the login data kept in TGConfig and sends its entries to other
 * screens. The views are looked up in onViewCreated before the base class dispatches visibility.
 * refresh then redraws the header when the page becomes visible, on onResume, and when a
 * login-success string arrives over EventBus. The profile and account-closing entries first go
 * through checkLogin, which opens a LoginDialog instead when nobody is logged in; settings and
 * feedback open without that check.
 */
package com.zalvetra.zyysqtk.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalvetra.zyysqtk.R;
import com.zalvetra.zyysqtk.activity.CloseAccountActivity;
import com.zalvetra.zyysqtk.activity.FeedBackActivity;
import com.zalvetra.zyysqtk.activity.PersonalActivity;
import com.zalvetra.zyysqtk.activity.SettingActivity;
import com.zalvetra.zyysqtk.base.BaseMVPFragment;
import com.zalvetra.zyysqtk.base.BasePresenter;
import com.zalvetra.zyysqtk.customView.LoginDialog;
import com.zalvetra.zyysqtk.mvp.view.MineView;
import com.zalvetra.zyysqtk.utils.TGConfig;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的（MainActivity 第三页）：显示保存的头像、昵称和手机号，未登录时点头部弹出登录框；
 * 个人资料、设置、意见反馈、注销账户入口。MineModel 没有请求，所以不需要 Presenter。
 */
public class MineFragment extends BaseMVPFragment<MineView, BasePresenter<MineView>> implements MineView, View.OnClickListener {
    private ImageView ivHead;
    private TextView tvName;
    private TextView tvPhone;

    @Override
    protected BasePresenter<MineView> initPresenter() {
        // Without a presenter this page makes no requests, so everything it shows is read from
        // TGConfig.
        return null;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {
    }

    /**
     * 基类在 onCreateView 里调用 initView 时还拿不到根布局，所以在这里找控件；
     * 要在 super 之前，因为基类在 super 里分发第一次可见。
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        ivHead = view.findViewById(R.id.iv_mine_head);
        tvName = view.findViewById(R.id.tv_mine_name);
        tvPhone = view.findViewById(R.id.tv_mine_phone);
        view.findViewById(R.id.ll_mine_head).setOnClickListener(this);
        view.findViewById(R.id.tv_mine_personal).setOnClickListener(this);
        view.findViewById(R.id.tv_mine_setting).setOnClickListener(this);
        view.findViewById(R.id.tv_mine_feedback).setOnClickListener(this);
        view.findViewById(R.id.tv_mine_close_account).setOnClickListener(this);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        // Only the change to visible redraws the header; hiding the page keeps the last state as
        // it is.
        if (isVisible) {
            refresh();
        }
    }

    @Override
    protected void onFragmentFirstVisible() {
    }

    @Override
    protected boolean isNeedStatistics() {
        return false;
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Registration is what lets onEvent receive the login-success message.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs besides the visibility path, so coming back from a started activity such as
        // the profile screen also rereads TGConfig and redraws the header.
        refresh();
    }

    /**
     * 登录成功（或换了考试）后刷新头部
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msg) {
        // The match is exact and case-sensitive, and any other string posted on the bus is
        // ignored.
        if ("EVENT_TAG_LOGIN_SUCCESS".equals(msg)) {
            refresh();
        }
    }

    private void refresh() {
        // Visibility callbacks or bus events can arrive before onViewCreated has found the views;
        // until then there is nothing to draw.
        if (ivHead == null) {
            return;
        }
        // The default avatar serves as both placeholder and error image, so a missing or failing
        // avatar URL still ends as the round default picture.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.touxiang_denglu)
                .error(R.drawable.touxiang_denglu)
                .circleCrop();
        if (TGConfig.getIsLogin()) {
            Glide.with(this).load(TGConfig.getMyHeadPortrait()).apply(options).into(ivHead);
            tvName.setText(TGConfig.getNickName());
            tvPhone.setText(TGConfig.getUserPhone());
        } else {
            // When logged out, the texts are reset explicitly so that the previous user's name and
            // phone do not stay on screen after a logout.
            Glide.with(this).load(R.drawable.touxiang_denglu).apply(options).into(ivHead);
            tvName.setText(R.string.screens_mine_login);
            tvPhone.setText("");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the header and tapping the personal entry both lead to the same profile
            // screen, and both sit behind the login check.
            case R.id.ll_mine_head:
            case R.id.tv_mine_personal:
                if (checkLogin()) {
                    startActivity(new Intent(mContext, PersonalActivity.class));
                }
                break;
            case R.id.tv_mine_setting:
                startActivity(new Intent(mContext, SettingActivity.class));
                break;
            case R.id.tv_mine_feedback:
                startActivity(new Intent(mContext, FeedBackActivity.class));
                break;
            case R.id.tv_mine_close_account:
                if (checkLogin()) {
                    startActivity(new Intent(mContext, CloseAccountActivity.class));
                }
                break;
        }
    }

    /**
     * 未登录时弹出登录框并返回 false
     */
    private boolean checkLogin() {
        if (TGConfig.getIsLogin()) {
            return true;
        }
        // The dialog opens and false is returned at once, so the caller starts nothing now; the
        // user has to tap the entry again after logging in.
        new LoginDialog(mContext).show();
        return false;
    }
}
