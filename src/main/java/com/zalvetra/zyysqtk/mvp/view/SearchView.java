/*
 * Callbacks for search: matching questions as TiKuKaoShiBeanOld, or an error message.
 */
package com.zalvetra.zyysqtk.mvp.view;

import com.zalvetra.zyysqtk.base.IView;
import com.zalvetra.zyysqtk.bean.result.TiKuKaoShiBeanOld;

public interface SearchView extends IView{
    void showSearchData(TiKuKaoShiBeanOld result);
    void showErrorMessage(String msg);
}
