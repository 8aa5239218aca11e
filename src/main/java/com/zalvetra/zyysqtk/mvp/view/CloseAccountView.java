/*
 * Single callback reporting the server result of closing the account.
 */
package com.zalvetra.zyysqtk.mvp.view;

import com.zalvetra.zyysqtk.base.IView;
import com.zalvetra.zyysqtk.bean.result.BaseResult;

public interface CloseAccountView extends IView{
    void showResult(BaseResult result);
}
