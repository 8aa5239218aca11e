/*
 * Callbacks for the nickname editor: the save result, or a message given when logging the user
 * out.
 */
package com.zalvetra.zyysqtk.mvp.view;

import com.zalvetra.zyysqtk.base.IView;
import com.zalvetra.zyysqtk.bean.result.PostNickNameBean;

public interface ModifyNikeNameView extends IView{

    void showData(PostNickNameBean result);
    void exitLogin(String msg);
}
