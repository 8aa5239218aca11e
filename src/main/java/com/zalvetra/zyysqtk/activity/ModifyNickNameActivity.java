/*
 * Lets the user change their nickname. initView fills the field with the stored nickname and
 * focuses it, and tapping iv_share sends the trimmed text through the presenter. showData handles
 * the reply: on success it stores the new name, returns it to the caller and closes the screen;
 * otherwise it shows the server's error message.
 */
package com.zalvetra.zyysqtk.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvetra.zyysqtk.R;
import com.zalvetra.zyysqtk.base.BaseMVPActivity;
import com.zalvetra.zyysqtk.bean.result.PostNickNameBean;
import com.zalvetra.zyysqtk.mvp.presenter.ModifyNickNamePresenter;
import com.zalvetra.zyysqtk.mvp.view.ModifyNikeNameView;
import com.zalvetra.zyysqtk.utils.TGConfig;
import com.zalvetra.zyysqtk.utils.TGCustomToast;

public class ModifyNickNameActivity extends BaseMVPActivity<ModifyNikeNameView, ModifyNickNamePresenter> implements ModifyNikeNameView {
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.activity_modify_nick_name_et)
    EditText activityModifyNickNameEt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_nick_name;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected ModifyNickNamePresenter initPresenter() {
        return new ModifyNickNamePresenter();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void preInit() {

    }

    @Override
    protected void initView() {
        refresh();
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
    public void showData(PostNickNameBean postNikeNameBean) {
        // Both checks must pass; a "001" reply without info takes the error branch.
        if (postNikeNameBean.getMsgCode().equals("001") && postNikeNameBean.getInfo()!=null) {
            // TGConfig stores the nickname returned by the server, while the result extra below
            // carries the typed text.
            TGConfig.setNickName(postNikeNameBean.getInfo().getNickName());
            TGCustomToast.showInCenter("修改成功");
            Intent intent = new Intent();
            intent.putExtra("nick_name", activityModifyNickNameEt.getText().toString().trim());
            // The caller receives RESULT_OK with the "nick_name" extra only on success; back
            // leaves the default result.
            setResult(RESULT_OK, intent);
            finish();
        } else {
            TGCustomToast.showInCenter(postNikeNameBean.getErrMsg());
        }
    }

    @Override
    public void exitLogin(String msg) {
        // As PersonalActivity.exitLogin: the session has ended, so log out to the login guidance
        TGConfig.exitToLogin();
        readyGo(LoginGuidanceActivity.class);
        TGCustomToast.showInCenter(msg);
    }

    @OnClick({R.id.btn_back, R.id.iv_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            // iv_share is the save button on this screen.
            case R.id.iv_share:
                save();
                break;

        }
    }

    private void refresh() {
        String nickName= TGConfig.getNickName();
        activityModifyNickNameEt.setText(nickName);
        activityModifyNickNameEt.requestFocus();
    }

    private void save() {
        String nickName = activityModifyNickNameEt.getText().toString().trim();
        // Trimming happens first, so input made only of spaces is rejected without a request.
        if (TextUtils.isEmpty(nickName)) {
            TGCustomToast.showInCenter("请填写昵称");
            return;
        }

        // Integer.parseInt throws NumberFormatException if the stored user table id is not a
        // decimal integer; for example, "42" becomes 42.
        p.postNickName(Integer.parseInt(TGConfig.getUserTableId()), nickName);

    }

}
