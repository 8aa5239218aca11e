/*
 * Lists exam papers page by page for the current user, either past papers (specialID 2) or chapter
 * practice, with pull-down refresh and pull-up paging. Every request goes through refreshData, and
 * the presenter replies via showPaperList, which replaces or appends to mList according to
 * pageIndex and sets loadMore from the total count. Each row's button depends on the paper's
 * status: it starts or continues the paper in TiKuKaoShiActivity, or hands it in through the
 * presenter, and the hand-in reply opens TestReportActivity. A "refresh_tag" EventBus string
 * triggers an automatic refresh.
 */
package com.zalvetra.zyysqtk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalvetra.zyysqtk.R;
import com.zalvetra.zyysqtk.base.BaseMVPActivity;
import com.zalvetra.zyysqtk.bean.result.PaperListBean;
import com.zalvetra.zyysqtk.bean.result.TiKuResult;
import com.zalvetra.zyysqtk.customView.DefaultPage;
import com.zalvetra.zyysqtk.customView.PtrLayout.PtrClassicListFooter;
import com.zalvetra.zyysqtk.customView.PtrLayout.PtrClassicListHeader;
import com.zalvetra.zyysqtk.customView.PtrLayout.PtrClassicRefreshLayout;
import com.zalvetra.zyysqtk.customView.RatingBar;
import com.zalvetra.zyysqtk.customView.TGTitle;
import com.zalvetra.zyysqtk.mvp.presenter.PaperListPresenter;
import com.zalvetra.zyysqtk.mvp.view.PaperListView;
import com.zalvetra.zyysqtk.utils.TGConfig;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PaperListActivity extends BaseMVPActivity<PaperListView, PaperListPresenter> implements PaperListView {
    @BindView(R.id.rv_paper)
    RecyclerView rvPaper;
    @BindView(R.id.fragment_consultation_ptr)
    PtrClassicRefreshLayout fragmentConsultationPtr;
    @BindView(R.id.fl_content)
    FrameLayout fl_content;
    @BindView(R.id.title)
    TGTitle title;
    private int specialID;//2为历年真题，其他为章节练习
    /**
     * Stays true until the loaded rows reach the server's total count; pull-up requests a new page
     * only while it is true.
     */
    private boolean loadMore = true;
    /**
     * 1-based page number; page 1 makes showPaperList replace the list instead of appending.
     */
    private int pageIndex = 1;
    private DefaultPage mLoadingStatePage;
    private List<PaperListBean.InfoBean> mList;
    /**
     * Wraps mList itself, so showPaperList changes that same list object and then calls
     * notifyDataSetChanged.
     */
    private CommonAdapter commonAdapter;

    @Override
    protected PaperListPresenter initPresenter() {
        return new PaperListPresenter();
    }

    @Override
    protected void preInit() {
        // 0 when the extra is missing, which counts as chapter practice.
        specialID = getIntent().getIntExtra("special_id", 0);
    }

    @Override
    protected void initView() {
        if (specialID == 2) {
            title.setTitle("历年真题");
        } else {
            title.setTitle("章节练习");
        }
        // The state page's own refresh retries with the current pageIndex through refreshData.
        mLoadingStatePage = new DefaultPage(mContext) {
            @Override
            public void refresh() {
                refreshData();
            }
        };
        fl_content.addView(mLoadingStatePage);
        rvPaper.setLayoutManager(new LinearLayoutManager(mContext));
        initWrapper();
        // BOTH turns on the header for pull-down refresh and the footer for pull-up paging.
        fragmentConsultationPtr.setMode(PtrFrameLayout.Mode.BOTH);
        PtrClassicListFooter footer = new PtrClassicListFooter(mContext);
        footer.setLastUpdateTimeRelateObject(this);
        fragmentConsultationPtr.setFooterView(footer);
        fragmentConsultationPtr.addPtrUIHandler(footer);
        PtrClassicListHeader header = new PtrClassicListHeader(mContext);
        header.setLastUpdateTimeRelateObject(this);
        fragmentConsultationPtr.setHeaderView(header);
        fragmentConsultationPtr.addPtrUIHandler(header);
        fragmentConsultationPtr.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The indicator is closed at once instead of waiting for the reply. With loadMore
                // true and pageIndex 1, the next request asks for page 2.
                fragmentConsultationPtr.refreshComplete();
                if (loadMore) {
                    pageIndex += 1;
                    refreshData();
                } else {
                    Toast.makeText(mContext, "到底了~~", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                fragmentConsultationPtr.refreshComplete();
                // Resetting to 1 makes the reply clear mList before adding rows.
                pageIndex = 1;
                refreshData();
            }
        });
    }

    private void initWrapper() {
        mList = new ArrayList<>();
        commonAdapter = new CommonAdapter<PaperListBean.InfoBean>(mContext, R.layout.item_paper, mList) {
            @Override
            protected void convert(ViewHolder holder, final PaperListBean.InfoBean infoBean, int position) {
                // Drives both the button's look below and what its tap does.
                final int operateStatus = infoBean.getBtnStatus();
                holder.setText(R.id.tv_paper_name, infoBean.getPaperTitle());
                //按钮图标切换
                switch (operateStatus) {
                    case 0://开始图标
                        holder.setBackgroundRes(R.id.btn_start, R.drawable.kaishi);
                        holder.setText(R.id.btn_start, mContext.getString(R.string.exam_paper_start));
                        break;
                    case 1://继续图标
                        holder.setBackgroundRes(R.id.btn_start, R.drawable.jixu);
                        holder.setText(R.id.btn_start, mContext.getString(R.string.exam_paper_continue));
                        break;
                    case 2://提交图标
                        holder.setBackgroundRes(R.id.btn_start, R.drawable.tijiao);
                        holder.setText(R.id.btn_start, mContext.getString(R.string.exam_paper_hand_in));
                        break;
                    case 3:
                        //重做图标
                        holder.setBackgroundRes(R.id.btn_start, R.drawable.chongzuo);
                        holder.setText(R.id.btn_start, mContext.getString(R.string.exam_paper_redo));
                        break;
                }
                //按钮点击事件
                holder.setOnClickListener(R.id.btn_start, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The tag is "moni_linian" for past papers and "zhangjie_lianxi"
                        // otherwise, for the exam screen to read.
                        bundle.putInt("PaperID", infoBean.getPaperId());
                        if (specialID == 2) {
                            bundle.putString("tag", "moni_linian");
                        } else {
                            bundle.putString("tag", "zhangjie_lianxi");
                        }
                        // Status 0 (start) and 3 (redo) both open the exam as a fresh attempt,
                        // operateStatus 0; status 1 resumes with operateStatus 1; status 2 hands
                        // in.
                        switch (operateStatus) {
                            case 0://开始或重做
                            case 3:
                                bundle.putInt("operateStatus", 0);
                                readyGo(TiKuKaoShiActivity.class, bundle);
                                break;
                            case 1://继续作答
                                bundle.putInt("operateStatus", 1);
                                readyGo(TiKuKaoShiActivity.class, bundle);
                                break;
                            case 2://交卷
                                // The hand-in request is sent only when mLoadingStatePage.show()
                                // returns true.
                                if (mLoadingStatePage.show()) {
                                    int paperId = infoBean.getPaperId();
                                    p.jiaojuan(String.valueOf(paperId));
                                }
                                break;
                        }
                    }
                });
                //星级
                ((RatingBar) holder.getView(R.id.rating_bar)).setStar(infoBean.getDegree());
            }
        };
        rvPaper.setAdapter(commonAdapter);
    }

    @Override
    protected void initListener() {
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

    @Override
    protected void initData() {
        refreshData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        // Matches the string NoteDetailActivity posts on back; autoRefresh runs onRefreshBegin,
        // which reloads from page 1.
        if (event.equals("refresh_tag")) {
            fragmentConsultationPtr.autoRefresh();
        }
    }

    private void refreshData() {
        // No request is sent unless showNoLoginLayout returns true; the list is scoped by
        // specialID, TGConfig's directory ID, the page and the user.
        if (mLoadingStatePage.showNoLoginLayout()) {
            p.getPaperList(specialID, TGConfig.getDirectoryID3(), pageIndex, TGConfig.getUserID());
        }
    }

    //试卷列表返回
    @Override
    public void showPaperList(PaperListBean bean) {
        // "002" shows the empty layout, but the method still goes on to merge bean.getInfo().
        if (bean.getMsgCode().equals("002")) {
            mLoadingStatePage.showBlankLayout("暂无考题");
        }
        if (pageIndex == 1) {
            mList.clear();
        }
        mList.addAll(bean.getInfo());
        // An empty list after merging shows the empty layout and skips notifying the adapter.
        if (mList.size() == 0) {
            mLoadingStatePage.showBlankLayout("暂无考题");
        } else {
            // For example, totalCount 25 with 25 rows loaded sets loadMore false, so the next
            // pull-up shows a toast instead of requesting page 4.
            if (mList.size() >= bean.getTotalCount()) {
                loadMore = false;
            } else {
                loadMore = true;
            }
            commonAdapter.notifyDataSetChanged();
            rvPaper.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showJiaoJuan(TiKuResult bean) {
        Intent intent = new Intent(mContext, TestReportActivity.class);
        // The report ID comes from the hand-in result's extData, and the tag is "moni_linian"
        // whatever specialID is.
        intent.putExtra("reportID", bean.getExtData());
        intent.putExtra("tag", "moni_linian");
        startActivity(intent);
    }

    @Override
    public void exitLogin(String msg) {

    }

    @Override
    protected boolean isHasFragment() {
        return false;
    }

    @Override
    protected boolean isRegisterEventBus() {
        // True here because onEvent subscribes to "refresh_tag", unlike NoteDetailActivity, which
        // only posts it.
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_paper_list;
    }

}
