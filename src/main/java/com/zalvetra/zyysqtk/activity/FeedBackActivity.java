/*
 * Sends a feedback message with a type id and the user's phone number through the presenter. The
 * screen closes once the server answers with code "001". Any other answer keeps the screen and the
 * text, and shows the server's error or a fallback.
 */
package com.zalvetra.zyysqtk.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.zalvetra.zyysqtk.R;
import com.zalvetra.zyysqtk.base.BaseMVPActivity;
import com.zalvetra.zyysqtk.bean.result.BaseResult;
import com.zalvetra.zyysqtk.mvp.presenter.FeedBackPresenter;
import com.zalvetra.zyysqtk.mvp.view.FeedBackView;
import com.zalvetra.zyysqtk.utils.TGConfig;
import com.zalvetra.zyysqtk.utils.TGCustomToast;
import com.zalvetra.zyysqtk.customView.TGTitle;

/**
 * 意见反馈：选类型、填内容，和手机号一起提交
 */
public class FeedBackActivity extends BaseMVPActivity<FeedBackView, FeedBackPresenter> implements FeedBackView, View.OnClickListener {
    private RadioGroup rgType;
    private EditText etContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_back;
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
    protected FeedBackPresenter initPresenter() {
        return new FeedBackPresenter();
    }

    @Override
    protected void initView() {
        rgType = findViewById(R.id.rg_type);
        etContent = findViewById(R.id.et_content);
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
        findViewById(R.id.btn_submit).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // Content is trimmed first, so whitespace alone counts as empty and nothing is
                // sent.
                String content = etContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    TGCustomToast.showInCenter("请输入您的意见或建议");
                    return;
                }
                // Identifies the sender by phone number only; no user id is passed here.
                p.sendYiJian(TGConfig.getUserPhone(), getTypeId(), content);
                break;
        }
    }

    /**
     * 反馈类型 TypeID：1 功能建议，2 内容问题，3 其他
     */
    private String getTypeId() {
        // Any checked id not matched below, including no selection (-1), maps to "1". For example,
        // checking rb_type_3 gives "3".
        switch (rgType.getCheckedRadioButtonId()) {
            case R.id.rb_type_2:
                return "2";
            case R.id.rb_type_3:
                return "3";
            default:
                return "1";
        }
    }

    @Override
    public void showResult(BaseResult result) {
        // Only the exact code "001" counts as success. A null or any other code falls through to
        // the error branch.
        if (TextUtils.equals(result.getMsgCode(), "001")) {
            TGCustomToast.showInCenter("提交成功，感谢您的反馈");
            finish();
        } else {
            TGCustomToast.showInCenter(TextUtils.isEmpty(result.getErrMsg()) ? "提交失败" : result.getErrMsg());
        }
    }
}
