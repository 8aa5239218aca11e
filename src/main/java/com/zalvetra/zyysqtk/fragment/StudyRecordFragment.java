/*
 * Shows a pull-to-refresh list of study records for one question-bank type, each row giving a
 * paper name and a time, and tapping a row opens TestReportActivity for that record's report.
 * initView first asks the permission dispatcher for READ_PHONE_STATE so that getDeviceId can fill
 * mDeviceId. It then reads the bank type from the arguments, adds a DefaultPage state overlay and
 * builds the list and the refresh header. refreshData asks for records using mDeviceId and that
 * type. It is reached from first visibility with an empty list, from the overlay's retry and from
 * a pull. The answer comes back through showStudyRecord, which refills the shared mList that the
 * adapter draws from.
 */
package com.zalvetra.zyysqtk.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalvetra.zyysqtk.R;
import com.zalvetra.zyysqtk.activity.TestReportActivity;
import com.zalvetra.zyysqtk.base.BaseMVPFragment;
import com.zalvetra.zyysqtk.bean.result.StudyRecordListBean;
import com.zalvetra.zyysqtk.customView.DefaultPage;
import com.zalvetra.zyysqtk.customView.PtrLayout.PtrClassicListHeader;
import com.zalvetra.zyysqtk.customView.PtrLayout.PtrClassicRefreshLayout;
import com.zalvetra.zyysqtk.mvp.presenter.StudyRecordPresenter;
import com.zalvetra.zyysqtk.mvp.view.StudyRecordView;
import com.zalvetra.zyysqtk.utils.DensityUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * Marks the class for the permission dispatcher, which StudyRecordFragmentPermissionsDispatcher
 * carries out for the annotated methods below.
 */
@RuntimePermissions
public class StudyRecordFragment extends BaseMVPFragment<StudyRecordView, StudyRecordPresenter> implements StudyRecordView {
    @BindView(R.id.rv_paper)
    RecyclerView rvPaper;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.fragment_consultation_ptr)
    PtrClassicRefreshLayout fragmentConsultationPtr;

    /**
     * Backing list handed to the adapter in initWrapper; showStudyRecord clears and refills it in
     * place, so the adapter keeps seeing the same list object.
     */
    private List<StudyRecordListBean.InfoBean> mList;
    private CommonAdapter adapter;
    private DefaultPage mLoadingStatePage;
    /**
     * Written only by getDeviceId; it stays null until READ_PHONE_STATE is held and that method
     * has run.
     */
    private String mDeviceId;
    /**
     * Bank type read from the TiKU_TYPE argument. It is sent with each record request and also
     * picks the report tag: 0 gives moni_linian, any other value gives special.
     */
    private int position;

    @Override
    public StudyRecordPresenter initPresenter() {
        return new StudyRecordPresenter();
    }

    @Override
    protected boolean isNeedStatistics() {
        return false;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisibleToUser) {
        // Loads only when the fragment becomes visible with nothing listed, so returning to a
        // filled list does not fetch again. mList is created in initWrapper, so this relies on
        // initView having run first.
        if (isVisibleToUser && mList.size() == 0) {
            refreshData();
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_recyclerview;
    }

    @Override
    protected void initView() {
        // Done first so that mDeviceId can be set before any refresh. If the permission is
        // missing, it is requested, and the id arrives later through onRequestPermissionsResult.
        StudyRecordFragmentPermissionsDispatcher.getDeviceIdWithPermissionCheck(StudyRecordFragment.this);
        Bundle arguments = getArguments();
        // getArguments must be non-null here; getInt returns 0 when TiKU_TYPE is absent, which
        // selects the moni_linian tag.
        position = arguments.getInt("TiKU_TYPE");

        // The state page's retry action reloads through the same refreshData path that a pull
        // uses.
        mLoadingStatePage = new DefaultPage(mContext) {
            @Override
            public void refresh() {
                refreshData();
            }
        };
        flContent.addView(mLoadingStatePage);


        rvPaper.setLayoutManager(new LinearLayoutManager(mContext));
        Drawable mDivider = ContextCompat.getDrawable(mContext, R.drawable.divider_thin);
        // The divider is inset by 15dp on both the left and the right, converted to pixels for the
        // current screen density.
        int px = DensityUtil.dip2px(mContext, 15);
        InsetDrawable inset = new InsetDrawable(mDivider, px, 0, px, 0);
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(
                mContext,
                LinearLayoutManager.VERTICAL);
        mDividerItemDecoration.setDrawable(inset);
        rvPaper.addItemDecoration(
                mDividerItemDecoration);

        // Creates mList and the adapter; this must come before any refresh, because
        // showStudyRecord writes into mList.
        initWrapper();

        fragmentConsultationPtr.setMode(PtrFrameLayout.Mode.REFRESH);
        PtrClassicListHeader ptrHeader = new PtrClassicListHeader(mContext);
        // Ties the header's last-update time to this fragment.
        ptrHeader.setLastUpdateTimeRelateObject(this);
        fragmentConsultationPtr.setHeaderView(ptrHeader);
        fragmentConsultationPtr.addPtrUIHandler(ptrHeader);
        fragmentConsultationPtr.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The pull header is closed at once, and the request then runs without holding the
                // pull state open.
                fragmentConsultationPtr.refreshComplete();
                refreshData();
            }
        });
    }

    @Override
    protected void onFragmentFirstVisible() {

    }

    @Override
    protected void initData() {

    }

    /**
     * Builds the record adapter over mList, where each row binds the paper name and create time,
     * and installs the click handler that opens the report.
     */
    private void initWrapper() {
        mList = new ArrayList<>();

        adapter = new CommonAdapter<StudyRecordListBean.InfoBean>(mContext, R.layout.pagers_record_item, mList) {


            @Override
            protected void convert(ViewHolder holder, StudyRecordListBean.InfoBean studyRecordListBean, int position) {

                holder.setText(R.id.tv_record_title, studyRecordListBean.getPaperName());
                holder.setText(R.id.tv_time, studyRecordListBean.getCreateTime());


            }
        };

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Ignores clicks while the list is empty; otherwise the tapped row's reportID is
                // passed to TestReportActivity.
                if (mList != null && mList.size() > 0) {
                    String reportID = mList.get(position).getReportID();

                    Intent intent = new Intent(mContext, TestReportActivity.class);
                    intent.putExtra("reportID", reportID);
                    // Qualified with the class name because the callback's own position parameter
                    // hides the field. For example, type 0 yields tag moni_linian and type 1
                    // yields special.
                    if (StudyRecordFragment.this.position == 0) {
                        intent.putExtra("tag", "moni_linian");
                    } else {
                        intent.putExtra("tag", "special");
                    }
                    startActivity(intent);

                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        rvPaper.setAdapter(adapter);
    }

    @Override
    public void initListener() {

    }


    /**
     * Calls getStudyRecord only when showNoLoginLayout returns true; otherwise no request is made.
     */
    private void refreshData() {
        if (mLoadingStatePage.showNoLoginLayout()) {
            p.getStudyRecord(mDeviceId, position);
        }
    }

    @Override
    public void showStudyRecord(StudyRecordListBean studyRecordListBean) {
        // Uses the data only when the message code is not 002 and info is non-null; otherwise the
        // blank prompt is shown and mList keeps its old contents.
        if (!studyRecordListBean.getMsgCode().equals("002") && studyRecordListBean.getInfo() != null) {
            mList.clear();
            mList.addAll(studyRecordListBean.getInfo());
            // With no records, the emptied list is redrawn and the blank page is shown.
            if (mList.size() == 0) {
                adapter.notifyDataSetChanged();
                mLoadingStatePage.showBlankLayout("你还没有开始做题，抓紧做题吧！");
            } else {
                adapter.notifyDataSetChanged();
                // With records present, the list is made visible and no blank layout is requested.
                rvPaper.setVisibility(View.VISIBLE);
            }
        } else {
            mLoadingStatePage.showBlankLayout("你还没有开始做题，抓紧做题吧！");
        }
    }

    @NeedsPermission(Manifest.permission.READ_PHONE_STATE)
    void getDeviceId() {
        // Reached only through the dispatcher once READ_PHONE_STATE is held; the id it stores is
        // sent with every later record request.
        TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = tm.getDeviceId();
        if (deviceId == null) {
            deviceId = Settings.Secure.getString(mContext.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            //没有设备号时使用android_id替代
        }
        this.mDeviceId = deviceId;
    }

    @Override
    @SuppressLint("NeedOnRequestPermissionsResult")
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the result to the dispatcher, which matches the request code and then calls
        // getDeviceId, never or showDenied.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated method
        StudyRecordFragmentPermissionsDispatcher.onRequestPermissionsResult(StudyRecordFragment.this, requestCode, grantResults);
    }

    /**
     * Left empty, so a denial shows nothing and mDeviceId keeps whatever value it already had.
     */
    @OnPermissionDenied(Manifest.permission.READ_PHONE_STATE)
    @SuppressLint("WrongConstant")
    void showDenied() {
    }

    /**
     * Called when the permission is denied and no rationale should be shown; it is also left
     * empty.
     */
    @OnNeverAskAgain(Manifest.permission.READ_PHONE_STATE)
    void never() {
    }
}
