/*
 * Collects an error report for one question: the user picks where the error is and describes it.
 * The report goes to the presenter together with the user id and phone number. Ids arrive as
 * strings and are parsed leniently. Success closes the screen, while failure keeps the input for
 * another try.
 */
package com.zalvetra.zyysqtk.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zalvetra.zyysqtk.R;
import com.zalvetra.zyysqtk.base.BaseMVPActivity;
import com.zalvetra.zyysqtk.mvp.presenter.CorrectPresenter;
import com.zalvetra.zyysqtk.mvp.view.CorrectView;
import com.zalvetra.zyysqtk.utils.TGConfig;
import com.zalvetra.zyysqtk.utils.TGCustomToast;
import com.zalvetra.zyysqtk.customView.TGTitle;

/**
 * 题目纠错：题目由 "SubjectID"、"SubjectType"（都是字符串）给出，用户选报错位置并描述错误内容。
 */
public class CorrectActivity extends BaseMVPActivity<CorrectView, CorrectPresenter> implements CorrectView, View.OnClickListener {
    /**
     * Question id and type, each 0 when its extra is missing or not plain digits.
     */
    private int mSubjectId;
    private int mSubjectType;
    private RadioGroup rgScope;
    private EditText etDescribe;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_correct;
    }

    @Override
    protected void preInit() {
        mSubjectId = parseInt(getIntent().getStringExtra("SubjectID"));
        mSubjectType = parseInt(getIntent().getStringExtra("SubjectType"));
    }

    /**
     * Accepts only unsigned digit strings. "12" gives 12, while null, "", "-3" and "1a" all give 0
     * instead of throwing.
     */
    private static int parseInt(String s) {
        return TextUtils.isEmpty(s) || !TextUtils.isDigitsOnly(s) ? 0 : Integer.parseInt(s);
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
    protected CorrectPresenter initPresenter() {
        return new CorrectPresenter();
    }

    @Override
    protected void initView() {
        rgScope = findViewById(R.id.rg_scope);
        etDescribe = findViewById(R.id.et_describe);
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
                String describe = etDescribe.getText().toString().trim();
                // An empty or whitespace-only description stops the submit before any request is
                // made.
                if (TextUtils.isEmpty(describe)) {
                    TGCustomToast.showInCenter("请描述题目中的错误");
                    return;
                }
                // The checked button's visible label, not its id, is what gets sent as the error
                // location.
                RadioButton scope = findViewById(rgScope.getCheckedRadioButtonId());
                // UserName 传登录用的手机号（CorrectModel 的参数名为 uesrTel）
                p.senCorrectData(TGConfig.getUserID(), TGConfig.getUserPhone(), mSubjectId, mSubjectType,
                        scope.getText().toString(), describe);
                break;
        }
    }

    @Override
    public void showSuccess() {
        TGCustomToast.showInCenter("提交成功，感谢您的反馈");
        finish();
    }

    /**
     * Only a toast is shown. The screen stays open with the typed text kept, so the user can
     * submit again.
     */
    @Override
    public void showError() {
        TGCustomToast.showInCenter("提交失败，请稍后重试");
    }
}
