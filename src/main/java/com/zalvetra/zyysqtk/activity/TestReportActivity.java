/*
 * Shows a finished test's report: the title, the correct rate, the elapsed time and a five-column
 * grid that colours each question by its result. initView reads the intent's "tag" and "reportID",
 * asks for the device id through the permissions dispatcher, and puts a DefaultPage into
 * fl_content whose refresh calls refreshData. initData also calls refreshData, which picks the
 * getReport arguments from the tag. showReport is the view callback that fills the screen and
 * records the paper and directory ids. The two explanation buttons pass those ids to
 * TestExplainActivity, so they send zero until a report has been shown.
 */
package com.zalvetra.zyysqtk.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvetra.zyysqtk.R;
import com.zalvetra.zyysqtk.base.BaseMVPActivity;
import com.zalvetra.zyysqtk.bean.result.TestReportBean;
import com.zalvetra.zyysqtk.customView.DefaultPage;
import com.zalvetra.zyysqtk.customView.LoginDialog;
import com.zalvetra.zyysqtk.customView.TGTitle;
import com.zalvetra.zyysqtk.mvp.presenter.TestReportPresenter;
import com.zalvetra.zyysqtk.mvp.view.TestReportView;
import com.zalvetra.zyysqtk.utils.DensityUtil;
import com.zalvetra.zyysqtk.utils.TGConfig;
import com.zalvetra.zyysqtk.utils.TimeUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class TestReportActivity extends BaseMVPActivity<TestReportView, TestReportPresenter> implements TestReportView {
    @BindView(R.id.title)
    TGTitle tgTitle;
    @BindView(R.id.tv_report_title)
    TextView tv_report_title;
    @BindView(R.id.tv_ring_des)
    TextView tv_ring_des;
    @BindView(R.id.tv_unit)
    TextView tv_unit;
    @BindView(R.id.tv_ring_num)
    TextView tv_num;
    @BindView(R.id.rlv_result)
    RecyclerView rlv_result;
    @BindView(R.id.fl_content)
    FrameLayout fl_content;
    /**
     * mJumpTag decides both which report request refreshData makes and whether the explanation
     * buttons open anything.
     */
    private String mJumpTag, mUserId, mReportID, mTotalUseTime, mDeviceId;
    private DefaultPage defaultPage;
    /**
     * These ints stay 0 until showReport sets them, and onClick sends them as extras as they
     * stand.
     */
    private int mPaperID, mRightNum, nDirectoryId;
    private List<TestReportBean.InfoBean.LstTExamSubjectsBean> mLstTExamSubjects;
    private double mCorrectRate;
    private LoadMoreWrapper mLoadMoreWrapper;
    private LoginDialog loginDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_test_report;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    protected boolean isHasFragment() {
        return false;
    }

    @Override
    protected void preInit() {

    }

    @Override
    protected TestReportPresenter initPresenter() {
        return new TestReportPresenter();
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        mJumpTag = intent.getStringExtra("tag");
        mUserId = TGConfig.getUserTableId();
        mReportID = intent.getStringExtra("reportID");
        // When permission is already held, mDeviceId is set right here; otherwise it is set later
        // from onRequestPermissionsResult.
        TestReportActivityPermissionsDispatcher.getDeviceIdWithPermissionCheck(this);

        // Retry on the placeholder page re-runs the same request as initData.
        defaultPage = new DefaultPage(mContext) {
            @Override
            public void refresh() {
                refreshData();
            }
        };
        fl_content.addView(defaultPage);

        tgTitle.setTitleListener(new TGTitle.TitleListener() {
            @Override
            public void onBack() {
                onBackPressed();
            }

            @Override
            public void onRight() {

            }
        });
        //给屏幕右上角的时间添加时钟图片
        tgTitle.setTv_rightDrawablesOfLeft(R.drawable.daojishi, DensityUtil.dip2px(mContext, 8));
    }

    @Override
    public void onBackPressed() {
        // Posts the plain string "refresh_tag" before the activity closes, so that subscribers get
        // it while this screen is still finishing.
        EventBus.getDefault().post("refresh_tag");
        super.onBackPressed();
    }

    /**
     * Both buttons need a login and then open TestExplainActivity with the same extras, except
     * that explain_tag is "explain_no_all" for one and "explain_all" for the other; with tag
     * MOCK_REPORT neither opens anything.
     */
    @OnClick({R.id.tv_baogao_jiexi, R.id.tv_baogao_all_jiexi})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_baogao_jiexi:
                if (!TGConfig.getIsLogin()) {
                    showLoginDialog();
                    return;
                }
                if (mJumpTag.equals("MOCK_REPORT")) {//模考测试
                } else {
                    intent = new Intent(mContext, TestExplainActivity.class);
                    intent.putExtra("reportID", mReportID);
                    intent.putExtra("PaperID", mPaperID);
                    intent.putExtra("tag", mJumpTag);
                    intent.putExtra("explain_tag", "explain_no_all");
                    intent.putExtra("Directory_Id", nDirectoryId);
                    startActivity(intent);
                }
                break;
            case R.id.tv_baogao_all_jiexi:
                if (!TGConfig.getIsLogin()) {
                    showLoginDialog();
                    return;
                }
                if (mJumpTag.equals("MOCK_REPORT")) {//模考测试
                } else {
                    intent = new Intent(mContext, TestExplainActivity.class);
                    intent.putExtra("reportID", mReportID);
                    intent.putExtra("PaperID", mPaperID);
                    intent.putExtra("Directory_Id", nDirectoryId);
                    intent.putExtra("tag", mJumpTag);
                    intent.putExtra("explain_tag", "explain_all");
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Creates the dialog once and reuses it, and skips show while it is already visible, so
     * repeated taps do not stack dialogs.
     */
    private void showLoginDialog() {
        if (loginDialog == null) {
            loginDialog = new LoginDialog(mContext);
        }
        if (!loginDialog.isShowing()) {
            loginDialog.show();
        }
    }


    protected void refreshData() {
        // No request is made unless defaultPage.showNoLoginLayout() returns true.
        if (defaultPage.showNoLoginLayout()) {
            if (mJumpTag != null) {
                // The fourth getReport argument is 1 for "special" and "intelligenBrush" and 0 for
                // "moni_linian" and "zhangjie_lianxi"; MOCK_REPORT, any other tag and a null tag
                // make no request.
                switch (mJumpTag) {
                    case "special":
                        p.getReport(mDeviceId, mReportID, TGConfig.getDirectoryID3(), 1, TGConfig.getUserID());
                        break;
                    case "intelligenBrush":
                        p.getReport(mDeviceId, mReportID, TGConfig.getDirectoryID3(), 1, TGConfig.getUserID());
                        break;
                    case "moni_linian":
                    case "zhangjie_lianxi":
                        p.getReport(mDeviceId, mReportID, TGConfig.getDirectoryID3(), 0, TGConfig.getUserID());
                        break;
                    case "MOCK_REPORT":
                        break;
                }
            }
        }
    }

    @Override
    protected void initData() {
        refreshData();
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void showReport(TestReportBean.InfoBean bean) {
        // Stores the ids that onClick later sends to TestExplainActivity.
        mPaperID = bean.getPaperID();
        mTotalUseTime = bean.getTotalUseTime();
        mLstTExamSubjects = bean.getLstTExamSubjects();
        nDirectoryId = bean.getDirectoryId();

        String title = bean.getTitle();
        tv_report_title.setText(title);
        mCorrectRate = bean.getCorrectRate();
        tv_ring_des.setText("正确率");
        tv_unit.setText("%");
        // String.valueOf on the double shows, for example, 85.0 as "85.0", with "%" shown
        // separately in tv_unit.
        tv_num.setText(String.valueOf(mCorrectRate));

        //刷新右上角时间
        long millons = TimeUtils.getMillons(mTotalUseTime);
        tgTitle.setRightText(TimeUtils.formatChange(millons));

        // Five columns, so a report with 12 questions lays out as rows of 5, 5 and 2.
        rlv_result.setLayoutManager(new GridLayoutManager(mContext, 5));
        // The adapter and wrapper are built on the first report only; later reports just tell the
        // existing wrapper to redraw.
        if (mLoadMoreWrapper == null) {
            CommonAdapter mAdapter = new CommonAdapter(mContext, R.layout.datika_item, mLstTExamSubjects) {
                @Override
                protected void convert(ViewHolder holder, Object item, int position) {
                    TestReportBean.InfoBean.LstTExamSubjectsBean bean = mLstTExamSubjects.get(position);
                    TextView tv_option = holder.getView(R.id.tv_datika_option);
                    tv_option.setText(bean.getDefineNO());
                    int result = bean.getJudgeResult();
                    // Question types 10 and 5 always get the not-supported style and white text,
                    // whatever their judge result.
                    if (bean.getSbjType() == 10 || bean.getSbjType() == 5) {
                        tv_option.setBackgroundResource(R.drawable.round_not_suppor_tanwser_shape);
                        tv_option.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        // A result of 0 gets the unanswered style with tg_color11 text, 1 gets the
                        // right style, and any other value, such as 2 or -1, falls to the wrong
                        // style.
                        switch (result) {
                            case 0://未做
                                tv_option.setBackgroundResource(R.drawable.round_no_anwser_shape);
                                tv_option.setTextColor(getResources().getColor(R.color.tg_color11));
                                break;
                            case 1:
                                tv_option.setBackgroundResource(R.drawable.round_right_shape);
                                tv_option.setTextColor(getResources().getColor(R.color.white));
                                break;
                            default:
                                tv_option.setBackgroundResource(R.drawable.round_wrong_shape);
                                tv_option.setTextColor(getResources().getColor(R.color.white));
                                break;
                        }
                    }

                }
            };
            mLoadMoreWrapper = new LoadMoreWrapper(mAdapter);
            rlv_result.setAdapter(mLoadMoreWrapper);
        } else {
            mLoadMoreWrapper.notifyDataSetChanged();
        }
    }

    @Override
    public void exitLogin(String message) {

    }

    @Override
    public void showInfo(String message) {

    }

    /**
     * Runs only once READ_PHONE_STATE is held, either at once from initView or after a grant
     * through the dispatcher.
     */
    @NeedsPermission({Manifest.permission.READ_PHONE_STATE})
    void getDeviceId_2() {
        TelephonyManager tm = (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);
        String deviceId = tm.getDeviceId();
        // If the telephony id is null, it falls back to the secure ANDROID_ID setting, so
        // mDeviceId can still be filled.
        if (deviceId == null) {
            deviceId = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        mDeviceId = deviceId;
    }

    @SuppressLint("NeedOnRequestPermissionsResult")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so that a grant reaches getDeviceId_2 and a denial reaches
        // showDenied or never.
        TestReportActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @SuppressLint("WrongConstant")
    @OnPermissionDenied({Manifest.permission.READ_PHONE_STATE})
    void showDenied() {
    }

    @OnNeverAskAgain({Manifest.permission.READ_PHONE_STATE})
    void never() {
    }
}
