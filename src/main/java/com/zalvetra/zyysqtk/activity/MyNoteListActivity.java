/*
 * Lists the user's notes page by page in a pull-to-refresh RecyclerView, fetched through
 * MyNoteListPresenter. initView builds the placeholder page, list, adapter and pull handlers, and
 * initData loads the first page through refreshData, which asks the presenter only when the
 * placeholder's login check passes. Pull-down resets pageIndex to 1, pull-up increments it, and
 * showMyNoteList replaces or appends to mList and sets loadMore from the total count. The activity
 * is registered with EventBus, and a refresh_tag string event starts a fresh load from page 1.
 * Tapping a note opens NoteDetailActivity for its subject.
 */
package com.zalvetra.zyysqtk.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalvetra.zyysqtk.R;
import com.zalvetra.zyysqtk.base.BaseMVPActivity;
import com.zalvetra.zyysqtk.bean.result.NotesListResult;
import com.zalvetra.zyysqtk.customView.DefaultPage;
import com.zalvetra.zyysqtk.customView.PtrLayout.PtrClassicListFooter;
import com.zalvetra.zyysqtk.customView.PtrLayout.PtrClassicListHeader;
import com.zalvetra.zyysqtk.customView.PtrLayout.PtrClassicRefreshLayout;
import com.zalvetra.zyysqtk.customView.TGTitle;
import com.zalvetra.zyysqtk.mvp.presenter.MyNoteListPresenter;
import com.zalvetra.zyysqtk.mvp.view.MyNoteListView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyNoteListActivity extends BaseMVPActivity<MyNoteListView, MyNoteListPresenter> implements MyNoteListView {

    @BindView(R.id.title)
    TGTitle mTitle;
    @BindView(R.id.x_recyclerview_question_set)
    RecyclerView rlv;
    @BindView(R.id.fragment_consultation_ptr)
    PtrClassicRefreshLayout fragmentConsultationPtr;
    @BindView(R.id.fl_content)
    FrameLayout fl_content;
    private DefaultPage defaultPage;//默认页面
    /**
     * Set by showMyNoteList; while false, a pull-up only shows a toast.
     */
    private boolean loadMore = true;
    /**
     * 1-based page number sent with each request; the value 1 also makes showMyNoteList replace
     * the rows instead of appending.
     */
    private int pageIndex = 1;
    private CommonAdapter adapter;
    /**
     * The same list instance the adapter draws from.
     */
    List<NotesListResult.InfoBean> mList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_note_list;
    }

    @Override
    protected boolean isHasFragment() {
        return false;
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Registration lets onEvent receive the refresh_tag event.
        return true;
    }

    @Override
    protected MyNoteListPresenter initPresenter() {
        return new MyNoteListPresenter();
    }

    @Override
    protected void preInit() {

    }

    @Override
    protected void initView() {
        // Placeholder view over the list; its retry action reloads the page currently in
        // pageIndex.
        defaultPage = new DefaultPage(mContext) {
            @Override
            public void refresh() {
                refreshData();
            }
        };
        fl_content.addView(defaultPage);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlv.setLayoutManager(layoutManager);

        mList = new ArrayList<>();
        // Shows each note's subject and text and loads its image with Glide, using one drawable
        // while loading and another if loading fails, cropped to fill the view.
        adapter = new CommonAdapter<NotesListResult.InfoBean>(mContext, R.layout.item_note, mList) {
            @Override
            protected void convert(ViewHolder holder, NotesListResult.InfoBean note, int position) {
                //科目
                holder.setText(R.id.tv_note_name, note.getSbjContent());
                //描述
                holder.setText(R.id.tv_note_des, note.getNoteContent());
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.wodebiji_zhuanweitu)
                        .error(R.drawable.wodebiji_tupian)
                        .centerCrop();
                ImageView ivNote = holder.getView(R.id.iv_note);
                Glide.with(mContext)
                        .load(note.getImgUrl())
                        .apply(options)
                        .into(ivNote);
            }
        };

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                //跳转笔记详情页
                NotesListResult.InfoBean bean = mList.get(position);
                Bundle bundle = new Bundle();
                // The subject id comes as a string and is parsed to an int before being passed on
                // under the key SubjectID.
                bundle.putInt("SubjectID", Integer.parseInt(bean.getSbjId()));
                readyGo(NoteDetailActivity.class, bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rlv.setAdapter(adapter);

        /*下拉刷新，上拉加载*/
        fragmentConsultationPtr.setMode(PtrFrameLayout.Mode.BOTH);
        // footer
        final PtrClassicListFooter footer = new PtrClassicListFooter(mContext);
        // Mode.BOTH enables pull-down and pull-up; the footer and header are each installed as a
        // view and as a UI handler so they track the pull state.
        footer.setLastUpdateTimeRelateObject(this);
        fragmentConsultationPtr.setFooterView(footer);
        fragmentConsultationPtr.addPtrUIHandler(footer);
        final PtrClassicListHeader header = new PtrClassicListHeader(mContext);
        header.setLastUpdateTimeRelateObject(this);
        fragmentConsultationPtr.setHeaderView(header);
        fragmentConsultationPtr.addPtrUIHandler(header);
        fragmentConsultationPtr.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Closed at once, before the request, so the indicator never waits on the network.
                fragmentConsultationPtr.refreshComplete();
                if (loadMore) {
                    // Advancing first makes the reply append as the next page.
                    pageIndex++;
                    refreshData();
                } else {
                    Toast.makeText(mContext, "到底了~~", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                fragmentConsultationPtr.refreshComplete();
                // Page 1 makes showMyNoteList clear mList before adding the reply.
                pageIndex = 1;
                refreshData();
            }
        });
    }

    /**
     * Every load passes through here; the request is sent with the current pageIndex only when
     * defaultPage.showNoLoginLayout() returns true.
     */
    private void refreshData() {
        if (defaultPage.showNoLoginLayout()) {
            p.getMyNoteList(pageIndex);
        }
    }

    @Override
    protected void initListener() {
        mTitle.setTitleListener(new TGTitle.TitleListener() {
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


    /**
     * Runs on the main thread because it touches views, and any string other than refresh_tag is
     * ignored; autoRefresh pulls the header down itself, which runs onRefreshBegin and so reloads
     * from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        if (event.equals("refresh_tag")) {
            fragmentConsultationPtr.autoRefresh();
        }
    }

    @Override
    public void showMyNoteList(NotesListResult bean) {
        List<NotesListResult.InfoBean> list = bean.getInfo();
        // Only the first page replaces what is held; later pages are appended.
        if (pageIndex == 1) {
            mList.clear();
        }
        mList.addAll(list);
        // When nothing is held after the merge, the blank page is shown, and the adapter is still
        // notified so that cleared rows disappear.
        if (mList.size() == 0) {
            defaultPage.showBlankLayout("您还没有添加任何笔记");
            adapter.notifyDataSetChanged();
        } else {
            // For example, with a total of 12 and 10 per page, page 1 leaves loadMore true, and
            // page 2 brings the count to 12 and turns it false.
            if (mList.size() >= bean.getTotalCount()) {
                loadMore = false;
            } else {
                loadMore = true;
            }
            adapter.notifyDataSetChanged();
        }
    }
}
