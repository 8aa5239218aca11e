/*
 * Callbacks for the home screen, each taking its own result bean: LunBoBean, ZuoTiTongJi and the
 * free class list.
 */
package com.zalvetra.zyysqtk.mvp.view;

import com.zalvetra.zyysqtk.base.IView;
import com.zalvetra.zyysqtk.bean.result.FreeClassListBean;
import com.zalvetra.zyysqtk.bean.result.LunBoBean;
import com.zalvetra.zyysqtk.bean.result.ZuoTiTongJi;

public interface HomeView extends IView{
    void showLunBo(LunBoBean result);
    void showTongJi(ZuoTiTongJi result);
    void showFreeClass(FreeClassListBean result);
}
