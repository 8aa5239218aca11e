/*
 * Lets the user type a keyword, shows past keywords as tappable chips, and lists matching
 * questions page by page with pull-down refresh and pull-up load-more. Tapping the search button
 * stores the keyword, resets to page 1 and asks the presenter for data. The presenter answers
 * through showSearchData, which fills the shared datas list behind the adapter and sets loadMore
 * from the page count. Tapping a result opens SearchDetailActivity with that question. Keyword
 * history is kept in TGConfig as a JSON list of strings.
 */
package com.zalvetra.zyysqtk.activity;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalvetra.zyysqtk.R;
import com.zalvetra.zyysqtk.base.BaseMVPActivity;
import com.zalvetra.zyysqtk.bean.result.TiKuKaoShiBean;
import com.zalvetra.zyysqtk.bean.result.TiKuKaoShiBeanOld;
import com.zalvetra.zyysqtk.customView.DefaultPage;
import com.zalvetra.zyysqtk.customView.FlowLayout;
import com.zalvetra.zyysqtk.customView.PtrLayout.PtrClassicListFooter;
import com.zalvetra.zyysqtk.customView.PtrLayout.PtrClassicListHeader;
import com.zalvetra.zyysqtk.customView.PtrLayout.PtrClassicRefreshLayout;
import com.zalvetra.zyysqtk.mvp.presenter.SearchPresenter;
import com.zalvetra.zyysqtk.mvp.view.SearchView;
import com.zalvetra.zyysqtk.utils.DensityUtil;
import com.zalvetra.zyysqtk.utils.KeywordUtil;
import com.zalvetra.zyysqtk.utils.TGConfig;
import com.zalvetra.zyysqtk.utils.TGCustomToast;
import com.zalvetra.zyysqtk.utils.startusBarUtils.StatusBarCompat;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseMVPActivity<SearchView, SearchPresenter> implements SearchView {

    @BindView(R.id.search_back)
    ImageView search_back;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.fl_search)
    FrameLayout fl_search;
    /**
     * State page placed over fl_search. Its retry hook calls refreshData, and refreshData only
     * sends a request when this page's showNoLoginLayout returns true.
     */
    private DefaultPage mLoadingStatePage;
    @BindView(R.id.rv_paper)
    RecyclerView rvPaper;
    @BindView(R.id.fragment_consultation_ptr)
    PtrClassicRefreshLayout fragmentConsultationPtr;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.ll_history)
    LinearLayout ll_history;
    @BindView(R.id.fl_history)
    FlowLayout fl_history;
    /**
     * Keywords in insertion order, oldest first. refreshHistory replaces this list with the one
     * parsed from TGConfig, and addHistory writes it back.
     */
    private List<String> historys = new ArrayList<>();


    /**
     * Set by showSearchData from the server's page count. When false, a pull-up only shows a toast
     * and fetches nothing.
     */
    private boolean loadMore = true;
    private int pageIndex = 1;//当前页
    private String mKeyWord;//关键字
    /**
     * Backing list handed to the adapter in initWrapper. It is cleared for page 1 and appended to
     * for later pages, so the adapter is notified after each change.
     */
    private List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX> datas;
    private CommonAdapter adapter;//适配器

    @Override
    protected SearchPresenter initPresenter() {
        return new SearchPresenter();
    }

    @Override
    protected void preInit() {

    }

    @Override
    protected void setStatusBarColor() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.tg_color7));
        StatusBarCompat.StatusBarLightMode(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // The trimmed text drives the UI. Any non-blank text hides the history and enables
                // the search button; blank text shows the history again, restores the success
                // layout and disables the button.
                String text = s.toString().trim();
                if (text.length() > 0) {
                    ll_history.setVisibility(View.GONE);
                    tv_search.setEnabled(true);
                } else {
                    ll_history.setVisibility(View.VISIBLE);
                    mLoadingStatePage.showSuccessLayout();
                    refreshHistory();
                    tv_search.setEnabled(false);
                }

                // Longer text is cut to 38 characters. The setText call runs this watcher once
                // more with the cut text, which then passes this check. Example: pasting 40
                // characters keeps the first 38 and shows a toast.
                if (text.length() > 38) {
                    TGCustomToast.showInCenter("字数超过限制");
                    et_search.setText(text.substring(0, 38));
                }
                // Keeps the cursor at the end, also after the truncating setText above.
                et_search.setSelection(et_search.getText().length());

            }
        });

        fl_history.setListener(new FlowLayout.OnHistoryClickListener() {
            @Override
            public void onHistoryClick(String keyword) {
                // Tapping a chip fills the box and fires the search button, so it goes through the
                // same onClick path as a typed search.
                et_search.setText(keyword);
                tv_search.performClick();
            }
        });

    }

    @Override
    protected void initView() {
        refreshHistory();
        // Retry on the state page repeats the request with the current keyword and page.
        mLoadingStatePage = new DefaultPage(mContext) {
            @Override
            public void refresh() {
                refreshData();
            }
        };
        fl_search.addView(mLoadingStatePage);
        rvPaper.setLayoutManager(new LinearLayoutManager(mContext));
        Drawable drawable =  ContextCompat.getDrawable(mContext,R.drawable.divider_thin);
        // The divider is inset by 15 dp, converted to pixels, on both left and right, so it does
        // not span the full row.
        int width = DensityUtil.dip2px(mContext,15);
        InsetDrawable insetDrawable = new InsetDrawable(drawable,width,0,width,0);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext,DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(insetDrawable);
        rvPaper.addItemDecoration(dividerItemDecoration);
        initWrapper();
        // BOTH enables pull-down refresh and pull-up load-more. Header and footer are registered
        // as UI handlers so they follow the pull state.
        fragmentConsultationPtr.setMode(PtrFrameLayout.Mode.BOTH);
        PtrClassicListFooter mPtrClassicListFooter = new PtrClassicListFooter(mContext);
        mPtrClassicListFooter.setLastUpdateTimeRelateObject(this);
        fragmentConsultationPtr.setFooterView(mPtrClassicListFooter);
        fragmentConsultationPtr.addPtrUIHandler(mPtrClassicListFooter);

        //添加头部
        PtrClassicListHeader mPtrClassicListHeader = new PtrClassicListHeader(mContext);
        mPtrClassicListHeader.setLastUpdateTimeRelateObject(this);
        fragmentConsultationPtr.setHeaderView(mPtrClassicListHeader);
        fragmentConsultationPtr.addPtrUIHandler(mPtrClassicListHeader);

        fragmentConsultationPtr.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // refreshComplete runs at once, so the spinner closes before the request ends;
                // results arrive later through showSearchData. Example: with pageCount 3, the pull
                // after page 3 has loaded finds loadMore false and only shows a toast.
                fragmentConsultationPtr.refreshComplete();
                if (loadMore) {
                    pageIndex++;
                    refreshData();
                } else {
                    Toast.makeText(mContext, "到底了~~", Toast.LENGTH_SHORT).show();
                }
            }


            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                fragmentConsultationPtr.refreshComplete();
                // A pull-down always restarts at page 1, which makes showSearchData clear the list
                // before adding.
                pageIndex = 1;
                refreshData();
            }
        });
    }


    @Override
    protected boolean isHasFragment() {
        return false;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    private void initWrapper() {
        datas = new ArrayList<>();
        adapter = new CommonAdapter<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX>(mContext, R.layout.item_search, datas) {
            @Override
            protected void convert(ViewHolder holder, TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX question, int position) {
                String title = question.getSbjContent() == null ? null : question.getSbjContent().trim();
                // The type name in brackets goes before the question text, so title "X" of type
                // "单选" is shown as "(单选)X"; a missing type name leaves the brackets empty.
                String type = "(" + (question.getSbjTypeName() == null ? "" : question.getSbjTypeName().trim()) + ")";
                if (title != null) {
                    // KeywordUtil colours the keyword matches in the combined string. The
                    // bracketed type prefix, from 0 to type.length(), is then coloured with the
                    // same colour. Only rows with non-null content get their text set.
                    SpannableString spannableString = KeywordUtil.matcherSearchTitle(getResources().getColor(R.color.tg_color1), type + title, mKeyWord);
                    ForegroundColorSpan typeSpan = new ForegroundColorSpan(getResources().getColor(R.color.tg_color1));
                    spannableString.setSpan(typeSpan, 0, type.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    TextView tv = holder.getView(R.id.tv_search_item);
                    tv.setText(spannableString);


                }
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes datas directly, the same list the adapter shows.
                TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX lstTExamSubjectsBeanX = datas.get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("question", lstTExamSubjectsBeanX);
                readyGo(SearchDetailActivity.class, bundle);

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rvPaper.setAdapter(adapter);


    }

    private void refreshHistory() {
        // The stored value is a JSON array of strings. An empty value hides the history block and
        // leaves historys empty.
        String historyJson = TGConfig.getHistory();
        historys.clear();
        if (!TextUtils.isEmpty(historyJson)) {
            Gson gson = new Gson();
            // historys is replaced by the parsed list rather than filled, and the chips are built
            // from it.
            historys = gson.fromJson(historyJson, new TypeToken<List<String>>() {
            }.getType());
            ll_history.setVisibility(View.VISIBLE);
            fl_history.addChildView(historys);
        } else {
            ll_history.setVisibility(View.GONE);
        }
    }

    private void refreshData() {
        // A request is made only when showNoLoginLayout returns true. The page and keyword come
        // from fields set by onClick and the pull handler.
        if (mLoadingStatePage.showNoLoginLayout()) {
            String secondCateID = TGConfig.getUserTableId();
            int cateID = 0;
            if (!TextUtils.isEmpty(secondCateID)) {
                cateID = Integer.parseInt(secondCateID);
            }
            p.getSearchDate(pageIndex, mKeyWord);
        }
    }

    @Override
    public void showErrorMessage(String msg) {

    }

    @Override
    public void showSearchData(TiKuKaoShiBeanOld bean) {
        // Only the first container's subject list is read.
        List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX> list = bean.getListContainer().get(0).getLstTExamSubjects();
        // Page 1 replaces the list; later pages append.
        if (pageIndex == 1) {
            datas.clear();
        }
        datas.addAll(list);
        adapter.notifyDataSetChanged();
        // When the list is empty after merging, the blank message is shown and the method returns
        // before loadMore is updated.
        if (datas.size() == 0) {
            mLoadingStatePage.showBlankLayout("未找到与关键词相关的题目");
            return;
        }
        // Example: pageIndex 2 with pageCount 3 keeps loadMore true, while pageIndex 3 sets it
        // false.
        if (pageIndex >= bean.getPageCount()) {
            loadMore = false;
        } else {
            loadMore = true;
        }
    }

    @OnClick({R.id.search_back, R.id.iv_del, R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_back:
                onBackPressed();
                break;
            case R.id.tv_search:
                // A new search resets to page 1 and empties the old results at once, then records
                // the keyword before fetching.
                mKeyWord = et_search.getText().toString().trim();
                pageIndex = 1;
                if (datas != null && datas.size() > 0) {
                    datas.clear();
                    adapter.notifyDataSetChanged();
                }
                addHistory();
                refreshData();
                break;
            case R.id.iv_del:
                deleteHistory();
                break;
        }
    }

    private void addHistory() {
        // At most five keywords are kept. A repeated keyword is neither re-added nor moved, and a
        // new one beyond five drops the oldest. Example: [a,b,c,d,e] plus f gives [b,c,d,e,f]. The
        // list is saved every time, even when unchanged.
        if (!historys.contains(mKeyWord)) {
            if (historys.size() >= 5) {
                historys.remove(0);
            }
            historys.add(mKeyWord);

        }
        Gson gson = new Gson();
        String json = gson.toJson(historys);
        TGConfig.setHistory(json);
    }


    private void deleteHistory() {
        // Setting the stored value to an empty string makes refreshHistory take its empty branch
        // and hide the block.
        TGConfig.setHistory("");
        refreshHistory();
    }
}
