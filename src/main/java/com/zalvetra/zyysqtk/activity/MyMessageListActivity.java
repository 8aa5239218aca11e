/*
 * Lists the messages for the user id held by TGConfig in a RecyclerView inside a pull-to-refresh
 * layout, fetching them page by page through MessagePresenter. initView builds the placeholder
 * page, the list, its adapter and the pull handlers, and initData then loads the first page.
 * Pull-down resets pageIndex to 1 and pull-up increments it. Every load goes through refreshData,
 * which asks the presenter only when the placeholder page allows it. Replies arrive in
 * showMessageList, which replaces or appends to mList (the list the adapter draws from) and sets
 * loadMore from the server's total; tapping a row opens that message's web page in HtmlActivity.
 */
package com.zalvetra.zyysqtk.activity;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalvetra.zyysqtk.R;
import com.zalvetra.zyysqtk.base.BaseMVPActivity;
import com.zalvetra.zyysqtk.bean.result.MessageBean;
import com.zalvetra.zyysqtk.customView.DefaultPage;
import com.zalvetra.zyysqtk.customView.PtrLayout.PtrClassicListFooter;
import com.zalvetra.zyysqtk.customView.PtrLayout.PtrClassicListHeader;
import com.zalvetra.zyysqtk.customView.PtrLayout.PtrClassicRefreshLayout;
import com.zalvetra.zyysqtk.customView.TGTitle;
import com.zalvetra.zyysqtk.http.Urls;
import com.zalvetra.zyysqtk.mvp.presenter.MessagePresenter;
import com.zalvetra.zyysqtk.mvp.view.MessageView;
import com.zalvetra.zyysqtk.utils.DensityUtil;
import com.zalvetra.zyysqtk.utils.TGConfig;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MyMessageListActivity extends BaseMVPActivity<MessageView, MessagePresenter> implements MessageView {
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
     * Set by showMessageList; while false, a pull-up only shows a toast instead of asking for
     * another page.
     */
    private boolean loadMore = true;
    /**
     * 1-based page number sent with each request; the value 1 also tells showMessageList to
     * replace the rows rather than append to them.
     */
    private int pageIndex = 1;
    private CommonAdapter adapter;
    /**
     * The adapter draws from this same list, so rows change only by clearing or appending here and
     * then notifying the adapter.
     */
    List<MessageBean.InfoBean> mList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_message_list;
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
    protected MessagePresenter initPresenter() {
        return new MessagePresenter();
    }

    @Override
    protected void preInit() {

    }

    @Override
    protected void initView() {
        // Placeholder view laid over the list; its retry action reloads whatever page pageIndex
        // currently holds.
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
        //设置分割线
        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.divider_thin);
        // Insets each divider 15dp from both sides, converted to pixels, so the lines stop short
        // of the screen edges.
        int dp15 = DensityUtil.dip2px(mContext, 15f);
        InsetDrawable insetDrawable = new InsetDrawable(drawable, dp15, 0, dp15, 0);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(insetDrawable);
        rlv.addItemDecoration(itemDecoration);
        mList = new ArrayList<>();
        // Binds each message's title, type and creation time into item_message; because mList
        // itself is handed over, later changes show up after notifyDataSetChanged.
        adapter = new CommonAdapter<MessageBean.InfoBean>(mContext, R.layout.item_message, mList) {
            @Override
            protected void convert(ViewHolder holder, MessageBean.InfoBean message, int position) {
                //消息标题
                holder.setText(R.id.tv_name, message.getNoticeTitle());
                //消息类型
                holder.setText(R.id.tv_type, message.getNoticeType());
                //时间
                holder.setText(R.id.tv_time, message.getCreateTime());
            }
        };

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Builds the message page address from the web base URL, the tapped notice's id
                // and a fixed source of 1; for example, id 42 gives
                // .../bk/msg.html?id=42&source=1.
                String url = Urls.MWEB_BASE_URL + "/bk/msg.html?id=" + mList.get(position).getNoticeId() + "&source=" + 1;
                Bundle bundle = new Bundle();
                // HtmlActivity receives the address under the key webview_url.
                bundle.putString("webview_url", url);
                readyGo(HtmlActivity.class, bundle);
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
        // Mode.BOTH enables both pull-down refresh and pull-up loading; the footer and header are
        // each set as a view and also registered as UI handlers so they follow the pull state.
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
                // The footer is closed at once rather than when the page arrives, so the spinner
                // never waits on the request.
                fragmentConsultationPtr.refreshComplete();
                if (loadMore) {
                    // The counter advances before the request so that the reply is appended as the
                    // next page.
                    pageIndex++;
                    refreshData();
                } else {
                    Toast.makeText(mContext, "到底了~~", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                fragmentConsultationPtr.refreshComplete();
                // Going back to page 1 makes showMessageList clear mList before adding the reply.
                pageIndex = 1;
                refreshData();
            }
        });
    }

    /**
     * Shared by the first load, both pulls and the placeholder's retry; the request goes out, with
     * the current pageIndex, only when defaultPage.show() returns true.
     */
    private void refreshData() {
        if (defaultPage.show()) {
            p.getMessageList(TGConfig.getUserID(), pageIndex);
        }
    }

    @Override
    protected void initListener() {
        // The back arrow acts like the system back button; the right-hand action does nothing.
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

    @Override
    public void showMessageList(MessageBean bean) {
        List<MessageBean.InfoBean> list = bean.getInfo();
        // A null list shows the blank page and returns before mList, loadMore or the adapter are
        // touched.
        if (list == null) {
            defaultPage.showBlankLayout("暂无消息");
            return;
        }
        if (pageIndex == 1) {
            mList.clear();
        }
        mList.addAll(list);
        // When nothing is held after the merge, the blank page is shown; the adapter is still
        // notified so that rows cleared above disappear.
        if (mList.size() == 0) {
            defaultPage.showBlankLayout("暂无消息");
            adapter.notifyDataSetChanged();
        } else {
            // Loading stops once the rows held reach the server total; for example, with a total
            // of 25 and 10 per page, page 3 brings the count to 25 and sets loadMore to false.
            if (mList.size() >= bean.getTotalCount()) {
                loadMore = false;
            } else {
                loadMore = true;
            }
            adapter.notifyDataSetChanged();
        }
    }
}
