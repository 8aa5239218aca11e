/*
 * Shows a paged list of papers: the favourites list when the tag is "shoucang", otherwise the
 * error-question list, both fetched through the presenter. initView reads the arguments, builds
 * the loading-state page, the divided list and a pull layout that works in both directions.
 * Pulling down resets pageIndex to 1 and reloads; pulling up asks for the next page only while
 * loadMore is true. Results come back in showMyWrongList, which replaces or appends rows and
 * recomputes loadMore from the total count. Tapping a row opens an explain or exercise screen for
 * that paper, and a "refresh_tag" string event triggers a fresh pull-down load.
 */
package com.zalvetra.zyysqtk.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalvetra.zyysqtk.R;
import com.zalvetra.zyysqtk.activity.TestExplainActivity;
import com.zalvetra.zyysqtk.activity.WrongExerciseActivity;
import com.zalvetra.zyysqtk.base.BaseMVPFragment;
import com.zalvetra.zyysqtk.bean.result.ErrorListBean;
import com.zalvetra.zyysqtk.customView.DefaultPage;
import com.zalvetra.zyysqtk.customView.PtrLayout.PtrClassicListFooter;
import com.zalvetra.zyysqtk.customView.PtrLayout.PtrClassicListHeader;
import com.zalvetra.zyysqtk.customView.PtrLayout.PtrClassicRefreshLayout;
import com.zalvetra.zyysqtk.mvp.presenter.ErrorListPresenter;
import com.zalvetra.zyysqtk.mvp.view.ErrorListView;
import com.zalvetra.zyysqtk.utils.DensityUtil;
import com.zalvetra.zyysqtk.utils.TGConfig;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 错题列表页面
 */
public class ErrorListFragment extends BaseMVPFragment<ErrorListView, ErrorListPresenter> implements ErrorListView {
    /**
     * Error or favourites list page; the tag given in the constructor (or the "tag" argument) picks which list is loaded,
     * which screen an item opens and which empty-page text is shown.
     */
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.rv_paper)
    RecyclerView rvPaper;
    @BindView(R.id.fragment_consultation_ptr)
    PtrClassicRefreshLayout fragmentConsultationPtr;
    /**
     * Value of the "TiKU_TYPE" argument; the error list sends it as is, the favourites list sends
     * it plus one, and item clicks pass it on unchanged.
     */
    private int position;
    /**
     * "shoucang" selects the favourites list; any other value, null included, selects the error
     * list.
     */
    private String mTAG;
    private DefaultPage mLoadingStatePage;
    /**
     * One-based page number sent with each request; showMyWrongList clears the list only when this
     * is 1.
     */
    private int pageIndex = 1;
    private List<ErrorListBean.InfoBean> mList;
    private CommonAdapter adapter;
    /**
     * Starts false, so pulling up before any result has arrived only shows the "bottom reached"
     * toast.
     */
    private boolean loadMore;

    /** 界面重建时由 FragmentManager 调用，页型取自参数 "tag" */
    public ErrorListFragment() {
    }

    /**
     * initView still prefers an argument "tag" over this value when the arguments carry one.
     */
    public ErrorListFragment(String tag) {
        mTAG = tag;
    }


    @Override
    public ErrorListPresenter initPresenter() {
        return new ErrorListPresenter();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        // Loads only while the list is empty, so coming back to the tab keeps pages already shown;
        // mList is created in initWrapper during initView and must exist here.
        if (isVisible && mList.size() == 0) {
            refreshData();
        }
    }

    @Override
    protected void onFragmentFirstVisible() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_recyclerview;
    }

    @Override
    protected void initView() {
        // getArguments() must be non-null here; a missing "TiKU_TYPE" reads as 0.
        position = getArguments().getInt("TiKU_TYPE");
        // getString falls back to the tag given to the constructor when "tag" is absent, so both
        // ways of creating the fragment end up with a tag.
        mTAG = getArguments().getString("tag", mTAG);
        // Retry from the state page reloads with the current pageIndex, not page 1.
        mLoadingStatePage = new DefaultPage(mContext) {
            @Override
            public void refresh() {
                refreshData();
            }
        };
        flContent.addView(mLoadingStatePage);
        rvPaper.setLayoutManager(new LinearLayoutManager(mContext));
        Drawable drawable = ContextCompat.getDrawable(mContext,R.drawable.divider_thin);
        // 15dp inset on left and right, so the dividers stop short of the row edges.
        int padding = DensityUtil.dip2px(mContext,15);
        InsetDrawable insetDrawable = new InsetDrawable(drawable,padding,0,padding,0);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext,DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(insetDrawable);
        rvPaper.addItemDecoration(itemDecoration);
        initWrapper();
        // BOTH enables pull-down (refresh) and pull-up (load more) on the same layout.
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
                // The pull indicator is closed at once; the data arrives later through
                // showMyWrongList.
                fragmentConsultationPtr.refreshComplete();
                if (loadMore){
                    // Example: totalCount 25, page 1 gave 10 rows, so loadMore is true and this
                    // asks for page 2.
                    pageIndex++;
                    refreshData();
                }else {
                    Toast.makeText(mContext,"到底了~~",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                fragmentConsultationPtr.refreshComplete();
                // Back to page 1 so the reply replaces the rows instead of being appended.
                pageIndex = 1;
                refreshData();
            }
        });
    }

    private void initWrapper() {
        mList = new ArrayList<>();
        adapter = new CommonAdapter<ErrorListBean.InfoBean>(mContext, R.layout.item_my_error, mList) {
            @Override
            protected void convert(ViewHolder holder, ErrorListBean.InfoBean infoBean, int position) {
                holder.setText(R.id.tv_paper_title, infoBean.getPaperTitle());
                holder.setText(R.id.tv_error_num, infoBean.getDoNum() + "道");
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                //注意如果adapter中使用了头布局或底布局的话，position需要减1才行
                if ("shoucang".equals(mTAG)) {
                    Intent intent = new Intent(mContext, TestExplainActivity.class);
                    // position indexes mList directly because the adapter has no header or footer
                    // rows.
                    intent.putExtra("PaperID", mList.get(position).getPaperId());
                    intent.putExtra("tag", "shoucang");
                    intent.putExtra("TiKU_TYPE", ErrorListFragment.this.position);
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, WrongExerciseActivity.class);
                    intent.putExtra("PaperID", mList.get(position).getPaperId());
                    intent.putExtra("tag", "cuiti");
                    intent.putExtra("TiKU_TYPE", ErrorListFragment.this.position);
                    mContext.startActivity(intent);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rvPaper.setAdapter(adapter);
    }

    private void refreshData() {
        // No request of either kind is sent unless showNoLoginLayout() returns true.
        if (mLoadingStatePage.showNoLoginLayout()) {
            // The two lists take the type differently: with TiKU_TYPE 0 the favourites call sends
            // 1 and the error call sends 0.
            if ("shoucang".equals(mTAG)) {
                //收藏列表
                p.getCollectList(pageIndex, TGConfig.getDirectoryID3(), TGConfig.getUserID(), position + 1);
            } else {
                //错题列表
                p.getErrorList(pageIndex, TGConfig.getDirectoryID3(), TGConfig.getUserID(), position);
            }
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    protected boolean isNeedStatistics() {
        return false;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msg) {
        // autoRefresh runs onRefreshBegin, which reloads from page 1.
        if (msg.equals("refresh_tag")) {
            fragmentConsultationPtr.autoRefresh();
        }
    }

    @Override
    public void showMyWrongList(ErrorListBean bean) {

        // Code "002" or missing info shows the blank page and leaves the current rows untouched.
        if (bean.getMsgCode().equals("002") || bean.getInfo() == null) {
            showBlackLayout();
            return;
        }
        if (pageIndex == 1) {
            mList.clear();
        }
        mList.addAll(bean.getInfo());
        // Checked after merging, so an empty later page on a non-empty list still shows the rows.
        if (mList.size() == 0) {
            showBlackLayout();
            return;
        }
        // Example: totalCount 25 with 10 rows per page; after page 2 the list holds 20, so
        // loadMore stays true; after page 3 it holds 30, and loadMore becomes false.
        if (mList.size() >= bean.getTotalCount()) {
            loadMore = false;
        } else {
            loadMore = true;
        }
        adapter.notifyDataSetChanged();
        // Shows the list again after a blank page may have been displayed.
        rvPaper.setVisibility(View.VISIBLE);
    }

    /**
     * Picks the empty-page message by tag, the same tag test used for loading and clicks.
     */
    private void showBlackLayout() {
        if ("shoucang".equals(mTAG)) {
            mLoadingStatePage.showBlankLayout("你还没有收藏任何题目");
        } else {
            mLoadingStatePage.showBlankLayout("你还没有错题，继续刷题库吧！");
        }
    }
}
