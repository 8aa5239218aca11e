/*
 * Searches questions by keyword one page at a time, with no progress dialog. A reply whose code is
 * not "001" or "002" shows its message content, and a transport failure shows a fixed network hint
 * through the same error callback.
 */
package com.zalvetra.zyysqtk.mvp.presenter;

import com.zalvetra.zyysqtk.base.BasePresenter;
import com.zalvetra.zyysqtk.bean.result.TiKuKaoShiBeanOld;
import com.zalvetra.zyysqtk.mvp.model.SearchModel;
import com.zalvetra.zyysqtk.mvp.view.SearchView;

import rx.Subscriber;

/**
 * 搜题 Presenter："001" 与 "002"（没有搜到）交给 showSearchData，其余交给 showErrorMessage
 */
public class SearchPresenter extends BasePresenter<SearchView> {
    private static final String TAG = "SearchPresenter";
    private SearchModel model = new SearchModel();

    /**
     * 按关键词搜索题目
     */
    public void getSearchDate(int page, String keyword) {
        // page and keyword are passed unchanged; an empty keyword is not filtered out here.
        addSubscribe(model.getSearchDate(page, keyword).subscribe(new Subscriber<TiKuKaoShiBeanOld>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Network errors and server-side failures both end in showErrorMessage and differ
                // only in text.
                view.showErrorMessage("请检查网络");
            }

            @Override
            public void onNext(TiKuKaoShiBeanOld bean) {
                if ("001".equals(bean.getMsgCode()) || "002".equals(bean.getMsgCode())) {
                    view.showSearchData(bean);
                } else {
                    view.showErrorMessage(bean.getMsgContent());
                }
            }
        }));
    }
}
